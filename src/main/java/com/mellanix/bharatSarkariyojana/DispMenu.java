package com.mellanix.bharatSarkariyojana;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.android.billingclient.BillingManager;

import java.io.IOException;
import java.util.List;

/**
 * The launcher: unpacks the bundled database on first start and lists the categories (type 0).
 */
public class DispMenu extends ListActivity {

    static BillingManager billingManager;
    List<String> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingManager = new BillingManager();
        if (!getDatabasePath("bharat_sarkari_yojana.sqlite").exists()) {
            try {
                new AssetDatabaseExtractor(this).extractDatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        categories = new YojanaDbHelper(this).getNamesOfType(0);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, categories));
    }
}

/*
 * Opens the app. On creation it unpacks the bundled SQLite database if the device has none yet,
 * then lists the names of the type 0 rows. A tap saves the chosen row as a 1-based type index in
 * default preferences, where SchemeListFragment reads it, and starts Rice_Activity with the row's
 * position and name.
 */
package com.mellanix.bharatSarkariyojana;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.billingclient.BillingManager;

import java.io.IOException;
import java.util.List;

/**
 * The launcher: unpacks the bundled database on first start and lists the categories (type 0).
 * A tapped category opens Rice_Activity with its schemes.
 */
public class DispMenu extends ListActivity {

    static BillingManager billingManager;
    List<String> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new manager replaces the static one each time this screen is created, so items marked
        // bought on the previous manager are forgotten.
        billingManager = new BillingManager();
        // Extraction runs only when the file is absent; a failed extraction is only logged, and
        // the lookup below still runs.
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

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Position 4 is saved as index 5, the type whose rows the next screen lists; commit writes
        // it synchronously, before startActivity.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("index", position + 1).commit();
        getSharedPreferences("ImageLetter", MODE_PRIVATE).edit().putString("Letter", "img").commit();
        Intent intent = new Intent(this, Rice_Activity.class);
        intent.putExtra("itempos", position);
        intent.putExtra("itemvalue", categories.get(position));
        startActivity(intent);
    }
}

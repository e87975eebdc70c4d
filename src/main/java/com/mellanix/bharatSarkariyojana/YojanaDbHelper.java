/*
 * Reads the yojana table of bharat_sarkari_yojana.sqlite, version 1, through SQLiteAssetHelper.
 * Each query method first stores getWritableDatabase in the public database field.
 * ensureDatabaseOpen then reopens the file by path only if that handle is null or closed.
 * Single-value lookups return the column of the last matching row, or null when none match. List
 * lookups return every matching row in cursor order, which may be empty.
 */
package com.mellanix.bharatSarkariyojana;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class YojanaDbHelper extends SQLiteAssetHelper {

    public SQLiteDatabase database;
    public Context context;
    SharedPreferences prefs;
    int savedIndex;

    public YojanaDbHelper(Context context) {
        super(context, "bharat_sarkari_yojana.sqlite", null, 1);
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Read once when the helper is built, from the same "index" key that Recipe_Details uses
        // as its group.
        savedIndex = prefs.getInt("index", 0);
    }

    public void ensureDatabaseOpen() {
        String dbfile = context.getDatabasePath("bharat_sarkari_yojana.sqlite").getPath();
        // A handle that is still open is reused; otherwise the file at the databases path is
        // opened directly for reading and writing.
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.openDatabase(dbfile, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    public String getDescriptionById(int id){
        database = this.getWritableDatabase();
        ensureDatabaseOpen();
        String query = "select description from yojana where id=" + id;
        Cursor cursor = database.rawQuery(query, null);
        String desc = null;
        // Each matching row overwrites desc, so when ids repeat the last row returned wins.
        if (cursor.moveToFirst()) {
            do {
                desc = cursor.getString(0);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return desc;
    }

    public String getItemDescription(int type, int row) {
        database = this.getWritableDatabase();
        ensureDatabaseOpen();
        // row is zero-based and row_id one-based, so row 0 queries row_id 1; only int values are
        // spliced into the SQL text.
        String query = "select description from yojana where type_id=" + type+" AND row_id="+(row+1);
        Cursor cursor = database.rawQuery(query, null);
        String desc = null;
        if (cursor.moveToFirst()) {
            do {
                desc = cursor.getString(0);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return desc;
    }

    public String getItemName(int type, int row) {
        database = this.getWritableDatabase();
        ensureDatabaseOpen();
        String query = "select name from yojana where type_id=" + type+" AND row_id="+(row+1);
        Cursor cursor = database.rawQuery(query, null);
        String name = null;
        if (cursor.moveToFirst()) {
            do {
                name = cursor.getString(0);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return name;
    }

    public List<String> getNamesOfType(int type){
        database = this.getWritableDatabase();
        ensureDatabaseOpen();
        String query = "select name from yojana where type_id=" + type;
        Cursor cursor = database.rawQuery(query, null);
        List<String> items = new ArrayList<String>();
        // An empty result skips the loop and returns an empty list, not null.
        if (cursor.moveToFirst()) {
            do {
                items.add(cursor.getString(0));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    /**
     * Runs exactly the same query as getNamesOfType.
     */
    public List<String> listNamesOfType(int type){

        database = this.getWritableDatabase();
        ensureDatabaseOpen();
        String query = "select name from yojana where type_id=" + type;
        Cursor cursor = database.rawQuery(query, null);
        List<String> items = new ArrayList<String>();
        if (cursor.moveToFirst()) {
            do {
                items.add(cursor.getString(0));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    public List<String> getDescriptionsOfType(int type) {
        database = this.getWritableDatabase();
        ensureDatabaseOpen();
        String query = "select description from yojana where type_id=" + type;
        Cursor cursor = database.rawQuery(query, null);
        List<String> items = new ArrayList<String>();
        if (cursor.moveToFirst()) {
            do {
                items.add(cursor.getString(0));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    public List<String> getNamesOfTypeAlt(int type){
        database = this.getWritableDatabase();
        ensureDatabaseOpen();
        // SQLite column names ignore case, so "Name" selects the same column as "name".
        String query = "select Name from yojana where type_id=" + type;
        Cursor cursor = database.rawQuery(query, null);
        List<String> items = new ArrayList<String>();
        if (cursor.moveToFirst()) {
            do {
                items.add(cursor.getString(0));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    /**
     * The version passed to super is fixed at 1, so no upgrade step is needed while it stays 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

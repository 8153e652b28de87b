/*
 * Keeps Location records in a local SQLite database through Cupboard. A class-load block registers
 * the entity, one lazily built helper opens the database, and its methods store or read every
 * Location row.
 */
package com.lorvobex.treasurehunt.android.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorvobex.treasurehunt.android.model.Location;

import java.util.List;

import nl.qbusict.cupboard.CupboardFactory;

public class CupboardSQLiteOpenHelper extends SQLiteOpenHelper {

    static {
        // Runs once when the class loads, before any helper exists, so onCreate and onUpgrade
        // already include the Location table.
        CupboardFactory.cupboard().register(Location.class);
    }

    private static final String DATABASE_NAME = "database.db";
    private static final int DATABASE_VERSION = 1;

    private static CupboardSQLiteOpenHelper instance;

    private CupboardSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads cannot build two helpers; only the first caller's context is
     * kept and later ones are ignored.
     */
    public static synchronized CupboardSQLiteOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CupboardSQLiteOpenHelper(context);
        }
        return instance;
    }

    public boolean hasLocations() {
        // Loads every row just to test whether there are any, so an empty table gives false.
        return !CupboardFactory.cupboard().withDatabase(instance.getReadableDatabase()).query(Location.class).list().isEmpty();
    }

    public void putLocations(List<Location> locations) {
        // Cupboard writes the whole list in one call, inserting or replacing each entity.
        CupboardFactory.cupboard().withDatabase(instance.getWritableDatabase()).put(locations);
    }

    public List<Location> getLocations() {
        return CupboardFactory.cupboard().withDatabase(instance.getReadableDatabase()).query(Location.class).list();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        CupboardFactory.cupboard().withDatabase(db).createTables();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs when DATABASE_VERSION is raised above the stored version, and lets Cupboard bring
        // the registered tables up to date.
        CupboardFactory.cupboard().withDatabase(db).upgradeTables();
    }
}

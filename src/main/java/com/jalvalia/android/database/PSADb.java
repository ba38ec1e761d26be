/*
 * Defines the announcements table's columns and schema, and supplies the static create and upgrade
 * hooks that DBHelper calls by reflection.
 */
package com.jalvalia.android.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

/**
 * The "psa" table of announcements that JalvaliaContentProvider serves.
 */
public class PSADb {

    public static final String TABLE = "psa", ID = "_id", PSA = "psa", OBJECT_TYPE = "object_type",
            OBJECT_ID = "object_id", EXPIRATION_DATE = "expiration_date";

    private static final List<String> COLUMNS = Arrays.asList(ID, PSA, OBJECT_TYPE, OBJECT_ID,
            EXPIRATION_DATE);

    public static void onCreate(SQLiteDatabase db) {
        // psa is the only required column; expiration_date is stored as an INTEGER.
        db.execSQL("create table " + TABLE + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + PSA
                + " TEXT NOT NULL, " + OBJECT_TYPE + " TEXT, " + OBJECT_ID + " TEXT, "
                + EXPIRATION_DATE + " INTEGER);");
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every stored announcement is lost and the table
        // is rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Arrays.asList is fixed-size, so adding to or removing from the returned list throws
     * UnsupportedOperationException.
     */
    public static List<String> _getColumns() {
        return COLUMNS;
    }
}

/*
 * SQLiteOpenHelper whose create and upgrade steps are found by reflection on the class passed to
 * the constructor. The platform calls onCreate when the database file is first made, and onUpgrade
 * when the stored version is below the version given. Both pass their arguments on unchanged.
 */
package com.jalvalia.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens one SDK table database. The table class passed in creates and upgrades its table through
 * its static onCreate(SQLiteDatabase) and onUpgrade(SQLiteDatabase, int, int).
 */
public class DBHelper extends SQLiteOpenHelper {

    private final Class<?> dbClazz;

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                    Class<?> dbClazz) {
        super(context, name, factory, version);
        this.dbClazz = dbClazz;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // getDeclaredMethod sees only methods declared on that class itself, and invoke gets a
            // null receiver, so the method must be static. Any reflective failure, including an
            // exception thrown inside the table's own method, is rethrown as IllegalStateException
            // with its cause.
            dbClazz.getDeclaredMethod("onCreate", SQLiteDatabase.class).invoke(null, db);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("onCreate not implemented in " + dbClazz.getName(), e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            dbClazz.getDeclaredMethod("onUpgrade", SQLiteDatabase.class, int.class, int.class)
                    .invoke(null, db, oldVersion, newVersion);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("onUpgrade not implemented in " + dbClazz.getName(), e);
        }
    }
}

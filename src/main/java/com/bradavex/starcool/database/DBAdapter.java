/*
 * Gives the app one shared handle on the SQLite database opened through MciDatabaseHelper.
 * getDBAdapter builds the single instance on first call, and the query methods return a Cursor or
 * null on error. The update and insert methods catch errors and return -1 and 0, while the delete
 * methods let exceptions through.
 */
package com.bradavex.starcool.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * DBAdapter -------- contains the SQLOperations
 */
public class DBAdapter {
    /**
     * Static, so one helper exists for the process, built with the Context of the first caller.
     */
    private static MciDatabaseHelper dataBaseHelper;
    private static DBAdapter dbAdapter;
    private SQLiteDatabase writableDatabase;

    /**
     * Package-private, so other code goes through getDBAdapter; opening the writable database here
     * is what lets MciDatabaseHelper run onCreate or onUpgrade.
     */
    DBAdapter(Context context) {
        if (dataBaseHelper == null) {
            dataBaseHelper = new MciDatabaseHelper(context);
        }
        if (writableDatabase == null) {
            writableDatabase = dataBaseHelper.getWritableDatabase();
        }
    }

    /**
     * Synchronized so that two threads on first use cannot each build an adapter; after that the
     * context argument is ignored.
     */
    public static synchronized DBAdapter getDBAdapter(Context context) {
        if (dbAdapter == null) {
            dbAdapter = new DBAdapter(context);
        }
        return dbAdapter;
    }



    /**
     * Returns null instead of throwing when the SQL or its arguments are rejected, so callers must
     * check for null.
     */
    public Cursor executeRawQuery(String myQuery, String[] args) {
        try {
            return writableDatabase.rawQuery(myQuery, args);
        } catch (Exception e) {
            return null;
        }
    }


    public Cursor getTableRecords(String table, String[] columns, String whereClause, String[] whereArgs, String groupby, String having, String orderBy) {
        try {
            return writableDatabase.query(table, columns, whereClause, whereArgs, groupby, having, orderBy);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    // Updating the data; returns the number of affected rows, or -1 on failure

    public synchronized int updateRecord(String TABLE_NAME, ContentValues contentVals,
                                         String whrclause, String[] whrargs) {
        try {
            return writableDatabase.update(TABLE_NAME, contentVals, whrclause, whrargs);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return -1;
    }

    /**
     * Delete with clause
     */
    public int deleteRecord(String TABLE_NAME, String whrclause, String[] whrargs) {
        // ---delete with where clause---
        return writableDatabase.delete(TABLE_NAME, whrclause, whrargs);
    }

    /**
     * Delete whole table
     * entire table with content will be deleted.
     */
    public int deleteRecord(String TABLE_NAME) {
        // ---Total Delete Call---
        return writableDatabase.delete(TABLE_NAME, null, null);
    }

    // saving records
    public synchronized long saveRecord(String SQL_TABLE, ContentValues contentVals) {
        // insert the new row, returning the row id of the new row
        try {
            // insertOrThrow raises on a constraint failure, such as a second row with the same
            // containerNumber in container_details; the catch turns that into 0, so 0 rather than
            // a row id tells the caller the insert failed.
            return writableDatabase.insertOrThrow(SQL_TABLE, null, contentVals);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }
}

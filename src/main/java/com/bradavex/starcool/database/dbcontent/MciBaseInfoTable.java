/*
 * Keeps a single-row settings table holding the device language and two notification flags. The
 * writers update the row whose id is 1 and insert when none matched, relying on SQLite giving id 1
 * to the first row inserted into an empty table. The readers take whatever row the unfiltered
 * query returns first. Each reader falls back to a default, "" or false, when the table is empty
 * or the query fails.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.bradavex.starcool.database.DBAdapter;

public class MciBaseInfoTable extends BaseContent {

    @Override
    protected String getTableName() {
        return Contracts.TABLE_NAME;
    }

    @Override
    public ContentValues toContentValues() {
        return new ContentValues();
    }

    @Override
    public void restore(Cursor c, int position) {

    }

    public void addNotificationAccept(Context context, boolean isNotificationAccepted) {
        ContentValues cv = new ContentValues();
        // The value is stored inverted: true is written as 0 and false as 1, and
        // isNotificationAccepted maps 0 back to true, so it round-trips. The shown flag is reset
        // to 0 on every call.
        cv.put(Contracts.NOTIFICATION_ACCEPTED, isNotificationAccepted ? 0 : 1);
        cv.put(Contracts.NOTIFICATION_SHOWN, 0);

        String[] whereArgs = {String.valueOf(1)};
        int isUpdated = updateRecord(context, "id=?", whereArgs, cv);
        if (isUpdated <= 0) {
            // The insert carries no id, so on an empty table SQLite assigns 1, which later id=?
            // updates with "1" will match.
            insert(context, cv);
        }


    }

    public void addDeviceLanguage(Context context, String language) {
        ContentValues cv = new ContentValues();
        cv.put(Contracts.DEVICE_LANGUAGE, language);

        String[] whereArgs = {String.valueOf(1)};
        int isUpdated = updateRecord(context, "id=?", whereArgs, cv);
        if (isUpdated <= 0) {
            // If this call creates the row, both notification columns take their default of -1,
            // which the readers below report as false.
            insert(context, cv);
        }

    }

    /**
     * Returns "" when no row exists or on error. A row created only by addNotificationAccept has a
     * NULL language, which getString returns as null.
     */
    public String getDeviceLanguage(Context context) {
        String deviceLanguage = "";
        Cursor cursor;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            cursor = dbAdapter.getTableRecords(getTableName(), null, null, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        Log.e("BaseContent::", " getDeviceLanguage List :: " + cursor.getCount());
                        deviceLanguage = cursor.getString(cursor.getColumnIndex(Contracts.DEVICE_LANGUAGE));
                        Log.i("BaseContent::", " deviceLanguage From DB :: " + deviceLanguage);
                    }

                } finally {
                    cursor.close();
                }
            } else {
                throw new UnsupportedOperationException("Requested provider is not available");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceLanguage;
    }

    public boolean isNotificationShown(Context context) {
        Cursor cursor;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            cursor = dbAdapter.getTableRecords(getTableName(), null, null, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        Log.e("BaseContent::", " isNotificationShown List :: " + cursor.getCount());
                        int notificationShown = cursor.getInt(cursor.getColumnIndex(Contracts.NOTIFICATION_SHOWN));
                        Log.e("BaseContent::", " notificationShown :: " + notificationShown);
                        // True only when the stored value is 0, as written by
                        // addNotificationAccept; the default -1 or any other value gives false.
                        // The finally block still closes the cursor after this return.
                        return notificationShown == 0;
                    }

                } finally {
                    cursor.close();
                }
            } else {
                throw new UnsupportedOperationException("Requested provider is not available");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isNotificationAccepted(Context context) {
        Cursor cursor;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            cursor = dbAdapter.getTableRecords(getTableName(), null, null, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        Log.e("BaseContent::", " getValues List :: " + cursor.getCount());
                        int notificationAcc = cursor.getInt(cursor.getColumnIndex(Contracts.NOTIFICATION_ACCEPTED));
                        Log.e("BaseContent::", " notificationAcc :: " + notificationAcc);
                        // Here 0 means accepted, matching the inversion in addNotificationAccept.
                        // For example, addNotificationAccept(true) stores 0 and this returns true,
                        // while a row still holding the default -1 returns false.
                        return notificationAcc == 0;
                    }

                } finally {
                    cursor.close();
                }
            } else {
                throw new UnsupportedOperationException("Requested provider is not available");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public interface Contracts {

        String TABLE_NAME = "mci_info";

        String DEVICE_LANGUAGE = "language";
        String NOTIFICATION_ACCEPTED = "notification_accepted";
        String NOTIFICATION_SHOWN = "notification_shown";
        /**
         * id is assigned by SQLite on insert. The -1 defaults apply to any flag column a writer
         * did not put.
         */
        String CREATE_TABLE = "CREATE TABLE " +

                TABLE_NAME + "(" +
                "id INTEGER PRIMARY KEY," +
                DEVICE_LANGUAGE + " TEXT ," +
                NOTIFICATION_ACCEPTED + " INTEGER DEFAULT -1," +
                NOTIFICATION_SHOWN + " INTEGER DEFAULT -1)";

    }


}

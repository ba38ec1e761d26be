/*
 * Stores software version entries, each holding a file path and a version number, and reads back
 * the first one. addConnectedContainer copies a SoftwareVersionModel into this object's fields and
 * updates the row with the same version number, inserting when none matched.
 * truncateSoftwareVersion passes only the table name to DBAdapter.deleteRecord, with no where
 * clause.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bradavex.starcool.database.DBAdapter;
import com.bradavex.starcool.database.dbmodels.SoftwareVersionModel;

import java.util.Objects;

public class SoftwareVersionTable extends BaseContent {

    public interface Contracts {

        String TABLE_NAME = "software_version";

        String FILE_PATH = "file_path";
        String VERSION_NUMBER = "version_number";

        /**
         * The table has no unique constraint; addConnectedContainer keeps one row per
         * version_number by updating first.
         */
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + FILE_PATH + " TEXT ,"
                + VERSION_NUMBER + " TEXT )";
    }

    String filePath;
    String versionNumber;

    @Override
    protected String getTableName() {
        return Contracts.TABLE_NAME;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        cv.put(Contracts.FILE_PATH, filePath);
        cv.put(Contracts.VERSION_NUMBER, versionNumber);

        return cv;
    }

    @Override
    public void restore(Cursor cursor, int offset) {
    }

    /**
     * A null model does nothing. Null getters become "", so a model with no version number matches
     * rows whose version_number is "".
     */
    public synchronized void addConnectedContainer(Context context, SoftwareVersionModel data) {
        if (data != null) {
            this.filePath = data.getFilePath() != null ? data.getFilePath() : "";
            this.versionNumber = data.getVersionNumber() != null ? data.getVersionNumber() : "";

            String whereClause = Contracts.VERSION_NUMBER + "=?";
            String[] whereArgs = new String[]{String.valueOf(versionNumber)};
            int count = updateRecord(context, whereClause, whereArgs);
            if (count <= 0) {
                insert(context);
            }
        }
    }

    /**
     * Reads the first row only. An empty table, a null cursor or an error returns a model with
     * nothing set, never null.
     */
    public SoftwareVersionModel getSoftwareVersion(Context mContext) {
        SoftwareVersionModel softwareVersionModel = new SoftwareVersionModel();
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(mContext);
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), null, null, null, null, null, null);
            if (!Objects.isNull(cursor)) {
                try {
                    if (cursor.moveToFirst()) {
                        softwareVersionModel.setVersionNumber(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.VERSION_NUMBER)));
                        softwareVersionModel.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.FILE_PATH)));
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
        return softwareVersionModel;
    }

    /**
     * Unlike the other methods in this class, this one has no try block, so a database error
     * reaches the caller.
     */
    public void truncateSoftwareVersion(Context context) {
        DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
        dbAdapter.deleteRecord(getTableName());
    }
}

/*
 * Caches software release records from a remote data source in a five-column text table, and reads
 * back its first row, its row count and its latest modification time. addSoftwareInfo fills this
 * object's fields from each record's map. It then tries the inherited updateRecord keyed on
 * recordId and calls insert when nothing was updated. The map keys are the same strings as the
 * column names in Contracts.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalvalia.android.api.IClientObject;
import com.bradavex.starcool.database.DBAdapter;
import com.bradavex.starcool.database.dbmodels.SoftwareInfoDbModel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SoftwareInfoTable extends BaseContent {

    /**
     * These fields hold the record being written. toContentValues reads them, so addSoftwareInfo
     * is synchronized on this instance.
     */
    private String cloudPath;
    private String lastModifiedTime;
    private String recordId;
    private String softwareRevision;
    private String softwareVersion;

    @Override
    protected String getTableName() {
        return Contracts.TABLE_NAME;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(Contracts.CLOUD_PATH, cloudPath);
        cv.put(Contracts.LAST_MODIFIED_TIME, lastModifiedTime);
        cv.put(Contracts.RECORD_ID, recordId);
        cv.put(Contracts.SOFTWARE_REVISION, softwareRevision);
        cv.put(Contracts.SOFTWARE_VERSION, softwareVersion);
        return cv;
    }

    @Override
    public void restore(Cursor cursor, int offset) {
    }

    /**
     * A null or empty list does nothing, and missing map values become "". An existing row is only
     * updated here; no flag is set, unlike in addServiceGuide.
     */
    public synchronized void addSoftwareInfo(Context mContext, List<IClientObject> data) {
        if (data != null && data.size() > 0) {

            Iterator<IClientObject> iter = data.iterator();
            while (iter.hasNext()) {
                IClientObject client = iter.next();

                Map<String, Object> dataObj = client.getData();
                if (dataObj != null) {

                    this.cloudPath = dataObj.get(Contracts.CLOUD_PATH) != null ? dataObj.get(Contracts.CLOUD_PATH).toString() : "";
                    this.lastModifiedTime = dataObj.get(Contracts.LAST_MODIFIED_TIME) != null ? dataObj.get(Contracts.LAST_MODIFIED_TIME).toString() : "";
                    this.recordId = dataObj.get(Contracts.RECORD_ID) != null ? dataObj.get(Contracts.RECORD_ID).toString() : "";
                    this.softwareRevision = dataObj.get(Contracts.SOFTWARE_REVISION) != null ? dataObj.get(Contracts.SOFTWARE_REVISION).toString() : "";
                    this.softwareVersion = dataObj.get(Contracts.SOFTWARE_VERSION) != null ? dataObj.get(Contracts.SOFTWARE_VERSION).toString() : "";

                }

                // recordId here is the field just set, so the match is on this item's id; an empty
                // id matches rows whose recordId is "".
                String whereClause = Contracts.RECORD_ID + "=?";
                String[] whereArgs = new String[]{recordId};
                int count = updateRecord(mContext, whereClause, whereArgs);
                if (count <= 0) {
                    insert(mContext);
                }

            }
        }
    }

    /**
     * Reads the first row only, so extra rows are never seen. A model is always returned, even
     * when the table is empty, the cursor is null or an error occurs. In those cases its fields
     * are left unset.
     */
    public SoftwareInfoDbModel getSoftwareInfo(Context mContext) {
        SoftwareInfoDbModel softwareInfoDbModel = new SoftwareInfoDbModel();
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(mContext);
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), null, null, null, null, null, null);
            if (!Objects.isNull(cursor)) {
                try {
                    if (cursor.moveToFirst()) {
                        softwareInfoDbModel.setCloudPath(cursor.getString(cursor.getColumnIndex(Contracts.CLOUD_PATH)));
                        softwareInfoDbModel.setLastModifiedTime(cursor.getString(cursor.getColumnIndex(Contracts.LAST_MODIFIED_TIME)));
                        softwareInfoDbModel.setRecordId(cursor.getString(cursor.getColumnIndex(Contracts.RECORD_ID)));
                        softwareInfoDbModel.setSoftwareRevision(cursor.getString(cursor.getColumnIndex(Contracts.SOFTWARE_REVISION)));
                        softwareInfoDbModel.setSoftwareVersion(cursor.getString(cursor.getColumnIndex(Contracts.SOFTWARE_VERSION)));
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

        return softwareInfoDbModel;
    }


    /**
     * Counts by opening a cursor over every row; a null cursor or any error yields 0.
     */
    public synchronized int getCount(Context context) {
        int count = 0;
        try {

            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), null, null, null, null, null, null);
            if (!Objects.isNull(cursor)) {
                try {
                    count = cursor.getCount();
                } finally {
                    cursor.close();
                }
            } else {
                throw new UnsupportedOperationException("Requested provider is not available");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }


    /**
     * MAX over a TEXT column picks the largest string, which is the latest time only if all values
     * share one fixed-width format. An empty table yields null, and an error yields "".
     */
    public String getMaxDate(Context context) {
        String maxDate = "";
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), new String[]{"MAX(" + Contracts.LAST_MODIFIED_TIME + ")"}, null, null, null, null, null);

            try {
                if (cursor.moveToFirst()) {
                    maxDate = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxDate;
    }

    /**
     * The column names double as the map keys read in addSoftwareInfo, so renaming one changes
     * which remote field is read.
     */
    public interface Contracts {

        String TABLE_NAME = "software_info";

        String CLOUD_PATH = "cloudPath";
        String LAST_MODIFIED_TIME = "lastModifiedTime";
        String RECORD_ID = "recordId";
        String SOFTWARE_REVISION = "softwareRevision";
        String SOFTWARE_VERSION = "softwareVersion";

        /**
         * The table has no key or unique constraint. One row per recordId depends on
         * addSoftwareInfo updating before it inserts.
         */
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + CLOUD_PATH + " TEXT ,"
                + LAST_MODIFIED_TIME + " TEXT ,"
                + RECORD_ID + " TEXT ,"
                + SOFTWARE_REVISION + " TEXT ,"
                + SOFTWARE_VERSION + " TEXT )";

    }
}

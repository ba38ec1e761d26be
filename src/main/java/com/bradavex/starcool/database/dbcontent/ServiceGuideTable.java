/*
 * Keeps a local SQLite table of service guides in step with guide records from a remote data
 * source, and answers lookups against it. addServiceGuide copies each incoming record's map into
 * this object's fields. It then tries the inherited updateRecord keyed on service_guide_id and
 * calls insert when nothing matched. Reads and single-column updates go straight to the DBAdapter
 * from getDBAdapter, and each opened cursor is closed in a finally block. Most methods catch every
 * exception and return a default, such as 0, an empty string, null or an empty list, instead of
 * throwing.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jalvalia.android.api.IClientObject;
import com.bradavex.starcool.database.DBAdapter;
import com.bradavex.starcool.database.dbmodels.ServiceGuide;
import com.bradavex.starcool.log.utils.DateUtilsMci;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ServiceGuideTable extends BaseContent {

    private final String TAG = ServiceGuideTable.class.getSimpleName();

    public interface Contracts {

        String TABLE_NAME = "service_guides";

        String GUIDE_MASTER_ID = "guide_master_id";
        String GUIDE_TYPE = "guide_type";
        String LANGUAGE = "language";
        String LINK = "link";
        String NAME = "name";
        String SERVICE_GUIDE_ID = "service_guide_id";
        String STATUS = "status";
        String IS_UPDATED = "isUpdated";
        String LAST_MODIFIED_TIME = "lastModifiedTime";
        String LOCAL_FILE_PATH = "local_file_path";

        /**
         * Nothing in the schema stops two rows from sharing a service_guide_id, because it has no
         * primary key or unique constraint. addServiceGuide keeps one row per id by updating
         * before it inserts. isUpdated is the only INTEGER column.
         */
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + GUIDE_MASTER_ID + " TEXT ,"
                + GUIDE_TYPE + " TEXT ,"
                + LANGUAGE + " TEXT ,"
                + LINK + " TEXT ,"
                + NAME + " TEXT ,"
                + SERVICE_GUIDE_ID + " TEXT ,"
                + STATUS + " TEXT ,"
                + LOCAL_FILE_PATH + " TEXT ,"
                + LAST_MODIFIED_TIME + " TEXT ,"
                + IS_UPDATED + " INTEGER )";
    }

    /**
     * These fields hold the record being written: addServiceGuide overwrites them for each
     * incoming item and toContentValues reads them, which is why the writing method is
     * synchronized on this instance.
     */
    String guideMasterId;
    String guideType;
    String language;
    String link;
    String name;
    String serviceGuideId;
    String status;
    String lastModifiedTime;
    int isUpdated;

    @Override
    protected String getTableName() {
        return Contracts.TABLE_NAME;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        cv.put(Contracts.GUIDE_MASTER_ID, guideMasterId);
        cv.put(Contracts.GUIDE_TYPE, guideType);
        cv.put(Contracts.LANGUAGE, language);
        cv.put(Contracts.LINK, link);
        cv.put(Contracts.NAME, name);
        cv.put(Contracts.SERVICE_GUIDE_ID, serviceGuideId);
        cv.put(Contracts.STATUS, status);
        cv.put(Contracts.LAST_MODIFIED_TIME, lastModifiedTime);
        cv.put(Contracts.IS_UPDATED, isUpdated);

        return cv;
    }

    @Override
    public void restore(Cursor cursor, int offset) {

    }

    /**
     * Upserts each record in the list. A positive result from updateRecord on service_guide_id
     * means the row existed, so updateIsUpdated then flags it with 1; zero or less leads to insert
     * with the flag at 0. For example, a record with ServiceGuideId "A" that is absent locally is
     * inserted with flag 0, and the same record sent again matches one row and ends flagged 1. A
     * null list does nothing.
     */
    public synchronized void addServiceGuide(Context mContext, List<IClientObject> data) {
        if (data != null) {
            String serviceGuideId = "";
            Iterator<IClientObject> iter = data.iterator();
            while (iter.hasNext()) {
                IClientObject client = iter.next();

                Map<String, Object> dataObj = client.getData();
                if (dataObj != null) {

                    // Map keys are the remote field names. A missing or null value becomes an
                    // empty string, never null, so every field here holds at least "".
                    this.guideMasterId = dataObj.get("GuideMasterId") != null ? dataObj.get("GuideMasterId").toString() : "";
                    this.guideType = dataObj.get("GuideType") != null ? dataObj.get("GuideType").toString() : "";
                    this.language = dataObj.get("Language") != null ? dataObj.get("Language").toString() : "";
                    if (dataObj.get("LastModifiedTime") != null)
                        dataObj.get("LastModifiedTime").toString();

                    this.lastModifiedTime = dataObj.get("LastModifiedTime") != null ? dataObj.get("LastModifiedTime").toString() : "";
                    this.link = dataObj.get("Link") != null ? dataObj.get("Link").toString() : "";
                    this.name = dataObj.get("Name") != null ? dataObj.get("Name").toString() : "";
                    this.serviceGuideId = dataObj.get("ServiceGuideId") != null ? dataObj.get("ServiceGuideId").toString() : "";
                    this.status = dataObj.get("Status") != null ? dataObj.get("Status").toString() : "";
                    // New rows start unflagged; the flag is raised afterwards only on the update
                    // branch below.
                    this.isUpdated = 0;
                }

                // The key is read back from the field, so it is the id just copied from this
                // item's map.
                serviceGuideId = this.serviceGuideId;
                String whereClause = Contracts.SERVICE_GUIDE_ID + "=?";
                String[] whereArgs = new String[]{serviceGuideId};
                int count = updateRecord(mContext, whereClause, whereArgs);
                if (count <= 0) {
                    insert(mContext);
                } else {
                    updateIsUpdated(mContext, serviceGuideId,1);
                }
            }
        }
    }

    /**
     * Counts rows by opening a cursor over the whole table and reading its size. A null cursor is
     * turned into an exception that the catch below absorbs, so a missing cursor and any database
     * error both yield 0.
     */
    public int getCount(Context context) {
        int count = 0;
        try {

            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), null, null, null, null, null, null);
            if (!Objects.isNull(cursor)) {
                try {
                    count = cursor.getCount();
                    Log.e(TAG, " getValues count :: " + count);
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
     * Matches on master id, language and type together and maps only the first matching row. No
     * row, a null cursor or any error gives null, so callers must check the result.
     * getColumnIndexOrThrow sends a renamed column into that null path.
     */
    public ServiceGuide getGuideFromLocalDb(Context mContext, String guideMasterId, String language, String guideType) {
        Log.d(TAG, "getGuideFromLocalDb , guideMasterId :" + guideMasterId + " , language :" + language + " , guideType :" + guideType);
        ServiceGuide mServiceGuide = null;
        String whereClause = Contracts.GUIDE_MASTER_ID + "=? AND " + Contracts.LANGUAGE + "=? AND " + Contracts.GUIDE_TYPE + "=?";
        String[] args = new String[]{guideMasterId, language, guideType};
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(mContext);
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), null, whereClause, args, null, null, null);
            if (!Objects.isNull(cursor)) {
                try {
                    if (cursor.moveToFirst()) {
                        mServiceGuide = new ServiceGuide();
                        mServiceGuide.setGuideMasterId(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.GUIDE_MASTER_ID)));
                        mServiceGuide.setGuideType(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.GUIDE_TYPE)));
                        mServiceGuide.setLanguage(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.LANGUAGE)));
                        mServiceGuide.setLink(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.LINK)));
                        mServiceGuide.setName(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.NAME)));
                        mServiceGuide.setServiceGuideId(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.SERVICE_GUIDE_ID)));
                        mServiceGuide.setStatus(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.STATUS)));
                        mServiceGuide.setLocalFilePath(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.LOCAL_FILE_PATH)));
                        mServiceGuide.setLastModifiedTime(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.LAST_MODIFIED_TIME)));
                        mServiceGuide.setIsUpdated(cursor.getInt(cursor.getColumnIndexOrThrow(Contracts.IS_UPDATED)));
                    }
                } finally {
                    cursor.close();
                }
            } else {
                throw new UnsupportedOperationException("Requested provider is not available");
            }
        } catch (Exception e) {
            Log.d(TAG, "getGuideFromLocalDb , exe: ");
            e.printStackTrace();
        }
        return mServiceGuide;
    }

    /**
     * Collects guide_master_id from every row, then drops duplicates by passing the list through a
     * HashSet, so the returned order follows the set's hashing, not the table's row order. Rows
     * with ids G1, G2, G1 give a two-item list. If an error occurs part-way through, the ids read
     * so far are still deduplicated and returned.
     */
    public ArrayList<String> getAllGuideMasterId(Context mContext) {
        ArrayList<String> mStringArrayList = new ArrayList<>();
        HashSet<String> mStringHashSet = new HashSet<>();

        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(mContext);
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), null, null, null, null, null, null);
            if (!Objects.isNull(cursor)) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            mStringArrayList.add(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.GUIDE_MASTER_ID)));
                        } while (cursor.moveToNext());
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

        //removes duplicate ids
        mStringHashSet.addAll(mStringArrayList);
        mStringArrayList.clear();
        mStringArrayList.addAll(mStringHashSet);
        mStringHashSet.clear();

        return mStringArrayList;
    }

    /**
     * Sets local_file_path on every row whose service_guide_id matches. No match changes nothing,
     * and errors are only logged.
     */
    public synchronized void updateLocalPath(Context mContext, String serviceGuideId, String localFilePath) {
        Log.d(TAG, "updateLocalPath , serviceGuideId :" + serviceGuideId + " , localFilePath :" + localFilePath);
        ContentValues mContentValues = new ContentValues();
        mContentValues.put(Contracts.LOCAL_FILE_PATH, localFilePath);
        String whereClause = Contracts.SERVICE_GUIDE_ID + "=?";
        String[] whereArgs = new String[]{serviceGuideId};
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(mContext);
            dbAdapter.updateRecord(getTableName(), mContentValues, whereClause, whereArgs);
        } catch (Exception e) {
            Log.d(TAG, "updateLocalPath , exce: ");
            e.printStackTrace();
        }
    }

    /**
     * Rewrites lastModifiedTime on each stored row with the value DateUtilsMci.getUtcDateTime
     * returns for it, one update per row keyed on service_guide_id. It works from a snapshot taken
     * by getAllGuidesData, which is synchronized on the same instance and can be entered here
     * because Java monitors are reentrant. A failed update for one row is logged, and the loop
     * goes on to the next row.
     */
    public synchronized void updateLastModifiedTime(Context mContext) {

        List<ServiceGuide> mServiceGuide = getAllGuidesData(mContext);

        for (ServiceGuide serviceGuide : mServiceGuide) {

            ContentValues mContentValues = new ContentValues();

            String formattedLastModifiedDate= DateUtilsMci.getUtcDateTime(serviceGuide.getLastModifiedTime());

            mContentValues.put(Contracts.LAST_MODIFIED_TIME, formattedLastModifiedDate);
            String whereClause = Contracts.SERVICE_GUIDE_ID + "=?";
            String[] whereArgs = new String[]{serviceGuide.getServiceGuideId()};
            try {
                DBAdapter dbAdapter = DBAdapter.getDBAdapter(mContext);
                dbAdapter.updateRecord(Contracts.TABLE_NAME, mContentValues, whereClause, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Returns local_file_path from the first row with the given service_guide_id. No match or an
     * error gives "". A matching row whose column is NULL gives null, since Cursor.getString
     * returns null for NULL values.
     */
    public String getLocalFilePath(Context mContext, String serviceGuideId) {
        Log.d(TAG, "getLocalFilePath , serviceGuideId :" + serviceGuideId);
        String localFilePath = "";
        String whereClause = Contracts.SERVICE_GUIDE_ID + "=?";
        String[] args = new String[]{serviceGuideId};
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(mContext);
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), null, whereClause, args, null, null, null);
            if (!Objects.isNull(cursor)) {
                try {
                    if (cursor.moveToFirst()) {
                        localFilePath = cursor.getString(cursor.getColumnIndexOrThrow(Contracts.LOCAL_FILE_PATH));
                    }
                } finally {
                    cursor.close();
                }
            } else {
                throw new UnsupportedOperationException("Requested provider is not available");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getLocalFilePath exce:");
        }
        return localFilePath;
    }

    /**
     * Asks SQLite for MAX over lastModifiedTime. The column is TEXT, so the maximum is by string
     * order: "9" ranks above "10", and times compare correctly only if every stored value has the
     * same fixed-width format. On an empty table the aggregate still returns one row holding NULL,
     * so the result is null; "" comes back when an exception is caught.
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
     * guideId is compared against service_guide_id. addServiceGuide calls this with 1 right after
     * a successful update.
     */
    public void updateIsUpdated(Context mContext, String guideId, int isUpdated) {
        Log.d(TAG, "updateIsUpdated , isUpdated :" + isUpdated);
        ContentValues mContentValues = new ContentValues();
        mContentValues.put(Contracts.IS_UPDATED, isUpdated);
        String whereClause = Contracts.SERVICE_GUIDE_ID + "=?";
        String[] whereArgs = new String[]{guideId};
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(mContext);
            dbAdapter.updateRecord(getTableName(), mContentValues, whereClause, whereArgs);
        } catch (Exception e) {
            Log.d(TAG, "updateLocalPath , exce: ");
            e.printStackTrace();
        }
    }

    /**
     * Reads the flag by matching the name column rather than the id, taking the first matching
     * row. No match or an error gives 0, the same value as an unflagged row, so callers cannot
     * tell those cases apart.
     */
    public int getIsUpdated(Context mContext, String fileName) {
        Log.d(TAG, "getIsUpdated , fileName :" + fileName);
        int isUpdated = 0;
        String whereClause = Contracts.NAME + "=?";
        String[] args = new String[]{fileName};
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(mContext);
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), null, whereClause, args, null, null, null);
            if (!Objects.isNull(cursor)) {
                try {
                    if (cursor.moveToFirst()) {
                        isUpdated = cursor.getInt(cursor.getColumnIndexOrThrow(Contracts.IS_UPDATED));
                    }
                } finally {
                    cursor.close();
                }
            } else {
                throw new UnsupportedOperationException("Requested provider is not available");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getLocalFilePath exce:");
        }
        return isUpdated;
    }

    /**
     * Removes every row whose service_guide_id equals guideId. Errors are logged, not thrown.
     */
    public synchronized void deleteRecord(Context context, String guideId) {
        Log.d(TAG, "deleteRecord , serviceGuideId :" + guideId);
        String whereClause = Contracts.SERVICE_GUIDE_ID + "=?";
        String[] whereArgs = new String[]{guideId};

        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            dbAdapter.deleteRecord(getTableName(), whereClause, whereArgs);

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("SOM", "deleteRecord exe :" + e.getMessage());
        }
    }

    /**
     * Maps every row, in cursor order, into a ServiceGuide, including local_file_path and the
     * flag. The list is never null: it is empty when the table is empty or the cursor is null. An
     * error part-way through returns the rows mapped before it.
     */
    public synchronized List<ServiceGuide> getAllGuidesData(Context mContext) {
        List<ServiceGuide> mServiceGuide = new ArrayList<>();

        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(mContext);
            Cursor cursor = dbAdapter.getTableRecords(Contracts.TABLE_NAME, null, null, null, null, null, null);
            if (!Objects.isNull(cursor)) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            ServiceGuide mServiceGuideBlock = new ServiceGuide();
                            mServiceGuideBlock.setGuideMasterId(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.GUIDE_MASTER_ID)));
                            mServiceGuideBlock.setGuideType(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.GUIDE_TYPE)));
                            mServiceGuideBlock.setLanguage(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.LANGUAGE)));
                            mServiceGuideBlock.setLink(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.LINK)));
                            mServiceGuideBlock.setName(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.NAME)));
                            mServiceGuideBlock.setServiceGuideId(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.SERVICE_GUIDE_ID)));
                            mServiceGuideBlock.setStatus(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.STATUS)));
                            mServiceGuideBlock.setLocalFilePath(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.LOCAL_FILE_PATH)));
                            mServiceGuideBlock.setLastModifiedTime(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.LAST_MODIFIED_TIME)));
                            mServiceGuideBlock.setIsUpdated(cursor.getInt(cursor.getColumnIndexOrThrow(Contracts.IS_UPDATED)));
                            mServiceGuide.add(mServiceGuideBlock);
                        } while (cursor.moveToNext());
                    }
                } finally {
                    cursor.close();
                }
            } else {
                throw new UnsupportedOperationException("Requested provider is not available");
            }
        } catch (Exception e) {
            Log.d(TAG, "getGuideFromLocalDb , exe: ");
            e.printStackTrace();
        }
        return mServiceGuide;
    }

}

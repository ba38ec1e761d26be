/*
 * Mirrors the serial_num_pattern table, in which each row ties a pattern (a regular expression
 * plus a sample string) to an item. addRecordToDb copies each incoming record's data map into the
 * instance fields and then updates by recordId, inserting when no row matched; toContentValues
 * supplies those fields to the inherited update and insert. Three readers select every row for a
 * given itemId. One builds full model objects, one returns only the regular expressions and one
 * returns only the samples. Each reader closes its cursor in a finally block and catches all
 * exceptions, so callers always get a list, possibly empty or partly filled.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jalvalia.android.api.IClientObject;
import com.bradavex.starcool.database.DBAdapter;
import com.bradavex.starcool.database.dbmodels.SerialNumPatternModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SerialNumPatternTable extends BaseContent {

    private final String TAG = SerialNumPatternTable.class.getSimpleName();

    @Override
    protected String getTableName() {
        return Contracts.TABLE_NAME;
    }

    /**
     * Per-record state shared by addRecordToDb, which fills it, and toContentValues, which reads
     * it; all values are kept as strings, including recordId and updateStatus.
     */
    private String itemId;
    private String itemName;
    private String itemStatus;
    private String lastModifiedTime;
    private String patternId;
    private String patternName;
    private String patternRegEx;
    private String recordId;
    private String samplePattern;
    private String updateStatus;

    @Override
    public ContentValues toContentValues() {
        // Maps all ten fields to the ten columns declared in CREATE_TABLE, recordId included, so
        // the key travels with the row on both update and insert.
        ContentValues cv = new ContentValues();
        cv.put(Contracts.ITEM_ID, itemId);
        cv.put(Contracts.ITEM_NAME, itemName);
        cv.put(Contracts.ITEM_STATUS, itemStatus);
        cv.put(Contracts.LAST_MODIFIED_TIME, lastModifiedTime);
        cv.put(Contracts.PATTERN_ID, patternId);
        cv.put(Contracts.PATTERN_NAME, patternName);
        cv.put(Contracts.PATTERN_REG_EX, patternRegEx);
        cv.put(Contracts.RECORD_ID, recordId);
        cv.put(Contracts.SAMPLE_PATTERN, samplePattern);
        cv.put(Contracts.UPDATE_STATUS, updateStatus);
        return cv;
    }

    @Override
    public void restore(Cursor c, int valueType) {

    }

    /**
     * Contracts from serial number pattern table
     * {@link Contracts#CREATE_TABLE}
     * {@link Contracts#TABLE_NAME}
     * {@link Contracts#ITEM_ID}
     * {@link Contracts#ITEM_NAME}
     * {@link Contracts#ITEM_STATUS}
     * {@link Contracts#LAST_MODIFIED_TIME}
     * {@link Contracts#PATTERN_ID}
     * {@link Contracts#PATTERN_NAME}
     * {@link Contracts#PATTERN_REG_EX}
     * {@link Contracts#RECORD_ID}
     * {@link Contracts#SAMPLE_PATTERN}
     * {@link Contracts#UPDATE_STATUS}
     */
    public interface Contracts {

        /**
         * recordId is an INTEGER PRIMARY KEY and updateStatus has INTEGER affinity, so SQLite
         * stores numeric-looking text such as "3" in those columns as integers; the other columns
         * are TEXT.
         */
        String CREATE_TABLE = "CREATE TABLE " + Contracts.TABLE_NAME + "("
                + Contracts.ITEM_ID + " TEXT ,"
                + Contracts.ITEM_NAME + " TEXT ,"
                + Contracts.ITEM_STATUS + " TEXT ,"
                + Contracts.LAST_MODIFIED_TIME + " TEXT ,"
                + Contracts.PATTERN_ID + " TEXT ,"
                + Contracts.PATTERN_NAME + " TEXT ,"
                + Contracts.PATTERN_REG_EX + " TEXT ,"
                + Contracts.RECORD_ID + " INTEGER PRIMARY KEY ,"
                + Contracts.SAMPLE_PATTERN + " TEXT ,"
                + Contracts.UPDATE_STATUS + " INTEGER )";

        String TABLE_NAME = "serial_num_pattern";
        String ITEM_ID = "itemId";
        String ITEM_NAME = "itemName";
        String ITEM_STATUS = "itemStatus";
        String LAST_MODIFIED_TIME = "lastModifiedTime";
        String PATTERN_ID = "patternId";
        String PATTERN_NAME = "patternName";
        String PATTERN_REG_EX = "patternRegEx";
        String RECORD_ID = "recordId";
        String SAMPLE_PATTERN = "samplePattern";
        String UPDATE_STATUS = "updateStatus";

    }


    /**
     * Syncs a batch of remote pattern records into the table, matching existing rows by recordId
     * rather than by itemId, because an item can have several patterns.
     */
    public void addRecordToDb(Context context, List<IClientObject> tableRecords) {


        Log.d(TAG, "addRecordToDb: ");
        if (tableRecords == null)
            return;

        for (IClientObject iClientObject : tableRecords) {

            Map<String, Object> mapValues = iClientObject.getData();

            // A record without a data map leaves the fields as they were, so the previous record's
            // values are written again for it.
            if (mapValues != null) {

                // Each absent or null key turns into an empty string; other values are converted
                // with toString.
                itemId = mapValues.get(Contracts.ITEM_ID) != null ? mapValues.get(Contracts.ITEM_ID).toString() : "";
                itemName = mapValues.get(Contracts.ITEM_NAME) != null ? mapValues.get(Contracts.ITEM_NAME).toString() : "";
                itemStatus = mapValues.get(Contracts.ITEM_STATUS) != null ? mapValues.get(Contracts.ITEM_STATUS).toString() : "";
                lastModifiedTime = mapValues.get(Contracts.LAST_MODIFIED_TIME) != null ? mapValues.get(Contracts.LAST_MODIFIED_TIME).toString() : "";
                patternId = mapValues.get(Contracts.PATTERN_ID) != null ? mapValues.get(Contracts.PATTERN_ID).toString() : "";
                patternName = mapValues.get(Contracts.PATTERN_NAME) != null ? mapValues.get(Contracts.PATTERN_NAME).toString() : "";
                patternRegEx = mapValues.get(Contracts.PATTERN_REG_EX) != null ? mapValues.get(Contracts.PATTERN_REG_EX).toString() : "";
                recordId = mapValues.get(Contracts.RECORD_ID) != null ? mapValues.get(Contracts.RECORD_ID).toString() : "";
                samplePattern = mapValues.get(Contracts.SAMPLE_PATTERN) != null ? mapValues.get(Contracts.SAMPLE_PATTERN).toString() : "";
                updateStatus = mapValues.get(Contracts.UPDATE_STATUS) != null ? mapValues.get(Contracts.UPDATE_STATUS).toString() : "";

            }

            String[] values = {recordId};

            // For recordId "42" this rewrites the row whose key is 42; if none exists rowsCount is
            // 0 and the record is inserted.
            int rowsCount = updateRecord(context, Contracts.RECORD_ID + "=?", values);
            if (rowsCount <= 0) {
                insert(context);
            }
        }
    }

    /**
     * Returns one model per row whose itemId matches, in cursor order; the list is never null, and
     * it is empty when nothing matches or the query fails.
     */
    public List<SerialNumPatternModel> getPatternRecords(Context context, String itemId) {
        Log.d(TAG, "getPatternRecord , itemId :" + itemId);
        List<SerialNumPatternModel> patternModels = new ArrayList<>();
        Cursor c = null;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            String whClause = Contracts.ITEM_ID + " =? ";

            String[] selectionArgs = {itemId};
            c = dbAdapter.getTableRecords(getTableName(), null, whClause, selectionArgs, null, null, null);
            // A null cursor makes this log line throw before the null check, and the catch then
            // returns the still-empty list.
            Log.d(TAG, "getRegExList , tableRecords size :" + c.getCount());
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        do {
                            SerialNumPatternModel patternModel=new SerialNumPatternModel();
                            // getColumnIndexOrThrow throws if a column is absent; the catch then
                            // returns the models built so far and drops the row that was being
                            // read.
                            patternModel.setItemId(c.getString(c.getColumnIndexOrThrow(Contracts.ITEM_ID)));
                            patternModel.setItemName(c.getString(c.getColumnIndexOrThrow(Contracts.ITEM_NAME)));
                            patternModel.setItemStatus(c.getString(c.getColumnIndexOrThrow(Contracts.ITEM_STATUS)));
                            patternModel.setLastModifiedTime(c.getString(c.getColumnIndexOrThrow(Contracts.LAST_MODIFIED_TIME)));
                            patternModel.setPatternId(c.getString(c.getColumnIndexOrThrow(Contracts.PATTERN_ID)));
                            patternModel.setPatternName(c.getString(c.getColumnIndexOrThrow(Contracts.PATTERN_NAME)));
                            patternModel.setPatternRegEx(c.getString(c.getColumnIndexOrThrow(Contracts.PATTERN_REG_EX)));
                            patternModel.setRecordId(c.getString(c.getColumnIndexOrThrow(Contracts.RECORD_ID)));
                            patternModel.setSamplePattern(c.getString(c.getColumnIndexOrThrow(Contracts.SAMPLE_PATTERN)));
                            // updateStatus may be stored as an integer, but getString returns it
                            // as text, so the model always receives a string such as "1".
                            patternModel.setUpdateStatus(c.getString(c.getColumnIndexOrThrow(Contracts.UPDATE_STATUS)));
                            patternModels.add(patternModel);
                        } while (c.moveToNext());
                    }
                } finally {
                    if (c != null)
                        c.close();
                }
            } else {
                throw new UnsupportedOperationException("Requested provider is not available");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return patternModels;
    }

    /**
     * Collects only the patternRegEx value of each row for the item, in cursor order; an item with
     * no patterns yields an empty list, and a null stored value becomes a null entry.
     */
    public ArrayList<String> getRegExList(Context context, String itemId) {
        Log.d(TAG, "getRegExList , itemId :" + itemId);
        ArrayList<String> regExArray = new ArrayList<>();
        Cursor c = null;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            String whClause = Contracts.ITEM_ID + " =? ";

            String[] selectionArgs = {itemId};
            c = dbAdapter.getTableRecords(getTableName(), null, whClause, selectionArgs, null, null, null);
            Log.d(TAG, "getRegExList , tableRecords size :" + c.getCount());
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        do {
                            regExArray.add(c.getString(c.getColumnIndexOrThrow(Contracts.PATTERN_REG_EX)));
                        } while (c.moveToNext());
                    }
                } finally {
                    if (c != null)
                        c.close();
                }
            } else {
                throw new UnsupportedOperationException("Requested provider is not available");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getRegExList size :" + regExArray.size());
        return regExArray;
    }


    /**
     * Same selection as getRegExList but collects the samplePattern column, so the two lists are
     * built by separate queries over the same rows.
     */
    public ArrayList<String> getSamplePatternList(Context context, String itemId) {
        Log.d(TAG, "getSamplePatternList , itemId :" + itemId);
        ArrayList<String> samplePatternArray = new ArrayList<>();
        Cursor c = null;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            String whClause = Contracts.ITEM_ID + " =? ";

            String[] selectionArgs = {itemId};
            c = dbAdapter.getTableRecords(getTableName(), null, whClause, selectionArgs, null, null, null);

            // Unlike the other readers, nothing dereferences the cursor before this check, so a
            // null cursor reaches the throw below, which the catch block turns into an empty
            // result.
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        do {
                            samplePatternArray.add(c.getString(c.getColumnIndexOrThrow(Contracts.SAMPLE_PATTERN)));
                        } while (c.moveToNext());
                    }
                } finally {
                    if (c != null)
                        c.close();
                }
            } else {
                throw new UnsupportedOperationException("Requested provider is not available");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return samplePatternArray;
    }

}

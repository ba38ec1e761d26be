/*
 * Mirrors one row of the refrigerantItems table and moves data between remote client objects and
 * that local table. addRecordToDb loads each incoming record into the instance fields and then
 * runs an update keyed on itemId, inserting only when no row was updated; toContentValues turns
 * those same fields into column values. This makes the fields shared state between the sync loop
 * and the inherited write calls. The read methods open a cursor through DBAdapter, close it in a
 * finally block, and catch every exception themselves, so callers get a fallback value (0, "", or
 * null) rather than an error.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jalvalia.android.api.IClientObject;
import com.bradavex.starcool.database.DBAdapter;
import com.bradavex.starcool.database.dbmodels.RefrigerantItems;

import java.util.List;
import java.util.Map;

public class RefrigerantItemsTable extends BaseContent {

    private final String TAG = RefrigerantItemsTable.class.getSimpleName();

    @Override
    protected String getTableName() {
        return Contracts.TABLE_NAME;
    }

    /**
     * Holds the values of the one record currently being written, all as strings; addRecordToDb
     * overwrites them per record and toContentValues reads them, so they are only meaningful
     * between those two steps.
     */
    String itemId;
    String itemName;
    String isRefrigerantItem;
    String refQtyMax;
    String refQtyMin;
    String refQtySteps;
    String lastModifiedTime;
    String updateStatus;
    String itemStatus;



    /**
     * Method to convert ContentValues from self class property values
     *
     * @return set of values to ContentValues for insert and update for db
     */
    @Override
    public ContentValues toContentValues() {
        // Puts one entry for each of the nine columns in CREATE_TABLE, keyed by the Contracts
        // column names, so a new column needs adding both here and in CREATE_TABLE.
        ContentValues cv = new ContentValues();
        cv.put(Contracts.ITEM_ID, itemId);
        cv.put(Contracts.ITEM_NAME, itemName);
        cv.put(Contracts.IS_REFRIGERANT_ITEM, isRefrigerantItem);
        cv.put(Contracts.REF_QTY_MAX, refQtyMax);
        cv.put(Contracts.REF_QTY_MIN, refQtyMin);
        cv.put(Contracts.REF_QTY_STEPS, refQtySteps);
        cv.put(Contracts.LAST_MODIFIED_TIME, lastModifiedTime);
        cv.put(Contracts.UPDATE_STATUS, updateStatus);
        cv.put(Contracts.ITEM_STATUS, itemStatus);

        return cv;
    }

    @Override
    public void restore(Cursor c, int valueType) {

    }

    /**
     * contracts for refrigerant items table
     * {@link Contracts#CREATE_TABLE}
     * {@link Contracts#TABLE_NAME}
     * {@link Contracts#ITEM_ID}
     * {@link Contracts#ITEM_NAME}
     * {@link Contracts#IS_REFRIGERANT_ITEM}
     * {@link Contracts#REF_QTY_MAX}
     * {@link Contracts#REF_QTY_MIN}
     * {@link Contracts#REF_QTY_STEPS}
     * {@link Contracts#UPDATE_STATUS}
     * {@link Contracts#ITEM_STATUS}
     * {@link Contracts#LAST_MODIFIED_TIME}
     * {@link Contracts#RECORD_ID}
     */
    public interface Contracts {

        /**
         * Every column has TEXT affinity and there is no primary key or unique constraint, so one
         * row per itemId is kept only by the update-before-insert order in addRecordToDb;
         * quantities and times are stored and compared as text.
         */
        String CREATE_TABLE = "CREATE TABLE " + Contracts.TABLE_NAME + "("
                + Contracts.ITEM_ID + " TEXT ,"
                + Contracts.ITEM_NAME + " TEXT ,"
                + Contracts.IS_REFRIGERANT_ITEM + " TEXT ,"
                + Contracts.REF_QTY_MAX + " TEXT ,"
                + Contracts.REF_QTY_MIN + " TEXT ,"
                + Contracts.REF_QTY_STEPS + " TEXT ,"
                + Contracts.UPDATE_STATUS + " TEXT ,"
                + Contracts.ITEM_STATUS + " TEXT ,"
                + Contracts.LAST_MODIFIED_TIME + " TEXT )";

        String TABLE_NAME = "refrigerantItems";
        String ITEM_ID = "itemId";
        String ITEM_NAME = "itemName";
        String IS_REFRIGERANT_ITEM = "isRefrigerantItem";
        String REF_QTY_MAX = "refQtyMax";
        String REF_QTY_MIN = "refQtyMin";
        String REF_QTY_STEPS = "refQtySteps";
        String UPDATE_STATUS = "updateStatus";
        String ITEM_STATUS = "itemStatus";
        String LAST_MODIFIED_TIME = "lastModifiedTime";
        String RECORD_ID = "recordId";

    }


    /**
     * Writes each record of a sync batch into the table, one update-or-insert per record, using
     * the instance fields as the carrier for toContentValues.
     */
    public void addRecordToDb(Context context, List<IClientObject> tableRecords) {

        // A null list is ignored; an empty list simply runs the loop zero times.
        if (tableRecords == null)
            return;

        for (IClientObject iClientObject : tableRecords) {

            Map<String, Object> mapValues = iClientObject.getData();

            // When a record has no data map the fields are not reassigned, so the update or insert
            // below uses the values left over from the previous record in the list.
            if (mapValues != null) {

                // A missing or null key becomes an empty string, and any other value is stored via
                // toString, e.g. an Integer 12 becomes "12".
                itemId = mapValues.get(Contracts.ITEM_ID) != null ? mapValues.get(Contracts.ITEM_ID).toString() : "";
                itemName = mapValues.get(Contracts.ITEM_NAME) != null ? mapValues.get(Contracts.ITEM_NAME).toString() : "";
                isRefrigerantItem = mapValues.get(Contracts.IS_REFRIGERANT_ITEM) != null ? mapValues.get(Contracts.IS_REFRIGERANT_ITEM).toString() : "";
                refQtyMax = mapValues.get(Contracts.REF_QTY_MAX) != null ? mapValues.get(Contracts.REF_QTY_MAX).toString() : "";
                refQtyMin = mapValues.get(Contracts.REF_QTY_MIN) != null ? mapValues.get(Contracts.REF_QTY_MIN).toString() : "";
                refQtySteps = mapValues.get(Contracts.REF_QTY_STEPS) != null ? mapValues.get(Contracts.REF_QTY_STEPS).toString() : "";
                lastModifiedTime = mapValues.get(Contracts.LAST_MODIFIED_TIME) != null ? mapValues.get(Contracts.LAST_MODIFIED_TIME).toString() : "";
                updateStatus = mapValues.get(Contracts.UPDATE_STATUS) != null ? mapValues.get(Contracts.UPDATE_STATUS).toString() : "";
                itemStatus = mapValues.get(Contracts.ITEM_STATUS) != null ? mapValues.get(Contracts.ITEM_STATUS).toString() : "";
            }

            String[] values = {itemId};

            // Updates every row whose itemId equals this record's itemId; with itemId "A7", all
            // existing "A7" rows are overwritten and rowsCount is their number.
            int rowsCount = updateRecord(context, Contracts.ITEM_ID + "=?", values);
            // Only when nothing matched is a new row added, which keeps a second sync of the same
            // item from creating a duplicate row.
            if (rowsCount <= 0) {
                insert(context);
            }
        }
    }


    /**
     * Counts all rows by fetching the full table into a cursor and reading its size, not with a
     * COUNT query.
     */
    public synchronized int getCount(Context context) {
        int count = 0;
        Cursor c = null;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            c = dbAdapter.getTableRecords(getTableName(), null, null,
                    null, null, null, null);
            if (c != null) {
                try {
                    count = c.getCount();
                    Log.e(TAG, " getValues count :: " + count);
                } finally {
                    if (c != null)
                        c.close();
                }
            } else {
                // Thrown inside the try, so it is caught below and the method returns 0, the same
                // result as an empty table.
                throw new UnsupportedOperationException("Requested provider is not available");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }


    /**
     * Returns the largest lastModifiedTime as a string, or "" if the query fails; since the column
     * is TEXT, MAX compares values as text, not as dates or numbers.
     */
    public String getMaxDate(Context context) {
        String maxUpdatedAt = "";
        Cursor c = null;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            c = dbAdapter.getTableRecords(getTableName(), new String[]{"MAX(" + Contracts.LAST_MODIFIED_TIME + ")"}, null,
                    null, null, null, null);

            try {
                // An aggregate MAX over an empty table still yields one row holding NULL, so in
                // that case this returns null rather than the "" default.
                if (c.moveToFirst())
                    return c.getString(0);
            } finally {
                if (c != null)
                    c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxUpdatedAt;
    }


    /**
     * Looks up a single item by itemId and builds a model from the first matching row; returns
     * null when nothing matches or when any step throws.
     */
    public RefrigerantItems getRefrigerantItem(Context context, String itemId) {
        Cursor c = null;
        RefrigerantItems refrigerantItems = null;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            String whClause = Contracts.ITEM_ID + " =? ";

            String[] selectionArgs = {itemId};
            c = dbAdapter.getTableRecords(getTableName(), null, whClause, selectionArgs, null, null, null);
            // The count is read before the null check, so a null cursor fails here and the method
            // returns null through the catch block.
            Log.d(TAG, "getRefrigerantItem,tableRecords :" + c.getCount());
            if (c != null) {
                try {
                    // Only the first row is read, so if several rows share the itemId the others
                    // are ignored.
                    if (c.moveToFirst()) {
                        refrigerantItems = new RefrigerantItems();
                        refrigerantItems.setItemId(c.getString(c.getColumnIndex(Contracts.ITEM_ID)));
                        refrigerantItems.setItemName(c.getString(c.getColumnIndex(Contracts.ITEM_NAME)));
                        refrigerantItems.setIsRefrigerantItem(c.getString(c.getColumnIndex(Contracts.IS_REFRIGERANT_ITEM)));
                        refrigerantItems.setItemStatus(c.getString(c.getColumnIndex(Contracts.ITEM_STATUS)));
                        refrigerantItems.setLastModifiedTime(c.getString(c.getColumnIndex(Contracts.LAST_MODIFIED_TIME)));
                        refrigerantItems.setRefQtyMax(c.getString(c.getColumnIndex(Contracts.REF_QTY_MAX)));
                        refrigerantItems.setRefQtyMin(c.getString(c.getColumnIndex(Contracts.REF_QTY_MIN)));
                        refrigerantItems.setRefQtySteps(c.getString(c.getColumnIndex(Contracts.REF_QTY_STEPS)));
                        refrigerantItems.setUpdateStatus(c.getString(c.getColumnIndex(Contracts.UPDATE_STATUS)));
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
        return refrigerantItems;
    }


}

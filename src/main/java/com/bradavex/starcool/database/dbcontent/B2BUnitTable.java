/*
 * Keeps business unit records in the local b2bUnit table and turns rows back into B2BUnitIdModel
 * objects. addB2BUnitIdToLocalDb copies each server item's data map into the instance fields, then
 * updates the row with the same b2bUnitId or inserts a new one; toContentValues supplies the
 * column values from those fields. Every column is text, so reading back parses the item and
 * update statuses as integers and the addresses text as JSON into a ClaimAddressResponse with
 * Gson. getAllB2BUnit returns every row, getB2BUnit the first row for one id, and getCount and
 * getMaxDate give the row count and the latest modification time, each falling back to a default
 * on error.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvalia.android.api.IClientObject;
import com.bradavex.starcool.data.response.warranty.claim.ClaimAddressResponse;
import com.bradavex.starcool.database.DBAdapter;
import com.bradavex.starcool.database.dbmodels.B2BUnitIdModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class B2BUnitTable extends BaseContent {

    /**
     * Stored as the text of the server's "addresses" value; reading parses it with Gson into
     * ClaimAddressResponse, so the text must be JSON of that shape for the read to succeed.
     */
    private String addresses;

    private String b2bUnitId;

    private String companyId;

    private String itemStatus;

    private String lastModifiedTime;

    private String maerskline;

    private String onlyMaerskline;

    private String unitName;

    private String recordId;

    private String updateStatus;

    private final String TAG = B2BUnitTable.class.getSimpleName();

    /**
     * Puts nine fields into the nine columns declared in CREATE_TABLE; the staging fields must be
     * set for the current item before this runs.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(Contracts.ADDRESSESS, addresses);
        cv.put(Contracts.B2BUNITID, b2bUnitId);
        cv.put(Contracts.COMPANY_ID, companyId);
        cv.put(Contracts.ITEM_STATUS, itemStatus);
        cv.put(Contracts.LAST_MODIFIED_TIME, lastModifiedTime);
        cv.put(Contracts.MAERSKLINE, maerskline);
        cv.put(Contracts.ONLY_MAERSKLINE, onlyMaerskline);
        cv.put(Contracts.UNIT_NAME, unitName);
        cv.put(Contracts.UPDATE_STATUS, updateStatus);
        return cv;
    }

    @Override
    public void restore(Cursor cursor, int moduleId) {

    }

    @Override
    protected String getTableName() {
        return Contracts.TABLE_NAME;
    }

    /**
     * Column names and the table definition. Every column is TEXT, so numeric statuses are stored
     * as strings and converted back with Integer.parseInt when read.
     */
    public interface Contracts {
        String ADDRESSESS = "addresses";
        String B2BUNITID = "b2bUnitId";
        String COMPANY_ID = "companyId";
        String ITEM_STATUS = "itemStatus";
        String LAST_MODIFIED_TIME = "lastModifiedTime";
        String MAERSKLINE = "maerskline";
        String ONLY_MAERSKLINE = "onlyMaerskline";
        String UNIT_NAME = "unitName";
        String TABLE_NAME = "b2bUnit";
        String UPDATE_STATUS = "updateStatus";

        // Statement to create table
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME +
                "(" + ADDRESSESS + " TEXT " +
                "," + B2BUNITID + " TEXT " +
                "," + COMPANY_ID + " TEXT " +
                "," + ITEM_STATUS + " TEXT " +
                "," + LAST_MODIFIED_TIME + " TEXT " +
                "," + MAERSKLINE + " TEXT " +
                "," + ONLY_MAERSKLINE + " TEXT " +
                "," + UNIT_NAME + " TEXT " +
                "," + UPDATE_STATUS + " TEXT " + ")";
    }

    /**
     * A null list does nothing and an empty one loops zero times. Each item either updates the row
     * with its b2bUnitId or, when no row matched, is inserted. Missing map keys become empty
     * strings.
     */
    public void addB2BUnitIdToLocalDb(Context context, List<IClientObject> mItems) {
        if (mItems != null) {
            for (IClientObject object : mItems) {
                Map<String, Object> map = object.getData();
                if (map != null) {
                    addresses = map.get("addresses") != null ? map.get("addresses").toString() : "";
                    b2bUnitId = map.get("b2bUnitId") != null ? map.get("b2bUnitId").toString() : "";
                    companyId = map.get("companyId") != null ? map.get("companyId").toString() : "";
                    itemStatus = map.get("itemStatus") != null ? map.get("itemStatus").toString() : "";
                    lastModifiedTime = map.get("lastModifiedTime") != null ? map.get("lastModifiedTime").toString() : "";
                    maerskline = map.get("maerskline") != null ? map.get("maerskline").toString() : "";
                    onlyMaerskline = map.get("onlyMaerskline") != null ? map.get("onlyMaerskline").toString() : "";
                    unitName = map.get("unitName") != null ? map.get("unitName").toString() : "";
                    updateStatus = map.get("updateStatus") != null ? map.get("updateStatus").toString() : "";
                }
                // The id just staged is the only argument for the "b2bUnitId=?" selection of the
                // update.
                String[] strings = {b2bUnitId};
                int updateCount = updateRecord(context, Contracts.B2BUNITID + "=?", strings);
                if (updateCount <= 0) {
                    insert(context);
                }
            }
        }
    }

    /**
     * Counts all rows in the table. The exception thrown for a null cursor is caught by the outer
     * catch, so any failure yields 0.
     */
    public synchronized int getCount(Context context) {

        int count = 0;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), null, null, null, null, null, null);

            if (cursor == null) {
                throw new UnsupportedOperationException("Requested provider is not available");
            } else {
                try {
                    count = cursor.getCount();
                    Log.e(TAG, " getValues count :: " + count);

                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Builds one model per row of the table. Any exception inside the loop ends it in
     * the catch, so the list keeps only the rows read before the failing one.
     */
    public List<B2BUnitIdModel> getAllB2BUnit(Context context) {
        Log.d(TAG, "getAllB2BUnit: ");
        List<B2BUnitIdModel> b2BUnitIdModels = new ArrayList<>();
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            String[] strings = {"1"};
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), null, null, null, null, null, null);

            if (cursor == null) {
                throw new UnsupportedOperationException("Requested provider is not available");
            } else {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            B2BUnitIdModel b2BUnitIdModel = new B2BUnitIdModel();
                            b2BUnitIdModel.setB2bUnitId(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.B2BUNITID)));
                            b2BUnitIdModel.setCompanyId(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.COMPANY_ID)));
                            // Example: a row whose itemStatus was stored as an empty string makes
                            // parseInt throw NumberFormatException, so that row and every row
                            // after it are left out of the list.
                            b2BUnitIdModel.setItemStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.ITEM_STATUS))));
                            b2BUnitIdModel.setLastModifiedTime(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.LAST_MODIFIED_TIME)));
                            b2BUnitIdModel.setMaerskline(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.MAERSKLINE)));
                            b2BUnitIdModel.setOnlyMaerskline(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.ONLY_MAERSKLINE)));
                            b2BUnitIdModel.setUnitName(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.UNIT_NAME)));
                            b2BUnitIdModel.setUpdateStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.UPDATE_STATUS))));
                            String claimAddressess = cursor.getString(cursor.getColumnIndexOrThrow(Contracts.ADDRESSESS));
                            Log.d(TAG, "getAllB2BUnit , claimAddresses json String  :" + claimAddressess);
                            // Gson needs a Type for the target; for the non-generic
                            // ClaimAddressResponse this token names that class, and a NULL column
                            // makes fromJson return null.
                            Type type = new TypeToken<ClaimAddressResponse>() {
                            }.getType();
                            ClaimAddressResponse claimAddressResponse = new Gson().fromJson(claimAddressess, type);
                            b2BUnitIdModel.setClaimAddressResponse(claimAddressResponse);
                            b2BUnitIdModels.add(b2BUnitIdModel);
                        } while (cursor.moveToNext());
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getAllB2BUnit :" + b2BUnitIdModels.size());
        return b2BUnitIdModels;
    }

    /**
     * Returns the first row whose b2bUnitId equals the argument. When nothing matches or any step
     * throws, an unfilled model is returned rather than null.
     */
    public B2BUnitIdModel getB2BUnit(Context context, String businessUntiId) {
        Log.d(TAG, "getB2BUnit ,businessUntiId :" + businessUntiId);
        B2BUnitIdModel b2BUnitIdModel = new B2BUnitIdModel();
        try {

            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            String[] strings = {businessUntiId};
            // The literal column name in this selection is the same as Contracts.B2BUNITID.
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), null, "b2bUnitId =? ", strings, null, null, null);
            Log.d(TAG, "getB2BUnit,tableRecords :" + cursor.getCount());
            if (cursor == null) {
                throw new UnsupportedOperationException("Requested provider is not available");
            } else {
                try {
                    if (cursor.moveToFirst()) {
                        b2BUnitIdModel.setB2bUnitId(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.B2BUNITID)));
                        b2BUnitIdModel.setCompanyId(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.COMPANY_ID)));
                        // Both statuses must hold integer text here; anything else throws, the
                        // catch takes it, and the model keeps only the fields set before the
                        // failing line.
                        b2BUnitIdModel.setItemStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.ITEM_STATUS))));
                        b2BUnitIdModel.setLastModifiedTime(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.LAST_MODIFIED_TIME)));
                        b2BUnitIdModel.setMaerskline(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.MAERSKLINE)));
                        b2BUnitIdModel.setOnlyMaerskline(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.ONLY_MAERSKLINE)));
                        b2BUnitIdModel.setUnitName(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.UNIT_NAME)));
                        b2BUnitIdModel.setUpdateStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.UPDATE_STATUS))));
                        String claimAddressess = cursor.getString(cursor.getColumnIndexOrThrow(Contracts.ADDRESSESS));
                        Log.d(TAG, "getAllB2BUnit , claimAddresses json String  :" + claimAddressess);
                        Type type = new TypeToken<ClaimAddressResponse>() {
                        }.getType();
                        ClaimAddressResponse claimAddressResponse = new Gson().fromJson(claimAddressess, type);
                        b2BUnitIdModel.setClaimAddressResponse(claimAddressResponse);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b2BUnitIdModel;
    }

    /**
     * Takes MAX over the text column lastModifiedTime, so values compare as strings. An empty
     * table yields one NULL value, which can come back as null; the empty string is returned only
     * when the query itself fails.
     */
    public String getMaxDate(Context context) {

        String maxDate = "";
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            String columns[] = {"MAX(" + Contracts.LAST_MODIFIED_TIME + ")"};
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), columns, null, null, null, null, null);
            try {
                if (cursor.moveToFirst())
                    return cursor.getString(0);
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxDate;

    }

}

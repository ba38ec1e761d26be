/*
 * Stores one employee's business-unit location and claim-email settings in the userLocationDetails
 * SQLite table through the BaseContent helpers. addRecord copies a UserLocationDbModel into the
 * instance fields and then calls the inherited updateRecord, calling insert only if that reports
 * no rows changed. Neither call is passed a values map here, and toContentValues builds its column
 * map from those same fields. getRecord reads the first row back into a model, and getCount counts
 * the rows. Both readers use DBAdapter.getTableRecords and close the cursor in a finally block.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.bradavex.starcool.database.DBAdapter;
import com.bradavex.starcool.database.dbmodels.UserLocationDbModel;

public class UserLocationTable extends BaseContent {

    private final String TAG = UserLocationTable.class.getSimpleName();

    /**
     * Per-instance copy of the last record passed to addRecord. Each field maps one-to-one to a
     * column in Contracts, and all of them stay null until addRecord runs with a non-null model.
     */
    private String empId;
    private String bUnitId;
    private String bAddress;
    private String bAddressId;
    private String b2bUnitAddressPK;
    private String eBusinessOption;
    private String claimViaEmail;
    private String customerId;
    private String approvarEmailId;
    private String claimEmail;


    @Override
    protected String getTableName() {
        return Contracts.TABLE_NAME;
    }

    @Override
    public ContentValues toContentValues() {

        // Every column is put even when its field is null, so a null field is written as SQL NULL
        // instead of being left out of the map.
        ContentValues cv = new ContentValues();
        cv.put(Contracts.EMPLOYEE_ID, empId);
        cv.put(Contracts.B2B_UNIT_ID, bUnitId);
        cv.put(Contracts.ADDRESS, bAddress);
        cv.put(Contracts.ADDRESS_ID, bAddressId);
        cv.put(Contracts.B2B_UNIT_ADDRESS_PK, b2bUnitAddressPK);
        cv.put(Contracts.E_BUSINESS_OPTION, eBusinessOption);
        cv.put(Contracts.CLAIM_VIA_EMAIL, claimViaEmail);
        cv.put(Contracts.CUSTOMER_ID, customerId);
        cv.put(Contracts.APPROVAR_EMAIL_ID, approvarEmailId);
        cv.put(Contracts.CLAIM_EMAIL, claimEmail);

        return cv;
    }

    @Override
    public void restore(Cursor cursor, int moduleId) {

    }

    /* Class containing commonly used columns in querying or setting. */
    public interface Contracts {
        String TABLE_NAME = "userLocationDetails";

        String EMPLOYEE_ID = "employeeId";
        String B2B_UNIT_ID = "b2bUnitId";
        String ADDRESS = "address";
        String ADDRESS_ID = "addressId";
        String B2B_UNIT_ADDRESS_PK = "b2bUnitAddressPK";
        String E_BUSINESS_OPTION = "eBusinessOption";
        String CLAIM_VIA_EMAIL = "claimViaEmail";
        String CUSTOMER_ID = "customerId";
        String APPROVAR_EMAIL_ID = "approvarEmailId";
        String CLAIM_EMAIL = "claimEmail";


        /**
         * All columns are TEXT and there is no primary key or unique constraint. Only addRecord,
         * which updates before it inserts, keeps a single row per employee id.
         */
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + EMPLOYEE_ID + " TEXT "
                + "," + B2B_UNIT_ID + " TEXT "
                + "," + ADDRESS + " TEXT "
                + "," + ADDRESS_ID + " TEXT "
                + "," + B2B_UNIT_ADDRESS_PK + " TEXT "
                + "," + E_BUSINESS_OPTION + " TEXT "
                + "," + CLAIM_VIA_EMAIL + " TEXT "
                + "," + CUSTOMER_ID + " TEXT "
                + "," + APPROVAR_EMAIL_ID + " TEXT "
                + "," + CLAIM_EMAIL + " TEXT "
                + ")";

    }

    public void addRecord(Context context, UserLocationDbModel userLocationDbModel) {

        // Copies every model value into the fields that toContentValues reads, before the update
        // or insert below runs.
        if (userLocationDbModel != null) {
            empId = userLocationDbModel.getEmpId();
            bUnitId = userLocationDbModel.getbUnitId();
            bAddress = userLocationDbModel.getbAddress();
            bAddressId = userLocationDbModel.getbAddressId();
            b2bUnitAddressPK = userLocationDbModel.getB2bUnitAddressPK();
            eBusinessOption = userLocationDbModel.geteBusinessOption();
            claimViaEmail = userLocationDbModel.getClaimViaEmail();
            approvarEmailId = userLocationDbModel.getApprovarEmailId();
            customerId = userLocationDbModel.getCustomerId();
            claimEmail = userLocationDbModel.getClaimEmail();
        }

        // Matches existing rows by employee id. For example, a second call for employee E1
        // rewrites E1's row instead of adding another, and insert runs only when updateRecord
        // returns zero or less.
        String whereClause = Contracts.EMPLOYEE_ID + " =? ";
        String[] whereArgs = {userLocationDbModel.getEmpId()};

        int isUpdated = updateRecord(context, whereClause, whereArgs);
        if (isUpdated <= 0) {
            insert(context);
        }
    }

    public UserLocationDbModel getRecord(Context context){
        UserLocationDbModel userLocationDbModel = null;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            // All six filter arguments after the table name are null, so every row in the table is
            // returned, in no set order.
            Cursor c = dbAdapter.getTableRecords(getTableName(), null, null, null, null, null, null);
            // This exception is caught by the outer catch, so a missing cursor ends in a null
            // result, the same as an empty table.
            if (c == null) {
                throw new UnsupportedOperationException("Requested provider is not available");
            }
            try {
                // Only the first row is read; any further rows are ignored.
                if (c.moveToFirst()) {
                    userLocationDbModel = new UserLocationDbModel();
                    userLocationDbModel.setEmpId(c.getString(c.getColumnIndex(Contracts.EMPLOYEE_ID)));
                    userLocationDbModel.setbUnitId(c.getString(c.getColumnIndex(Contracts.B2B_UNIT_ID)));
                    userLocationDbModel.setbAddress(c.getString(c.getColumnIndex(Contracts.ADDRESS)));
                    userLocationDbModel.setbAddressId(c.getString(c.getColumnIndex(Contracts.ADDRESS_ID)));
                    userLocationDbModel.setB2bUnitAddressPK(c.getString(c.getColumnIndex(Contracts.B2B_UNIT_ADDRESS_PK)));
                    userLocationDbModel.seteBusinessOption(c.getString(c.getColumnIndex(Contracts.E_BUSINESS_OPTION)));
                    userLocationDbModel.setClaimViaEmail(c.getString(c.getColumnIndex(Contracts.CLAIM_VIA_EMAIL)));
                    userLocationDbModel.setApprovarEmailId(c.getString(c.getColumnIndex(Contracts.APPROVAR_EMAIL_ID)));
                    userLocationDbModel.setCustomerId(c.getString(c.getColumnIndex(Contracts.CUSTOMER_ID)));
                    userLocationDbModel.setClaimEmail(c.getString(c.getColumnIndex(Contracts.CLAIM_EMAIL)));
                }
            } finally {
                // Closing in finally releases the cursor even if one of the column lookups throws.
                c.close();
            }

        } catch (Exception e) {
        }
        // Null when the table is empty or any step above threw, because the empty catch discards
        // the error; callers must check for null.
        return userLocationDbModel;
    }

    /**
     * Counts every row by loading an unfiltered cursor and reading its size. synchronized
     * serialises calls on this instance only, and any failure is printed and yields 0.
     */
    public synchronized int getCount(Context context){
        int count = 0;

     /*A filter declaring which
     columns to return*/
        String[] projection = null;
        /*A filter declaring which
        rows to return */
        String selection = null;
       /* You may include ?s in selection,
       which will be replaced by
       the values from selectionArgs*/
        String[] selectionArgs = null;
      /* How to order the rows */
        String ordering = null;

        String groupBy = null;
        String having = null;

        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            Cursor c = dbAdapter.getTableRecords(getTableName(), projection, selection, selectionArgs, groupBy, having, ordering);
            if (c == null) {
                throw new UnsupportedOperationException("Requested provider is not available");
            }
            try {
                count = c.getCount();
                Log.e(TAG, " getValues count :: " + count);
            } finally {
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

}

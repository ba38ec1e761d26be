/*
 * Stores one row of container details per container number in the container_details table and
 * reads it back. addContainerDetails copies a model into the six fields and then updates the row
 * keyed by that number, inserting when nothing matched. getContainerDetails queries by number and
 * fills a fresh model. updateContainerDetails changes only the claim type, creating a minimal row
 * if none exists. Table access goes through the BaseContent helpers and DBAdapter, and the column
 * names and schema live in Contracts.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bradavex.starcool.database.DBAdapter;
import com.bradavex.starcool.database.dbmodels.ContainerDetailsModel;

public class ContainerDetailsTable extends BaseContent {

    /**
     * These fields hold the values of the last model passed to addContainerDetails.
     * toContentValues reads them, so they must be set before it is used.
     */
    private String containerNumber;
    private String containerIsActive;
    private String containerDeliveryDate;
    private String containerInstallationDate;
    private String containerClaimType;
    private String containerOwnerId;

    @Override
    protected String getTableName() {
        return Contracts.TABLE_NAME;
    }

    @Override
    public ContentValues toContentValues() {
        // Every column, including the primary key, is put even when its field is null, so a value
        // left unset in the model becomes a null entry.
        ContentValues cv = new ContentValues();
        cv.put(Contracts.CONTAINER_NUMBER, containerNumber);
        cv.put(Contracts.CONTAINER_IS_ACTIVE, containerIsActive);
        cv.put(Contracts.CONTAINER_DELIVERY_DATE, containerDeliveryDate);
        cv.put(Contracts.CONTAINER_INSTALLATION_DATE, containerInstallationDate);
        cv.put(Contracts.CONTAINER_CLAIM_TYPE, containerClaimType);
        cv.put(Contracts.CONTAINER_OWNER_ID, containerOwnerId);
        return cv;
    }

    @Override
    public void restore(Cursor c, int position) {

    }

    /**
     * Upsert keyed on containerNumber. The fields are set first because the update and insert
     * calls that follow take no values argument. A zero or negative count from the update means no
     * row had this number, so a new row is inserted. Because the number is the primary key, at
     * most one row can exist per number.
     */
    public void addContainerDetails(Context context, ContainerDetailsModel containerDetailsModel) {
        containerNumber = containerDetailsModel.getContainerNumber();
        containerIsActive = containerDetailsModel.getContainerIsActive();
        containerDeliveryDate = containerDetailsModel.getContainerDeliveryDate();
        containerInstallationDate = containerDetailsModel.getContainerInstallationDate();
        containerOwnerId = containerDetailsModel.getContainerOwnerId();
        containerClaimType = containerDetailsModel.getContainerClaimType();

        String[] whereArgs = {containerNumber};
        int isUpdated = updateRecord(context, Contracts.CONTAINER_NUMBER + "=?", whereArgs);
        if (isUpdated <= 0)
            insert(context);
    }

    /**
     * Returns a model whose fields stay unset when no row matches or the query fails. Callers
     * cannot tell a missing container from an error by the return value alone.
     */
    public ContainerDetailsModel getContainerDetails(Context context, String containerNumber) {

        ContainerDetailsModel containerDetailsModel = new ContainerDetailsModel();
        Cursor cursor;
        String[] whereArgs = {containerNumber};

        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            cursor = dbAdapter.getTableRecords(getTableName(), null, Contracts.CONTAINER_NUMBER + "=?", whereArgs, null, null, null);
            if (cursor != null) {
                try {
                    // Only the first row is read, and the primary key allows at most one anyway.
                    if (cursor.moveToFirst()) {
                        containerDetailsModel.setContainerNumber(cursor.getString(cursor.getColumnIndex(Contracts.CONTAINER_NUMBER)));
                        containerDetailsModel.setContainerIsActive(cursor.getString(cursor.getColumnIndex(Contracts.CONTAINER_IS_ACTIVE)));
                        containerDetailsModel.setContainerDeliveryDate(cursor.getString(cursor.getColumnIndex(Contracts.CONTAINER_DELIVERY_DATE)));
                        containerDetailsModel.setContainerInstallationDate(cursor.getString(cursor.getColumnIndex(Contracts.CONTAINER_INSTALLATION_DATE)));
                        containerDetailsModel.setContainerClaimType(cursor.getString(cursor.getColumnIndex(Contracts.CONTAINER_CLAIM_TYPE)));
                        containerDetailsModel.setContainerOwnerId(cursor.getString(cursor.getColumnIndex(Contracts.CONTAINER_OWNER_ID)));
                    }

                } finally {
                    cursor.close();
                }
            } else {
                // This is thrown inside the outer try, so it is caught and printed below and the
                // empty model is returned.
                throw new UnsupportedOperationException("Requested provider is not available");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return containerDetailsModel;
    }

    /**
     * Changes only the claim type of the row with this number. If no row matched, it inserts one
     * instead.
     */
    public void updateContainerDetails(Context context, String containerNumber, String containerClaimType) {

        String[] whereArgs = {containerNumber};
        ContentValues cv = new ContentValues();
        // String.valueOf turns a null claim type into the text "null" rather than a SQL NULL.
        cv.put(Contracts.CONTAINER_CLAIM_TYPE, String.valueOf(containerClaimType));
        int isUpdated = updateRecord(context, Contracts.CONTAINER_NUMBER + "=? ", whereArgs, cv);
        if (isUpdated <= 0) {
            // The key is added only on the insert path. A newly created row therefore holds just
            // the number and claim type, and its other columns stay NULL.
            cv.put(Contracts.CONTAINER_NUMBER, containerNumber);
            insert(context, cv);
        }
    }

    public interface Contracts {
        String TABLE_NAME = "container_details";

        String CONTAINER_NUMBER = "containerNumber";
        String CONTAINER_IS_ACTIVE = "containerIsActive";
        String CONTAINER_DELIVERY_DATE = "containerDeliveryDate";
        String CONTAINER_INSTALLATION_DATE = "containerInstallationDate";
        String CONTAINER_OWNER_ID = "containerOwnerId";
        String CONTAINER_CLAIM_TYPE = "containerClaimType";
        /**
         * containerNumber is the primary key, which is what keeps one row per container under the
         * update-then-insert pattern above.
         */
        String CREATE_TABLE = "CREATE TABLE " +

                TABLE_NAME + "(" +
                CONTAINER_NUMBER + " TEXT PRIMARY KEY," +
                CONTAINER_IS_ACTIVE + " TEXT  ," +
                CONTAINER_DELIVERY_DATE + " TEXT ," +
                CONTAINER_INSTALLATION_DATE + " TEXT ," +
                CONTAINER_CLAIM_TYPE + " TEXT ," +
                CONTAINER_OWNER_ID + " TEXT )";
    }
}

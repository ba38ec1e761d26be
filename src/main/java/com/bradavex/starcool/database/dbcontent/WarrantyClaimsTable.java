/*
 * Records warranty claims in the warranty_claims table by flattening a DraftMainModel into JSON
 * text columns, its keys, a value and a caller-supplied date. addToWarrantyClaim is the only
 * writer, and each call appends a new row through the inherited insert. toContentValues returns an
 * empty map because that method builds its own.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bradavex.starcool.model.warranty.DraftMainModel;

public class WarrantyClaimsTable extends BaseContent {
    @Override
    protected String getTableName() {
        return Contracts.TABLE_NAME;
    }

    @Override
    public ContentValues toContentValues() {
        return new ContentValues();
    }

    @Override
    public void restore(Cursor cursor, int moduleId) {

    }

    public interface Contracts {
        String TABLE_NAME = "warranty_claims";

        String CONTAINER_NO = "container_no";
        String PART_ID = "part_id";
        String USER_LOCATION = "user_location";
        String ABOUT_REPAIR = "about_repair";
        String PART_DETAILS = "part_details";

        String VALUE = "value";

        String DATE = "date";

        /**
         * SQLite assigns the INTEGER PRIMARY KEY id on insert. No other column is unique, so the
         * same container and part can appear in several claim rows.
         */
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + "id INTEGER PRIMARY KEY"
                + "," + CONTAINER_NO + " TEXT "
                + "," + PART_ID + " TEXT "
                + "," + DATE + " TEXT "
                + "," + USER_LOCATION + " TEXT "
                + "," + ABOUT_REPAIR + " TEXT "
                + "," + PART_DETAILS + " TEXT "
                + "," + VALUE + " TEXT "
                + ")";

    }

    public void addToWarrantyClaim(Context context, DraftMainModel draftMainModel, String date){
        try {
            ContentValues cv = new ContentValues();

            // A missing sub-model is stored as an empty string, not NULL, so readers see "" for
            // that step.
            cv.put(Contracts.ABOUT_REPAIR,(draftMainModel.getAboutRepairModel() != null ? draftMainModel.getAboutRepairModel().getJson() : ""));
            cv.put(Contracts.PART_DETAILS,(draftMainModel.getPartDetailsModel() != null ? draftMainModel.getPartDetailsModel().getJson() : ""));
            cv.put(Contracts.USER_LOCATION,(draftMainModel.getUserLocationModel() != null ? draftMainModel.getUserLocationModel().getJson() : ""));

            // Container and part come from the user-location model alone. If it is null, both keys
            // are empty strings even when the other sub-models are present.
            cv.put(Contracts.CONTAINER_NO,(draftMainModel.getUserLocationModel() != null ? draftMainModel.getUserLocationModel().getContainerNo() : ""));
            cv.put(Contracts.PART_ID,(draftMainModel.getUserLocationModel() != null ? draftMainModel.getUserLocationModel().getPartId() : ""));

            // The value column is taken only from the part-details model.
            cv.put(Contracts.VALUE,(draftMainModel.getPartDetailsModel() != null ? draftMainModel.getPartDetailsModel().getValueJson() : ""));

            cv.put(Contracts.DATE,date);

            // Always inserts and never updates. An exception while building cv, for example from a
            // getJson call, is printed and dropped before insert runs, so that call writes no row.
            insert(context,cv);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}

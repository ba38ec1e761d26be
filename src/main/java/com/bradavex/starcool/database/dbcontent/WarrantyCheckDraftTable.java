/*
 * Keeps in-progress warranty-check drafts in the warranty_check_draft table, in rows keyed by
 * container number and part id. Each form step is stored as JSON text in its own column, next to a
 * JSON value column and a completion flag. addToDraft upserts one step's JSON for a container and
 * part, and addOrUpdateFlagCompleteInfo sets the flag for a whole container. The readers query
 * through DBAdapter.getTableRecords, close each cursor in finally, and turn rows back into
 * strings, Gson-parsed Value objects or DraftMainModel objects. On failure a reader prints the
 * error and returns what it had gathered so far, which starts as an empty string, an empty list or
 * zero.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.database.DBAdapter;
import com.bradavex.starcool.model.warranty.AboutRepairModel;
import com.bradavex.starcool.model.warranty.BaseWarranty;
import com.bradavex.starcool.model.warranty.ConfirmPartsListModel;
import com.bradavex.starcool.model.warranty.DraftMainModel;
import com.bradavex.starcool.model.warranty.PartDetailsModel;
import com.bradavex.starcool.model.warranty.UserLocationModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class WarrantyCheckDraftTable extends BaseContent {

    private final String TAG = WarrantyCheckDraftTable.class.getSimpleName();


    @Override
    protected String getTableName() {
        return Contracts.TABLE_NAME;
    }

    @Override
    public ContentValues toContentValues() {
        // Returns an empty map; every write in this class builds its own ContentValues and passes
        // it straight to updateRecord or insert.
        return new ContentValues();
    }

    @Override
    public void restore(Cursor cursor, int moduleId) {

    }

    /* Class containing commonly used columns in querying or setting. */
    public interface Contracts {
        String TABLE_NAME = "warranty_check_draft";

        String CONTAINER_NO = "container_no";
        String PART_ID = "part_id";
        String USER_LOCATION = "user_location";
        String ABOUT_REPAIR = "about_repair";
        String PART_DETAILS = "part_details";
        String CONFIRMED_PARTS_LIST = "confirmed_parts_list";
        String IS_INFO_COMPLETED = "is_info_completed";
        String VALUE = "value";

        /**
         * SQLite fills an INTEGER PRIMARY KEY column automatically on insert, so no write here
         * sets id. container_no and part_id are plain TEXT with no uniqueness constraint.
         */
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + "id INTEGER PRIMARY KEY"
                + "," + CONTAINER_NO + " TEXT "
                + "," + PART_ID + " TEXT "
                + "," + USER_LOCATION + " TEXT "
                + "," + ABOUT_REPAIR + " TEXT "
                + "," + PART_DETAILS + " TEXT "
                + "," + CONFIRMED_PARTS_LIST + " TEXT "
                + "," + IS_INFO_COMPLETED + " TEXT "
                + "," + VALUE + " TEXT "
                + ")";

    }

    /**
     * Writes one step of a draft for the container and part that baseWarranty carries. Rows
     * matching both keys are updated first, and a new row is inserted only if none changed.
     */
    public void addToDraft(Context context, BaseWarranty baseWarranty){
        String whereClause = Contracts.CONTAINER_NO + " =? AND " + Contracts.PART_ID + " =?" ;
        String[] whereArgs = {baseWarranty.getContainerNo(),baseWarranty.getPartId()};

        ContentValues cv = new ContentValues();
        // The target column comes from the model itself. For example, a model whose getColumnName
        // returns about_repair fills only that column, and the update leaves the other step
        // columns of an existing row as they were.
        cv.put(baseWarranty.getColumnName(),baseWarranty.getJson());

        // The keys are put into cv so that the insert fallback creates a row that the same where
        // clause finds on later calls.
        cv.put(Contracts.CONTAINER_NO,baseWarranty.getContainerNo());
        cv.put(Contracts.PART_ID,baseWarranty.getPartId());


        // Only these three model types also write the value column, so the last such addToDraft
        // call for a container and part decides its contents. Any other model type leaves value as
        // it was, or null on a fresh insert.
        if (baseWarranty instanceof UserLocationModel || baseWarranty instanceof PartDetailsModel || baseWarranty instanceof AboutRepairModel) {
            if (baseWarranty instanceof PartDetailsModel) {
                cv.put(Contracts.VALUE, ((PartDetailsModel) baseWarranty).getValueJson());
            } else if (baseWarranty instanceof AboutRepairModel) {
                cv.put(Contracts.VALUE, ((AboutRepairModel) baseWarranty).getValueJson());
            } else {
                cv.put(Contracts.VALUE, ((UserLocationModel) baseWarranty).getValueJson());
            }

        }

        // Example: a PartDetailsModel for C1/P1 rewrites part_details and value on the existing
        // C1/P1 row. If updateRecord returns zero or less, the same map, keys included, is
        // inserted as a new row.
        int isUpdated = updateRecord(context, whereClause, whereArgs,cv);
        if (isUpdated <= 0) {
            insert(context,cv);
        }
    }

    /**
     * Reads one step column for a container and part, and columnName must be a column of this
     * table. Returns the first matching row's text, which is null if that column was never
     * written, or an empty string when no row matches or the query fails.
     */
    public String getFromDraft(Context context,String columnName,String containerNo,String partId){
        String value = "";
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);

            String whereClause = Contracts.CONTAINER_NO + " =? AND " + Contracts.PART_ID + " =?" ;
            String[] whereArgs = {containerNo,partId};

            // The requested column is part of the projection, so getColumnIndex below finds it in
            // the cursor.
            String[] column = {Contracts.CONTAINER_NO,Contracts.PART_ID,columnName};

            Cursor c = dbAdapter.getTableRecords(getTableName(), column, whereClause, whereArgs,null,null,null);
            if (c == null) {
                throw new UnsupportedOperationException("Requested provider is not available");
            }
            try {
                if (c.moveToFirst()) {
                    value = c.getString(c.getColumnIndex(columnName));
                }
                Log.e("BaseContent::", " getFromDraft  :: " + value);
            } finally {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Scans every row of the container and returns the first non-empty user_location, so it works
     * whichever part row holds the location.
     */
    public String getUserLocationFromDraft(Context context,String containerNo){
        String userLocJson = "";
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);

            String whereClause = Contracts.CONTAINER_NO + " =? ";
            String[] whereArgs = {containerNo};

            String[] column = {Contracts.CONTAINER_NO,Contracts.USER_LOCATION};

            Cursor c = dbAdapter.getTableRecords(getTableName(), column, whereClause, whereArgs,null,null,null);
            if (c == null) {
                throw new UnsupportedOperationException("Requested provider is not available");
            }
            try {
                if (c.moveToFirst()) {
                   do {
                       userLocJson = c.getString(c.getColumnIndex(Contracts.USER_LOCATION));
                       if(!TextUtils.isEmpty(userLocJson)){
                           Log.e("BaseContent::", " getFromDraft  got the User and location :: " + userLocJson);
                           // Returning inside the try still runs the finally block, so the cursor
                           // is closed on this path too.
                           return userLocJson;
                       }
                   } while (c.moveToNext());
                }

            } finally {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when no row had a non-empty value. With no rows it is still the empty
        // string; otherwise it holds the last row's value, for example null when that row never
        // stored a location.
        return userLocJson;
    }

    /**
     * Builds one DraftMainModel per row of the container. Each step column is passed to the
     * matching model's fromString, and the value column is parsed with Gson into a Value.
     */
    public ArrayList<DraftMainModel> getAllFromDraft(Context context,String containerNo){
        String json = "";
        ArrayList<DraftMainModel> mainModels = new ArrayList<>();
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);

            String whereClause = Contracts.CONTAINER_NO + " =? ";
            String[] whereArgs = {containerNo};

            // A null projection fetches every column, which the loop needs because it reads all
            // eight data columns.
            Cursor c = dbAdapter.getTableRecords(getTableName(), null, whereClause, whereArgs,null,null,null);
            if (c == null) {
                throw new UnsupportedOperationException("Requested provider is not available");
            }
            try {
                if (c.moveToFirst()) {
                    do {
                        DraftMainModel draftMainModel = new DraftMainModel();
                        String aboutRepairModel = c.getString(c.getColumnIndex(Contracts.ABOUT_REPAIR));
                        String partDetailsModel = c.getString(c.getColumnIndex(Contracts.PART_DETAILS));
                        String userLocationModel = c.getString(c.getColumnIndex(Contracts.USER_LOCATION));
                        String confirmPartsListModel = c.getString(c.getColumnIndex(Contracts.CONFIRMED_PARTS_LIST));
                        String continerNo = c.getString(c.getColumnIndex(Contracts.CONTAINER_NO));
                        String partIdStr = c.getString(c.getColumnIndex(Contracts.PART_ID));
                        String valueStr = c.getString(c.getColumnIndex(Contracts.VALUE));
                        String isInfoCompletedStr = c.getString(c.getColumnIndex(Contracts.IS_INFO_COMPLETED));
                        UserLocationModel userLocationModel1 = new UserLocationModel();
                        // The result of fromString replaces the fresh instance, so the model
                        // stored below is whatever fromString returns for this row's string,
                        // including when the column is null.
                        userLocationModel1 = userLocationModel1.fromString(userLocationModel);
                        PartDetailsModel partDetailsModel1 = new PartDetailsModel();
                        partDetailsModel1 = partDetailsModel1.fromString(partDetailsModel);
                        AboutRepairModel aboutRepairModel1 = new AboutRepairModel();
                        aboutRepairModel1 = aboutRepairModel1.fromString(aboutRepairModel);
                        ConfirmPartsListModel confirmPartsListModel1 = new ConfirmPartsListModel();
                        confirmPartsListModel1 = confirmPartsListModel1.fromString(confirmPartsListModel);
                        draftMainModel.setAboutRepairModel(aboutRepairModel1);
                        draftMainModel.setUserLocationModel(userLocationModel1);
                        draftMainModel.setPartDetailsModel(partDetailsModel1);
                        draftMainModel.setConfirmPartsListModel(confirmPartsListModel1);
                        draftMainModel.setConteinerNo(continerNo);
                        draftMainModel.setPartNo(partIdStr);
                        // The TypeToken gives the plain Value type. Gson's fromJson returns null
                        // for a null string, so a row without a value gets a null Value.
                        Type type = new TypeToken<Value>() {
                        }.getType();
                        Value value = new Gson().fromJson(valueStr, type);
                        draftMainModel.setValue(value);
                        draftMainModel.setIsInfoCompleted(isInfoCompletedStr);
                        // If reading a row throws, the loop stops, but models already added are
                        // still returned because the catch only prints.
                        mainModels.add(draftMainModel);
                    } while (c.moveToNext());

                }
                Log.e("BaseContent::", " getFromDraft  :: " + json);
            } finally {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainModels;
    }

    /**
     * Uses the same row-to-model conversion as the container overload, but across all containers
     * and only for rows whose is_info_completed is set. getUnfilledCount uses the same filter, so
     * for the same table state the list size equals that count unless a row fails to read.
     */
    public ArrayList<DraftMainModel> getAllFromDraft(Context context){
        String json = "";
        ArrayList<DraftMainModel> mainModels = new ArrayList<>();
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);


            // IS NOT NULL takes no arguments, so whereArgs stays null. A flag stored as "false"
            // still passes this filter.
            String whereClause = Contracts.IS_INFO_COMPLETED + " IS NOT NULL " ;
            String[] whereArgs = null;

            Cursor c = dbAdapter.getTableRecords(getTableName(), null, whereClause, whereArgs,null,null,null);
            if (c == null) {
                throw new UnsupportedOperationException("Requested provider is not available");
            }
            try {
                if (c.moveToFirst()) {
                    do {
                        DraftMainModel draftMainModel = new DraftMainModel();
                        String aboutRepairModel = c.getString(c.getColumnIndex(Contracts.ABOUT_REPAIR));
                        String partDetailsModel = c.getString(c.getColumnIndex(Contracts.PART_DETAILS));
                        String userLocationModel = c.getString(c.getColumnIndex(Contracts.USER_LOCATION));
                        String confirmPartsListModel = c.getString(c.getColumnIndex(Contracts.CONFIRMED_PARTS_LIST));
                        String continerNo = c.getString(c.getColumnIndex(Contracts.CONTAINER_NO));
                        String partIdStr = c.getString(c.getColumnIndex(Contracts.PART_ID));
                        String valueStr = c.getString(c.getColumnIndex(Contracts.VALUE));
                        String isInfoCompletedStr = c.getString(c.getColumnIndex(Contracts.IS_INFO_COMPLETED));
                        UserLocationModel userLocationModel1 = new UserLocationModel();
                        userLocationModel1 = userLocationModel1.fromString(userLocationModel);
                        PartDetailsModel partDetailsModel1 = new PartDetailsModel();
                        partDetailsModel1 = partDetailsModel1.fromString(partDetailsModel);
                        AboutRepairModel aboutRepairModel1 = new AboutRepairModel();
                        aboutRepairModel1 = aboutRepairModel1.fromString(aboutRepairModel);
                        ConfirmPartsListModel confirmPartsListModel1 = new ConfirmPartsListModel();
                        confirmPartsListModel1 = confirmPartsListModel1.fromString(confirmPartsListModel);
                        draftMainModel.setAboutRepairModel(aboutRepairModel1);
                        draftMainModel.setUserLocationModel(userLocationModel1);
                        draftMainModel.setPartDetailsModel(partDetailsModel1);
                        draftMainModel.setConfirmPartsListModel(confirmPartsListModel1);
                        draftMainModel.setConteinerNo(continerNo);
                        draftMainModel.setPartNo(partIdStr);
                        Type type = new TypeToken<Value>() {
                        }.getType();
                        Value value = new Gson().fromJson(valueStr, type);
                        draftMainModel.setValue(value);
                        draftMainModel.setIsInfoCompleted(isInfoCompletedStr);
                        mainModels.add(draftMainModel);
                    } while (c.moveToNext());

                }
                Log.e("BaseContent::", " getFromDraft  :: " + json);
            } finally {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainModels;
    }

    /**
     * Returns one parsed Value per row of the container, in cursor order. A row whose value column
     * is null adds a null entry, and the list is empty if nothing matches or the query fails.
     */
    public ArrayList<Value> getValueDraft(Context context, String containerNo){
        ArrayList<Value> list = new ArrayList<>();
        try {
            String value = "";
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            String whereClause = Contracts.CONTAINER_NO + " =? " ;
            String[] whereArgs = {containerNo};
            String[] column = {Contracts.CONTAINER_NO,Contracts.PART_ID,Contracts.VALUE};
            Cursor c = dbAdapter.getTableRecords(getTableName(), column, whereClause, whereArgs,null,null,null);
            if (c == null) {
                throw new UnsupportedOperationException("Requested provider is not available");
            }
            try {
                if (c.moveToFirst()) {
                   do {
                       value = c.getString(c.getColumnIndex(Contracts.VALUE));
                       // Gson returns null for a null string, which is where the null entries come
                       // from.
                       Type type = new TypeToken<Value>() {
                       }.getType();
                       Value singleVal = new Gson().fromJson(value, type);
                       list.add(singleVal);
                   } while (c.moveToNext());
                }
                Log.e("BaseContent::", " getFromDraft  :: " + value);
            } finally {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Runs the same first-non-empty scan as getUserLocationFromDraft over the about_repair column;
     * returning inside the try still closes the cursor through finally.
     */
    public String getAboutRepairFromDraft(Context context,String containerNo){
        String aboutRepairJson = "";
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);

            String whereClause = Contracts.CONTAINER_NO + " =? ";
            String[] whereArgs = {containerNo};

            String[] column = {Contracts.CONTAINER_NO,Contracts.ABOUT_REPAIR};

            Cursor c = dbAdapter.getTableRecords(getTableName(), column, whereClause, whereArgs,null,null,null);
            if (c == null) {
                throw new UnsupportedOperationException("Requested provider is not available");
            }
            try {
                if (c.moveToFirst()) {
                    do {
                        aboutRepairJson = c.getString(c.getColumnIndex(Contracts.ABOUT_REPAIR));
                        if(!TextUtils.isEmpty(aboutRepairJson)){
                            Log.e("BaseContent::", " getFromDraft  got the User and location :: " + aboutRepairJson);
                            return aboutRepairJson;
                        }
                    } while (c.moveToNext());
                }

            } finally {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty string when the container has no rows; otherwise the last row's about_repair,
        // because no row had a non-empty value.
        return aboutRepairJson;
    }
    /**
     * Removes the rows that match both container and part. A failure is printed and not passed on,
     * so the caller gets no signal either way.
     */
    public void deleteFromDraft(Context context,String containerNo,String partId) {
         Log.d("DRAFT", "deleteFromDraft: ");
        String whereClause = Contracts.CONTAINER_NO + " =? AND " + Contracts.PART_ID + " = ? ";
        String[] whereArgs = {containerNo, partId};

        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            dbAdapter.deleteRecord(getTableName(), whereClause, whereArgs);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Counts rows in all containers whose about_repair has been written. An empty string stored
     * there still counts, since only SQL NULL is excluded.
     */
    public synchronized int getCount(Context context){
        int count = 0;

     /* WHERE clause (excluding the WHERE itself) */
        String whereClause = Contracts.ABOUT_REPAIR + " IS NOT NULL " ;
       /*include the WHERE arguments.
       These will replace any '?' blocks that
       are embedded in the selection above */
        String[] whereArgs= null;

     /*A filter declaring which
     columns to return*/
        String[] projection = null;
      /* How to order the rows */
        String ordering = null;

        String groupBy = null;
        String having = null;

        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            Cursor c = dbAdapter.getTableRecords(getTableName(), projection, whereClause, whereArgs, groupBy, having, ordering);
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

    /**
     * Sets is_info_completed to the text "true" or "false" (String.valueOf of the boolean) on
     * every row of the container, whatever its part id.
     */
    public void addOrUpdateFlagCompleteInfo(Context context, String containerNo, boolean isInfoCompleted){
        Log.d(TAG, "addOrUpdateFlagCompleteInfo");

        String whereClause = Contracts.CONTAINER_NO + " =? " ;
        String[] whereArgs = {containerNo};

        ContentValues cv = new ContentValues();
        cv.put(Contracts.IS_INFO_COMPLETED, String.valueOf(isInfoCompleted));

        // The update can change several rows when the container has more than one part row, and
        // any positive count skips the insert.
        int isUpdated = updateRecord(context, whereClause, whereArgs,cv);
        if (isUpdated <= 0) {
            insert(context,cv);
        }



    }

    /**
     * Counts rows whose is_info_completed has been set to either value. Rows inserted by
     * addToDraft start with a null flag and are not counted until addOrUpdateFlagCompleteInfo
     * updates them.
     */
    public synchronized int getUnfilledCount(Context context){
        int count = 0;

     /* WHERE clause (excluding the WHERE itself) */
        String whereClause = Contracts.IS_INFO_COMPLETED + " IS NOT NULL " ;
       /*include the WHERE arguments.
       These will replace any '?' blocks that
       are embedded in the selection above */
        String[] whereArgs= null;

     /*A filter declaring which
     columns to return*/
        String[] projection = null;
      /* How to order the rows */
        String ordering = null;

        String groupBy = null;
        String having = null;

        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            Cursor c = dbAdapter.getTableRecords(getTableName(), projection, whereClause, whereArgs, groupBy, having, ordering);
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

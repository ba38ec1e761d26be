/*
 * Keeps warranty parts in the warranty_items2 table, with each server field in its own column and
 * the image list stored as text. addWarrantyParts copies each client object's data map into the
 * instance fields, passing both timestamps through DateUtilsMci.getUtcDateTime. It then tries an
 * update keyed on ItemId and inserts when no row changed. toContentValues turns those same fields
 * into column values. The readers turn rows into list view models or a single Value, getMaxDate
 * and getMaxImageModifiedTime report the newest stored timestamps, and deleteRecord and
 * truncateTable remove rows.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvalia.android.api.IClientObject;
import com.bradavex.starcool.adapter.viewmodel.WarrantyListItemViewModel;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.database.DBAdapter;
import com.bradavex.starcool.database.dbmodels.WarrantyImageList;
import com.bradavex.starcool.log.utils.DateUtilsMci;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WarrantyItemTable2 extends BaseContent
{
    private final String TAG = WarrantyItemTable2.class.getSimpleName();

    /**
     * These fields hold the one record currently being written: addWarrantyParts fills them and
     * toContentValues reads them. The reading methods declare locals with the same names, so
     * reading never changes these fields.
     */
    String description, itemId, largeImageUrl, lastModifiedDate, name, status, thumbnailUrl, id, imageModifiedTime;
    String imageListData;

    public interface Contracts
    {
        // Table name
        public static final String TABLE_NAME = "warranty_items2";

        public static final String DESCRIPTION = "Description";
        public static final String ITEM_ID = "ItemId";
        public static final String LARGE_IMAGE_URL = "LargeImageURL";
        /**
         * The column is named LastModifiedDateTime, and getMaxDate repeats that name as a literal,
         * so renaming it here also requires changing that query.
         */
        public static final String LAST_MODIFIED_DATE = "LastModifiedDateTime";
        public static final String IMAGE_MODIFIED_TIME = "ImageModifiedTime";
        public static final String NAME = "Name";
        public static final String STATUS = "ItemStatus";
        public static final String IMAGE_LIST = "ImageList";
        public static final String THUMBNAIL_IMAGE_URL = "ThumbnailImageURL";
        public static final String INFO = "info";

        /**
         * Adds ImageList as a TEXT column to an existing table; CREATE_TABLE already includes this
         * column.
         */
        String ADD_IMAGE_COLUMN = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + IMAGE_LIST + " TEXT;";
        // Creating table query

        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + "id"
                + " INTEGER PRIMARY KEY,"
                + DESCRIPTION + " TEXT ,"
                + ITEM_ID + " TEXT ,"
                + LARGE_IMAGE_URL + " TEXT ,"
                + LAST_MODIFIED_DATE + " TEXT ,"
                + IMAGE_MODIFIED_TIME +  " TEXT ,"
                + NAME + " TEXT ,"
                + STATUS + " TEXT ,"
                + IMAGE_LIST + " TEXT ,"
                + THUMBNAIL_IMAGE_URL + " TEXT "
            + ")";
    }

    @Override
    public ContentValues toContentValues() {
        // id is not put here. As an INTEGER PRIMARY KEY it is SQLite's rowid, which SQLite assigns
        // when a row is inserted without it.
        ContentValues values = new ContentValues();
         values.put(Contracts.DESCRIPTION, description);
         values.put(Contracts.ITEM_ID, itemId);
         values.put(Contracts.LARGE_IMAGE_URL, largeImageUrl);
         values.put(Contracts.LAST_MODIFIED_DATE, lastModifiedDate);
         values.put(Contracts.IMAGE_MODIFIED_TIME, imageModifiedTime);
         values.put(Contracts.NAME, name);
         values.put(Contracts.STATUS, status);
         values.put(Contracts.THUMBNAIL_IMAGE_URL, thumbnailUrl);
         values.put(Contracts.IMAGE_LIST, imageListData);
        return values;
    }

    @Override
    protected String getTableName() {
        return Contracts.TABLE_NAME;
    }

    @Override
    public void restore(Cursor cursor, int moduleId) {

    }

    /**
     * Synchronized because every object in the loop overwrites the shared instance fields. Two
     * calls on the same instance running together could otherwise mix one part's fields with
     * another's. The list must be non-null.
     */
    public synchronized void addWarrantyParts(Context context, List<IClientObject> iClientObjects)
    {
        for(IClientObject clientObject : iClientObjects)
        {
            Map<String, Object> value = clientObject.getData();
            if(value != null)
            {
                // A missing key becomes "" rather than null, and present values go through
                // toString, so a numeric entry such as 42 is stored as "42".
                description = value.get("Description") != null ? value.get("Description").toString() : "";
                itemId = value.get("ItemId") != null ? value.get("ItemId").toString() : "";
                largeImageUrl = value.get("LargeImageURL") != null ? value.get("LargeImageURL").toString() : "";
                lastModifiedDate = value.get("LastModifiedDateTime") != null ? value.get("LastModifiedDateTime").toString() : "";
                // Both timestamps pass through DateUtilsMci.getUtcDateTime before storage. The MAX
                // queries compare the stored strings, so all rows need dates in the same format
                // for the maximum to be the newest one.
                if(lastModifiedDate != null)
                    lastModifiedDate = DateUtilsMci.getUtcDateTime(lastModifiedDate);
                String iDate = value.get("ImageModifiedTime") != null ? value.get("ImageModifiedTime").toString() : "";
                // Reset to null first, so a time converted for the previous object cannot carry
                // over when the condition below does not apply.
                imageModifiedTime = null;
                if(iDate != null)
                    imageModifiedTime = DateUtilsMci.getUtcDateTime(iDate);
                name = value.get("Name") != null ? value.get("Name").toString() : "";
                status = value.get("ItemStatus") != null ? value.get("ItemStatus").toString() : "";
                thumbnailUrl  = value.get("ThumbnailImageURL") != null ? value.get("ThumbnailImageURL").toString() : "";
                // The LargeImages entry is stored as its toString text. The readers parse this
                // text with Gson into WarrantyImageList.
                imageListData = value.get("LargeImages") != null ? value.get("LargeImages").toString() : "";
            }

            // The update is keyed only on ItemId, so every row with that id is overwritten. For
            // example, a new id matches nothing, updated is 0, and the part is inserted; a later
            // sync with the same id then updates 1 row instead of adding another.
            int updated = updateRecord(context, Contracts.ITEM_ID + "=?", new String[]{itemId});
            if(updated <= 0)
            {
                insert(context);
            }

        }

    }
    /**
     * Returns 0 when the cursor is null or the query throws, because the exception is caught
     * before count is set.
     */
    public int getCount(Context context){
        int count = 0;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), null,
                    null, null, null, null, null);
            if (cursor == null) {
                throw new UnsupportedOperationException(
                        "Requested provider is not available");
            }
            try {
                count = cursor.getCount();
                Log.e(TAG, " getValues count :: " + count);
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
     public List<BaseViewModel> getAllItems(Context context){
        // The list is created outside the try, so view models added before a failing row are still
        // returned. An empty table gives an empty list.
        List<BaseViewModel> itemViewModels = new ArrayList<>();
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), null,
                    null, null, null, null, null);
            if (cursor == null) {
                throw new UnsupportedOperationException(
                        "Requested provider is not available");
            }
            try {
                if (cursor.moveToFirst()) {
                    // Counts rows, not columns: with three rows, the view models receive positions
                    // 0, 1 and 2.
                    int columnIndex = 0;
                    do {
                        String name = cursor.getString(cursor.getColumnIndex(Contracts.NAME));
                        String itemId = cursor.getString(cursor.getColumnIndex(Contracts.ITEM_ID));
                        String thumbnailUrl = cursor.getString(cursor.getColumnIndex(Contracts.THUMBNAIL_IMAGE_URL));
                        String largeImageUrl = cursor.getString(cursor.getColumnIndex(Contracts.LARGE_IMAGE_URL));
                        String description = cursor.getString(cursor.getColumnIndex(Contracts.DESCRIPTION));

                        String listString = cursor.getString(cursor.getColumnIndex(Contracts.IMAGE_LIST));
                        WarrantyImageList listData = null;
                        // Parsed inside its own try, so a row whose ImageList text fails to parse
                        // keeps a null image list without stopping the loop.
                        try {
                            Type type = new TypeToken<WarrantyImageList>() {}.getType();
                            listData = new Gson().fromJson(listString, type);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        WarrantyListItemViewModel warrantyListItemViewModel = new WarrantyListItemViewModel(columnIndex,
                                            null, "", name, itemId, thumbnailUrl, largeImageUrl, description);
                        warrantyListItemViewModel.setImageList(listData);
                        itemViewModels.add(warrantyListItemViewModel);
                        columnIndex ++;
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            Log.d(TAG, "getAllItems , exce: ");
            e.printStackTrace();
        }
        return itemViewModels;
    }

    /**
     * Unlike getAllItems, this method uses getColumnIndexOrThrow and parses the image list outside
     * any inner try. A parse failure therefore reaches the outer catch and returns the Value with
     * name, ids, URLs and description set but no image list. The result is null when no row
     * matches.
     */
    public synchronized Value getValuesWithItemId(Context context, String itemId) {
        Value value = null;

        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), null,
                    Contracts.ITEM_ID + "=?", new String[]{itemId}, null, null, null);
            if (cursor == null) {
                throw new UnsupportedOperationException(
                        "Requested provider is not available");
            }
            try {

                if (cursor.moveToFirst()) {
                    value = new Value();

                    Log.d(TAG, "getValuesWithItemId :"+cursor.getString(cursor.getColumnIndexOrThrow(Contracts.NAME)));

                    value.setName(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.NAME)));
                    value.setItemId(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.ITEM_ID)));
                    value.setLargeImageUrl(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.LARGE_IMAGE_URL)));
                    value.setDescription(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.DESCRIPTION)));
                    value.setThumbnailImageUrl(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.THUMBNAIL_IMAGE_URL)));

                    String listString = cursor.getString(cursor.getColumnIndexOrThrow(Contracts.IMAGE_LIST));

                    Type type = new TypeToken<WarrantyImageList>() {}.getType();
                    WarrantyImageList listData = new Gson().fromJson(listString, type);

                    value.setWarrantyImage(listData);

                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public String getMaxDate(Context context){
        String maxDate = "";
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);

            // An aggregate without GROUP BY yields one row, so on an empty table getString(0)
            // returns null rather than the "" default. TEXT values are compared as strings.
            Cursor cursor=dbAdapter.getTableRecords(getTableName(), new String[] { "MAX(LastModifiedDateTime)" }, null,
                    null, null, null, null);
            // A null cursor makes moveToFirst throw, the close in the finally throws again, and
            // the outer catch returns "". The return inside the try runs only after the finally
            // has closed the cursor.
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return maxDate;
    }

    public String getMaxImageModifiedTime(Context context){
        String maxDate = "";
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);

            // Rows whose ImageModifiedTime is NULL are skipped by MAX. If every row is NULL, the
            // single result row holds null.
            Cursor cursor=dbAdapter.getTableRecords(getTableName(), new String[] { "MAX(ImageModifiedTime)" }, null,
                    null, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return maxDate;
    }

    /**
     * Removes only rows whose ItemId equals the given id; a failure is printed and logged, not
     * thrown.
     */
    public synchronized void deleteRecord(Context context, String itemId) {
        Log.d(TAG, "deleteRecord , itemId :"+itemId);

        String where = Contracts.ITEM_ID + "=?";
        String[] arguments = new String[] { itemId};
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            dbAdapter.deleteRecord(getTableName(), where, arguments);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "deleteRecord exe :"+e.getMessage());
        }
    }

    public synchronized void truncateTable(Context context) {
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            // Calls the deleteRecord overload that takes only the table name, with no where clause
            // or arguments.
            dbAdapter.deleteRecord(getTableName());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "deleteRecord exe :"+e.getMessage());
        }
    }
}

/*
 * Keeps warranty items in the warranty_items table. Each row holds the item's name, item id and
 * description in their own columns, plus the whole Value serialized to JSON in the info column.
 * addItems writes rows through the inherited insert. The reading methods query through the
 * DBAdapter singleton and rebuild Value objects from the info JSON alone, so of the separate
 * columns only ItemId is read back, as the filter in getValuesWithItemId. Each reading method
 * catches and prints its exceptions instead of throwing them.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradavex.starcool.adapter.viewmodel.DividerGreyViewModel;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.database.DBAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WarrantyItemTable extends BaseContent
{

    /**
     * Table schema: an INTEGER PRIMARY KEY column literally named id, which has no constant,
     * followed by four TEXT columns in the order the constants list them.
     */
    public interface Contracts
    {
        // Table name
        public static final String TABLE_NAME = "warranty_items";

        public static final String NAME = "Name";
        public static final String ITEM_ID = "ItemId";
        public static final String DESCRIPTION = "Description";
        public static final String INFO = "info";


        // Creating table query
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + "id"
                + " INTEGER PRIMARY KEY," + NAME + " TEXT ," + ITEM_ID + " TEXT ," + DESCRIPTION + " TEXT ," + INFO + " TEXT "+ ")";
    }

    @Override
    public ContentValues toContentValues() {
        // Returns an empty set; addItems builds its own ContentValues for each row and passes it
        // to insert directly.
        return new ContentValues();
    }

    @Override
    protected String getTableName() {
        return Contracts.TABLE_NAME;
    }

    @Override
    public void restore(Cursor cursor, int moduleId) {

    }



    /**
     * values must be non-null, because the log line calls size() before the loop. Each element
     * produces one insert call, and this method does not check for a row that already has the same
     * ItemId.
     */
    public void addItems(Context context, List<Value> values)
    {
        Log.d("WarrantyItemTable","values: "+values.size());

        for(int i = 0; i< values.size(); i++)
        {

            Value value = values.get(i);
            String itemId = value.getItemId();

            ContentValues contentValues = new ContentValues();
            contentValues.put(Contracts.NAME, value.getName());
            contentValues.put(Contracts.ITEM_ID, itemId);
            contentValues.put(Contracts.DESCRIPTION, value.getDescription());

            // The full Value goes into info as JSON; getValuesWithItemId restores the object from
            // this text rather than from the separate columns.
            String jsonObject = new Gson().toJson(value);
            contentValues.put(Contracts.INFO, jsonObject);

            String[] whereArgs = new String[]{String.valueOf(itemId)};

           insert(context, contentValues);
        }

    }

    /**
     * Only logs the row count and returns nothing. A null cursor raises
     * UnsupportedOperationException, which the outer catch prints like any other failure.
     */
    public void getCount(Context context){

        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), null,
                    null, null, null, null, null);
            if (cursor == null) {
                throw new UnsupportedOperationException(
                        "Requested provider is not available");
            }
            try {
                int count = cursor.getCount();
                Log.e("BaseContent::", " getValues count :: " + count);
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on the instance, so two reads through the same table object do not run at the
     * same time.
     */
    public synchronized List<BaseViewModel> getValues(Context context) {
        Type type = new TypeToken<Value>() {}.getType();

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
                    Log.e("BaseContent::", " getValues List :: " + cursor.getCount());
                    int columnIndex = 0;

                    do {
                        // If the info column were missing, getColumnIndex would give -1 and
                        // getString would throw. The outer catch would then end the loop, after
                        // the finally has closed the cursor.
                        String jsonString  = cursor.getString(cursor.getColumnIndex(Contracts.INFO));

                        Value value = new Gson().fromJson(jsonString, type);

                        columnIndex++;

                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<BaseViewModel> returnItems = new ArrayList<>();
        if (returnItems.size() > 0) {
            returnItems.add(new DividerGreyViewModel());
        }


        return returnItems;
    }

    /**
     * Returns null when no row matches, when the cursor is null, or when anything in the lookup
     * throws, including malformed JSON in info.
     */
    public synchronized Value getValuesWithItemId(Context context, String itemId) {
                Value value = null;

        Type type = new TypeToken<Value>() {}.getType();

        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            // Filters on ItemId with a bound argument. When several rows share the id, only the
            // first row the cursor yields is parsed.
            Cursor cursor = dbAdapter.getTableRecords(getTableName(), null,
                    Contracts.ITEM_ID + "=?", new String[]{itemId}, null, null, null);
            if (cursor == null) {
                throw new UnsupportedOperationException(
                        "Requested provider is not available");
            }
            try {
                if (cursor.moveToFirst()) {
                    Log.e("BaseContent::", " getValues List :: " + cursor.getCount());

                    String jsonString  = cursor.getString(cursor.getColumnIndex(Contracts.INFO));
                    value = new Gson().fromJson(jsonString, type);

                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }
}

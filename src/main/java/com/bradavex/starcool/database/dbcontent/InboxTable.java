/*
 * Caches inbox items, received as maps of named values, in the local inbox table and serves them
 * back to the UI. addItems flattens one item's map into text columns plus a read flag and upserts
 * it by master inbox id. updateInboxStatus and deleteRecord later change single rows. Reads return
 * counts, the latest saved or published date with an epoch fallback, or a list of view models for
 * items whose status is published or re-published, newest first. Every read catches its
 * exceptions, prints them, and returns the default it started with.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.bradavex.starcool.adapter.viewmodel.InboxItemViewModel;
import com.bradavex.starcool.database.DBAdapter;
import com.bradavex.starcool.enums.InboxTypes;
import com.bradavex.starcool.model.InboxData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InboxTable extends BaseContent {

    private final String TAG = InboxTable.class.getSimpleName();


    @Override
    protected String getTableName() {
        return Contracts.TABLE_NAME;
    }

    @Override
    public ContentValues toContentValues() {
        // Returns no values. The writes in this class build their own ContentValues and pass them
        // explicitly.
        return new ContentValues();
    }

    @Override
    public void restore(Cursor c, int position) {

    }

    /**
     * Returns true when an existing row with the same master inbox id was overwritten, and false
     * when a new row was inserted. isRead sets the read flag on both paths, so re-adding a known
     * item also resets whether it is read. Missing map keys are stored as empty strings rather
     * than NULL.
     */
    public boolean addItems(Context context, Map<String, Object> item, boolean isRead) {
        Log.d("SCTAG", "addItems: values: " + item + " , markAsReadForFirstTime :" + isRead);
        Object nDate = item.get("inboxitempublisheddate");
        Object nLink = item.get("inboxitemlink");
        Object nType = item.get("inboxitemtype");
        Object language = item.get("inboxitemlanguageisocode");
        Object nContent = item.get("inboxitemdescription");
        Object emailToSend = item.get("emailtosentnotif");
        Object nName = item.get("inboxitemtitle");
        Object not_id = item.get("inboxitemid");
        Object status = item.get("inboxitemstatus");
        Object savedDate = item.get("inboxitemsaveddate");
        Object masterId = item.get("masterinboxid");
        ContentValues cv = new ContentValues();
        cv.put(Contracts.NAME, nName != null ? nName.toString() : "");
        cv.put(Contracts.NOTIFICATION_DATE, nDate != null ? nDate.toString() : "");
        cv.put(Contracts.NOTIFICATION_LINK, nLink != null ? nLink.toString() : "");
        cv.put(Contracts.N_TYPE, nType != null ? nType.toString() : "");
        cv.put(Contracts.LANGUAGE, language != null ? language.toString() : "");
        cv.put(Contracts.CONTENT, nContent != null ? nContent.toString() : "");
        cv.put(Contracts.EMAIL, emailToSend != null ? emailToSend.toString() : "");
        cv.put(Contracts.STATUS, status != null ? status.toString() : "");
        cv.put(Contracts.NOTIFICATION_ID, not_id != null ? not_id.toString() : "");
        cv.put(Contracts.SAVED_DATE, savedDate != null ? savedDate.toString() : "");
        cv.put(Contracts.MASTER_INBOX_ID, masterId != null ? masterId.toString() : "");

        if (isRead) {
            // The flag is written as text. The INTEGER affinity of the read column stores it as
            // the number 1 or 0, which is what getUnreadCount compares and getValues reads with
            // getInt.
            cv.put(Contracts.READ, "1");
        } else {
            cv.put(Contracts.READ, "0");
        }

        // String.valueOf is used because masterId is an Object. When the key is missing this
        // yields the text "null", while the column written above holds "" for the same item.
        String[] whereArgs = {String.valueOf(masterId)};
        int isUpdated = updateRecord(context, Contracts.MASTER_INBOX_ID + "=?", whereArgs, cv);

        boolean isRecordUpdated = true;
        if (isUpdated <= 0) {
            isRecordUpdated = false;
            insert(context, cv);
        }
        Log.d("InboxTable", "addItems:isRecordUpdated: " + isRecordUpdated);
        return isRecordUpdated;

    }

    /**
     * Deletes every row sharing this master inbox id. Failures are only printed.
     */
    public void deleteRecord(Context context, String masterInboxId) {
        try {
            String[] whereArgs = {masterInboxId};

            int deleted = delete(context, Contracts.MASTER_INBOX_ID + "=?", whereArgs);
            Log.e("BaseContent::", masterInboxId + ":masterInboxId: deleteRecord:: deleted: " + deleted);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts rows whose read column equals 0, such as those added with isRead false or reset by
     * updateInboxStatus(false). Rows of every status are counted, unlike getValues, which lists
     * only published and re-published items.
     */
    public int getUnreadCount(Context context) {
        int count = 0;
        Cursor cursor;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);

            String[] whereArgs = {"0"};
            cursor = dbAdapter.getTableRecords(getTableName(), null, Contracts.READ + "=?", whereArgs, null, null, null);
            if (cursor != null) {
                try {
                    count = cursor.getCount();
                    Log.e("BaseContent::", " getUnreadCount count :: " + count);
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
     * Targets the row by its local id primary key (the recordId carried in InboxData), not by
     * master inbox id. A missing row just yields an update count of 0, which is only logged.
     */
    public void updateInboxStatus(Context context, int recordId, boolean isRead) {
        Log.d("INBOX", "updateInboxStatus , isRead :" + isRead);
        try {
            String[] whereArgs = {String.valueOf(recordId)};
            ContentValues cv = new ContentValues();
            cv.put(Contracts.READ, isRead ? 1 : 0);

            int isUpdated = updateRecord(context, "id=?", whereArgs, cv);
            Log.e("INBOX::", " updateInboxStatus:: recordId: " + recordId + "::isUpdated:" + isUpdated);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MAX on a TEXT column compares strings, so the result is the latest date only while all
     * stored values share one fixed ISO-8601 layout like the default here. On an empty table MAX
     * still returns one row holding NULL, so savedDate becomes null and the epoch string is
     * returned. If every row holds "", the result is "".
     */
    public String getMaxSavedDate(Context context) {
        String savedDate = "1970-01-01T00:00:00.000Z";
        Cursor cursor;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            cursor = dbAdapter.executeRawQuery("SELECT MAX(" + Contracts.SAVED_DATE + ") FROM " + getTableName(), null);
            if (cursor != null) {
                try {
                    int count = cursor.getCount();
                    Log.e("BaseContent::", " getMaxSavedDate getValues count :: " + count);
                    if (cursor.moveToFirst()) {
                        savedDate = cursor.getString(0);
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
        Log.e(TAG, " getMaxSavedDate:: " + savedDate);
        return savedDate == null ? "1970-01-01T00:00:00.000Z" : savedDate;
    }

    /**
     * Uses the same string MAX and NULL fallback as getMaxSavedDate, applied to the published date
     * column.
     */
    public String getMaxPublishedDate(Context context) {
        String publishedDate = "1970-01-01T00:00:00.000Z";
        Cursor cursor;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            cursor = dbAdapter.executeRawQuery("SELECT MAX(" + Contracts.NOTIFICATION_DATE + ") FROM " + getTableName(), null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        publishedDate = cursor.getString(0);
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
        Log.e(TAG, " getMaxPublishedDate:: " + publishedDate);
        return publishedDate == null ? "1970-01-01T00:00:00.000Z" : publishedDate;
    }

    /**
     * Synchronized on this instance, so concurrent getValues and getCount calls on the same
     * InboxTable run one at a time.
     */
    public synchronized List<BaseViewModel> getValues(Context context) {
        List<BaseViewModel> viewModels = new ArrayList<>();
        Cursor cursor;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            // STATUS is stored as text, so the enum ordinals are compared as their decimal
            // strings. An item whose status holds any other text, including "" from a missing key,
            // is never listed.
            String[] whereArgs = {String.valueOf(InboxTypes.PUBLISHED.ordinal()), String.valueOf(InboxTypes.RE_PUBLISHED.ordinal())};
            // Rows are ordered by the published date text, descending, so position 0 is the newest
            // item when all dates share one format.
            cursor = dbAdapter.getTableRecords(getTableName(), null, "( " + Contracts.STATUS + "=?" + " OR " + Contracts.STATUS + "=? )", whereArgs, null, null, Contracts.NOTIFICATION_DATE + " DESC");
            Log.e(TAG, ": Status, Get inbox whereArgs " + InboxTypes.PUBLISHED.ordinal());
            if (cursor != null) {
                try {
                    Log.e(TAG, " Get inbox List Count is:: " + cursor.getCount());
                    if (cursor.moveToFirst()) {
                        // index numbers the view models 0, 1, 2 and so on in this sorted order;
                        // for example, the third row read gets index 2.
                        int index = 0;
                        do {
                            String nName = cursor.getString(cursor.getColumnIndex(Contracts.NAME));
                            String nDate = cursor.getString(cursor.getColumnIndex(Contracts.NOTIFICATION_DATE));
                            String nLink = cursor.getString(cursor.getColumnIndex(Contracts.NOTIFICATION_LINK));
                            String nType = cursor.getString(cursor.getColumnIndex(Contracts.N_TYPE));
                            String language = cursor.getString(cursor.getColumnIndex(Contracts.LANGUAGE));
                            String content = cursor.getString(cursor.getColumnIndex(Contracts.CONTENT));
                            String email = cursor.getString(cursor.getColumnIndex(Contracts.EMAIL));
                            String status = cursor.getString(cursor.getColumnIndex(Contracts.STATUS));
                            String nId = cursor.getString(cursor.getColumnIndex(Contracts.NOTIFICATION_ID));
                            String savedDate = cursor.getString(cursor.getColumnIndex(Contracts.SAVED_DATE));
                            String masterInboxId = cursor.getString(cursor.getColumnIndex(Contracts.MASTER_INBOX_ID));
                            // id is the primary key column from CREATE_TABLE and has no constant
                            // in Contracts. It becomes the recordId that updateInboxStatus later
                            // matches on.
                            int recordId = cursor.getInt(cursor.getColumnIndex("id"));
                            int read = cursor.getInt(cursor.getColumnIndex(Contracts.READ));

                            InboxData inboxData = new InboxData();
                            inboxData.setName(nName);
                            inboxData.setMasterInboxId(masterInboxId);
                            inboxData.setnDate(nDate);
                            inboxData.setnLink(nLink);
                            inboxData.setnType(nType);
                            inboxData.setLanguage(language);
                            inboxData.setContent(content);
                            inboxData.setEmail(email);
                            inboxData.setStatus(status);
                            inboxData.setnId(nId);
                            inboxData.setSavedDate(savedDate);
                            inboxData.setRecordId(recordId);
                            inboxData.setRead(read);

                            InboxItemViewModel itemViewModel = new InboxItemViewModel(index++, inboxData);
                            // The read flag is set on the view model itself as well as on its
                            // InboxData.
                            itemViewModel.setRead(read);
                            viewModels.add(itemViewModel);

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
        return viewModels;
    }

    /**
     * Counts all rows, whatever their status or read flag.
     */
    public synchronized int getCount(Context context) {
        int count = 0;
        Cursor cursor;
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
            cursor = dbAdapter.getTableRecords(getTableName(), null, null, null, null, null, null);
            if (cursor != null) {
                try {
                    count = cursor.getCount();
                    Log.e("BaseContent::", "Inbox getValues count :: " + count);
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


    public interface Contracts {

        String TABLE_NAME = "inbox";

        String NAME = "NAME";
        String NOTIFICATION_DATE = "noti_date";
        String NOTIFICATION_LINK = "noti_link";
        String N_TYPE = "type";
        String LANGUAGE = "LANGUAGE";
        String CONTENT = "content";
        String EMAIL = "email";
        String STATUS = "NotificationStatus";
        String NOTIFICATION_ID = "noti_id";
        String SAVED_DATE = "savedDate";
        String MASTER_INBOX_ID = "master_inbox_id";
        String READ = "read";

        /**
         * id INTEGER PRIMARY KEY is assigned by SQLite on insert, since addItems never puts it.
         * The read column defaults to 0, so a row inserted without it counts as unread.
         */
        String CREATE_TABLE = "CREATE TABLE " +

                TABLE_NAME + "(" +
                "id INTEGER PRIMARY KEY," +
                NAME + " TEXT ," +
                NOTIFICATION_DATE + " TEXT ," +
                NOTIFICATION_LINK + " TEXT ," +
                N_TYPE + " TEXT ," +
                LANGUAGE + " TEXT ," +
                CONTENT + " TEXT ," +
                STATUS + " TEXT ," +
                NOTIFICATION_ID + " TEXT ," +
                SAVED_DATE + " TEXT ," +
                MASTER_INBOX_ID + " TEXT ," +
                READ + " INTEGER DEFAULT 0 ," +
                EMAIL + " TEXT )";

    }


}

/*
 * Stores alarm code records in a local database table and reads them back by alarm code and
 * language. addAlarmCode copies each server item's data map into the instance fields, then updates
 * the row with the same alarm_code_id or inserts a new one when nothing matched; toContentValues
 * turns those fields into column values. The fields are therefore shared state that holds one item
 * at a time, and they must be filled before the update or insert for that item. The other methods
 * query the same table to count rows, rebuild an AlarmCode, fetch only its image URL, find the
 * latest modification time, or delete by id, and each returns a default instead of throwing on
 * failure.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jalvalia.android.api.IClientObject;
import com.bradavex.starcool.database.DBAdapter;
import com.bradavex.starcool.model.AlarmCode;
import com.bradavex.starcool.log.utils.DateUtilsMci;

import java.util.List;
import java.util.Map;

public class AlarmCodeTable extends BaseContent {
  /**
   * Staging values for the item being saved, filled by addAlarmCode and read by toContentValues;
   * after a batch they still hold the last item's values.
   */
  String alarmCode, alarmCodeId, alarmStatus, alarmTitle, alarmType, cause, criteria, desc, imageUrl, languageIso, lastModifiedTime, name, pdfLink, troubleShooting, videoLink;
  private final String TAG = AlarmCodeTable.class.getSimpleName();

  /**
   * Maps all 15 staging fields to their columns, matching the 15 columns in CREATE_TABLE; a field
   * that was never set is put as null.
   */
  @Override
  public ContentValues toContentValues() {
    ContentValues cv = new ContentValues();
    cv.put(Contracts.ALARM_CODE, alarmCode);
    cv.put(Contracts.ALARM_CODE_ID, alarmCodeId);
    cv.put(Contracts.ALARM_STATUS, alarmStatus);
    cv.put(Contracts.ALARM_TITLE, alarmTitle);
    cv.put(Contracts.ALARM_TYPE, alarmType);

    cv.put(Contracts.CAUSE, cause);
    cv.put(Contracts.CRITERIA, criteria);
    cv.put(Contracts.DESCRIPTION, desc);
    cv.put(Contracts.IMAGE_URL, imageUrl);
    cv.put(Contracts.LANGUAGEISO, languageIso);

    cv.put(Contracts.LAST_MODIFIED_TIME, lastModifiedTime);
    cv.put(Contracts.NAME, name);
    cv.put(Contracts.PDF_LINK, pdfLink);
    cv.put(Contracts.TROUBLESHOOTING, troubleShooting);
    cv.put(Contracts.VIDEO_LINK, videoLink);
    return cv;
  }

  /**
   * Left empty; rows are read back through getAlarmCode and getImageUrl, which build their results
   * straight from the cursor.
   */
  @Override
  public void restore(Cursor cursor, int moduleId) {

  }

  @Override
  protected String getTableName() {
    return Contracts.TABLE_NAME;
  }

  public interface Contracts {
    /**
     * Adds the AlarmTitle column to a table that lacks it; a table built from CREATE_TABLE already
     * has that column.
     */
    String ADD_ALARM_TITLE_COLUMN = "ALTER TABLE " + Contracts.TABLE_NAME + " ADD COLUMN " + Contracts.ALARM_TITLE + " TEXT;";
    String ALARM_CODE = "alarm_code";
    String ALARM_CODE_ID = "alarm_code_id";
    String ALARM_STATUS = "alarm_status";
    String ALARM_TITLE = "AlarmTitle";
    String ALARM_TYPE = "alarm_type";
    String CAUSE = "cause";
    String CRITERIA = "criteria";
    String DESCRIPTION = "description";
    String IMAGE_URL = "imageUrl";
    String LANGUAGEISO = "languageiso";
    String LAST_MODIFIED_TIME = "lastModifiedTime";
    String NAME = "name";
    String TABLE_NAME = "alarm_codes";
    String PDF_LINK = "pdf_link";
    String TROUBLESHOOTING = "troubleshooting";
    String VIDEO_LINK = "video_link";

    // Statement to create table
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME +
        "(" + ALARM_CODE + " TEXT " +
        "," + ALARM_CODE_ID + " INTEGER " +
        "," + ALARM_STATUS + " INTEGER " +
        "," + ALARM_TITLE + " TEXT " +
        "," + ALARM_TYPE + " TEXT " +
        "," + CAUSE + " TEXT " +
        "," + CRITERIA + " TEXT " +
        "," + DESCRIPTION + " TEXT " +
        "," + IMAGE_URL + " TEXT " +
        "," + LANGUAGEISO + " TEXT " +
        "," + LAST_MODIFIED_TIME + " TEXT " +
        "," + NAME + " TEXT " +
        "," + PDF_LINK + " TEXT " +
        "," + TROUBLESHOOTING + " TEXT " +
        "," + VIDEO_LINK + " TEXT " + ")";
  }

  /**
   * Does nothing for a null or empty list. Rows are keyed by alarm_code_id alone, so an item whose
   * id already exists replaces that row whatever its language. Synchronized because the staging
   * fields are shared by every call on this instance.
   */
  public synchronized void addAlarmCode(Context context, List<IClientObject> mItems) {
    if (mItems != null && mItems.size() > 0) {
      for (IClientObject object : mItems) {
        Map<String, Object> map = object.getData();
        if (map != null) {
          // The server keys differ from the column names, for example "LanguageISOCode" is stored
          // in languageiso and "ImageURL" in imageUrl; a missing key becomes an empty string.
          alarmCode = map.get("AlarmCode") != null ? map.get("AlarmCode").toString() : "";
          alarmCodeId = map.get("AlarmCodeId") != null ? map.get("AlarmCodeId").toString() : "";
          alarmStatus = map.get("AlarmStatus") != null ? map.get("AlarmStatus").toString() : "";
          alarmTitle = map.get("AlarmTitle") != null ? map.get("AlarmTitle").toString() : "";
          alarmType = map.get("AlarmType") != null ? map.get("AlarmType").toString() : "";

          cause = map.get("Cause") != null ? map.get("Cause").toString() : "";
          criteria = map.get("Criteria") != null ? map.get("Criteria").toString() : "";
          desc = map.get("Description") != null ? map.get("Description").toString() : "";
          imageUrl = map.get("ImageURL") != null ? map.get("ImageURL").toString() : "";
          languageIso = map.get("LanguageISOCode") != null ? map.get("LanguageISOCode").toString() : "";

          // The time is passed through DateUtilsMci.getUtcDateTime before storage, and a missing
          // value passes an empty string to it; getMaxDate later takes MAX over this text column,
          // so the stored format decides which value counts as latest.
          String toFormatLastModifiedDate = map.get("LastModifiedTime") != null ? map.get("LastModifiedTime").toString() : "";
          String formattedLastModifiedDate = null;
          if (toFormatLastModifiedDate != null) {
            formattedLastModifiedDate = DateUtilsMci.getUtcDateTime(toFormatLastModifiedDate);
          }
          lastModifiedTime = formattedLastModifiedDate;

          name = map.get("Name") != null ? map.get("Name").toString() : "";
          pdfLink = map.get("PDFLink") != null ? map.get("PDFLink").toString() : "";
          troubleShooting = map.get("TroubleShooting") != null ? map.get("TroubleShooting").toString() : "";
          videoLink = map.get("VideoLink") != null ? map.get("VideoLink").toString() : "";


        }

        // The id is the only argument for the "alarm_code_id=?" selection used by the update.
        String[] strings = {alarmCodeId};

        // Example: an item with AlarmCodeId 42 whose row already exists gives an update count of 1
        // and no insert; a new id gives 0, so insert adds the row.
        int updateCount = updateRecord(context, Contracts.ALARM_CODE_ID + "=?", strings);
        if (updateCount <= 0) {
          insert(context);
        }
      }
    }
  }

  /**
   * Counts every row by querying the whole table. A null cursor throws, but the outer catch takes
   * that exception, so any failure returns 0.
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
   * Returns a new AlarmCode filled from the first row that matches both code and language; with no
   * match or on any error the returned object is left unfilled, never null.
   */
  public AlarmCode getAlarmCode(Context context, String code, String lang) {


    AlarmCode alarmCode = new AlarmCode();
    String[] strings = {code, lang};
    try {
      DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
      Cursor cursor = dbAdapter.getTableRecords(getTableName(), null, Contracts.ALARM_CODE + "=? AND " + Contracts.LANGUAGEISO + "=?", strings, null, null, null);

      if (cursor == null) {
        throw new UnsupportedOperationException("Requested provider is not available");
      } else {
        try {
          if (cursor.moveToFirst()) {
            alarmCode.setAlarmCode(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.ALARM_CODE)));
            alarmCode.setAlarmCodeId(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.ALARM_CODE_ID)));
            alarmCode.setAlarmStatus(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.ALARM_STATUS)));
            alarmCode.setAlarmTitle(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.ALARM_TITLE)));
            alarmCode.setAlarmType(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.ALARM_TYPE)));
            alarmCode.setCause(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.CAUSE)));

            alarmCode.setCriteria(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.CRITERIA)));
            alarmCode.setDesc(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.DESCRIPTION)));
            alarmCode.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.IMAGE_URL)));
            alarmCode.setLanguageIso(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.LANGUAGEISO)));

            alarmCode.setLastModifiedTime(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.LAST_MODIFIED_TIME)));
            alarmCode.setName(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.NAME)));
            alarmCode.setPdfLink(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.PDF_LINK)));
            alarmCode.setTroubleShooting(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.TROUBLESHOOTING)));
            alarmCode.setVideoLink(cursor.getString(cursor.getColumnIndexOrThrow(Contracts.VIDEO_LINK)));
          }
        } finally {
          cursor.close();
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return alarmCode;
  }

  /**
   * Asks for MAX(lastModifiedTime) as the single column. On an empty table the aggregate still
   * yields one row holding NULL, so the result can be null; the empty string is returned only when
   * the query or cursor fails.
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

  /**
   * Deletes every row with the given id; errors are only printed, so the caller gets no signal of
   * failure.
   */
  public synchronized void deleteRecord(Context context, String alarmCodeId) {
    Log.d(TAG, "deleteRecord , alarmCodeId :" + alarmCodeId);
    String[] strings = {alarmCodeId};

    try {
      DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
      dbAdapter.deleteRecord(getTableName(), Contracts.ALARM_CODE_ID + "=?", strings);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Uses the same code-and-language filter as getAlarmCode but reads only the image URL column,
   * returning an empty string when no row matches or the query fails.
   */
  public String getImageUrl(Context context, String s, String lang) {
    Log.d(TAG, "getImageUrl , alarmCode :" + s + " , lang :" + lang);
    String imageUrl = "";
    String[] strings = {s, lang};
    try {
      DBAdapter dbAdapter = DBAdapter.getDBAdapter(context);
      Cursor cursor = dbAdapter.getTableRecords(getTableName(), null, Contracts.ALARM_CODE + "=? AND " + Contracts.LANGUAGEISO + "=?", strings, null, null, null);

      if (cursor == null) {
        throw new UnsupportedOperationException("Requested provider is not available");
      } else {
        try {
          if (cursor.moveToFirst()) {
            imageUrl = cursor.getString(cursor.getColumnIndexOrThrow(Contracts.IMAGE_URL));
          }
        } finally {
          cursor.close();
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return imageUrl;
  }
}

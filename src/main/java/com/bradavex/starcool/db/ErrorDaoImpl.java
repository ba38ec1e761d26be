/*
 * Room ties this DAO to one RoomDatabase. The constructor builds a single insertion adapter that
 * every insert reuses, and observeAll turns one prepared query into a Flow. insert writes one
 * Media in its own transaction. Each committed write to Media makes the Flow re-run the query and
 * emit the whole table again as new Media objects. The INSERT column order, the bind indexes and
 * the Media constructor arguments in the reader must all stay in step.
 */
package com.bradavex.starcool.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import media.Media;

/**
 * Room implementation of ErrorDao over the Media table. The selected and video flags are stored
 * in the isSelected and isVideo columns as 0 or 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ErrorDaoImpl implements ErrorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Media> __insertionAdapterOfMedia;

  public ErrorDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedia = new EntityInsertionAdapter<Media>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are bound by position in bind below: 1 time, 2 fileSize, 3 url, 4
        // isSelected, 5 isVideo. Reordering this column list means changing those indexes too.
        return "INSERT OR REPLACE INTO `Media` (`time`,`fileSize`,`url`,`isSelected`,`isVideo`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Media entity) {
        statement.bindLong(1, entity.getTime());
        statement.bindDouble(2, entity.getFileSize());
        // url is the only column with a null branch, written as SQL NULL instead of going to
        // bindString.
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        // true is stored as 1 and false as 0.
        final int _tmp = entity.getSelected() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.getVideo() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }
    };
  }

  @Override
  public void insert(final Media media) {
    // Room's check that this blocking call is not made inside a suspending transaction. The insert
    // then commits only if setTransactionSuccessful is reached; otherwise endTransaction rolls it
    // back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMedia.insert(media);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<Media>> observeAll() {
    final String _sql = "SELECT * FROM Media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room which writes re-run the Callable. false runs the query outside a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Media"}, new Callable<List<Media>>() {
      @Override
      public List<Media> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is missing, so a schema without one of these names
          // fails on the first emission.
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
          final List<Media> _result = new ArrayList<Media>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final double _tmpFileSize = _cursor.getDouble(_cursorIndexOfFileSize);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            // Any non-zero value reads as true: 1 gives true and 0 gives false.
            final boolean _tmpSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
            final boolean _tmpVideo = _cursor.getInt(_cursorIndexOfIsVideo) != 0;
            _result.add(new Media(_tmpTime,_tmpFileSize,_tmpUrl,_tmpSelected,_tmpVideo));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same statement serves every re-run of the query, so it is released only when the
      // Callable is garbage collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty, because every column maps to a primitive or a String without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

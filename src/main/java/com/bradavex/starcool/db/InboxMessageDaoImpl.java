/*
 * Room ties this DAO to one RoomDatabase. The constructor prepares one insertion adapter and three
 * reusable write statements. Each write method borrows its statement, runs it in its own
 * transaction and hands it back. Reads come in two shapes: count runs once and returns, while
 * getByLanguage, getById and getByGroupAndLanguage return Flows that re-run their query whenever
 * InboxMessage changes. All rows are rebuilt in __entityCursorConverter_InboxMessage, so the enum
 * names and read values it expects must match what insert and updateRead write.
 */
package com.bradavex.starcool.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bradavex.starcool.model.InboxMessage;
import com.bradavex.starcool.model.Language;
import com.bradavex.starcool.model.PublishState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of InboxMessageDao over the InboxMessage table. Enum fields are stored as
 * their constant names and read as 0 or 1 in the read column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InboxMessageDaoImpl implements InboxMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InboxMessage> __insertionAdapterOfInboxMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRead;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public InboxMessageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInboxMessage = new EntityInsertionAdapter<InboxMessage>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders, bound by position in bind. The column order here must match indexes 1
        // to 10 below.
        return "INSERT OR REPLACE INTO `InboxMessage` (`id`,`groupId`,`language`,`title`,`description`,`link`,`type`,`lastModified`,`publishState`,`read`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final InboxMessage entity) {
        // No column here has a null branch: every string, enum names included, goes straight to
        // bindString, so a null field is not written as SQL NULL.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getGroupId());
        // Enums are stored by name(). Renaming a constant leaves old rows whose text valueOf in
        // the reader no longer accepts.
        statement.bindString(3, entity.getLanguage().name());
        statement.bindString(4, entity.getTitle());
        statement.bindString(5, entity.getDescription());
        statement.bindString(6, entity.getLink());
        statement.bindString(7, entity.getType().name());
        statement.bindLong(8, entity.getLastModified());
        statement.bindString(9, entity.getPublishState().name());
        // true is stored as 1 and false as 0, the values the reader turns back into a boolean.
        final int _tmp = entity.getRead() ? 1 : 0;
        statement.bindLong(10, _tmp);
      }
    };
    // Each SharedSQLiteStatement compiles its query once and lends it out. Every acquire must be
    // paired with a release, and the finally blocks below do that even when the statement throws.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM InboxMessage";
      }
    };
    this.__preparedStmtOfUpdateRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE InboxMessage SET read = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM InboxMessage WHERE id = ?";
      }
    };
  }

  @Override
  public void insert(final InboxMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInboxMessage.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released only after it ends, so the statement is
    // not handed out again while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateRead(final boolean read, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRead.acquire();
    // Parameters are bound before the transaction opens; true binds 1. An id that matches no row
    // updates nothing, and the affected-row count is discarded, so that case raises no error.
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    _stmt.bindString(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRead.release(_stmt);
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // An id with no row deletes nothing, and that is not reported to the caller.
    _stmt.bindString(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int count() {
    // Unlike the Flow queries, this runs once on the calling thread and releases its statement in
    // the finally right after reading.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM InboxMessage", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A COUNT without GROUP BY yields exactly one row, so moveToFirst normally succeeds; 0 is
      // the fallback for an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<InboxMessage>> getByLanguage(final Language language) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM InboxMessage WHERE language = ?", 1);
    // Matched by name(), the same text insert writes for the language column.
    _statement.bindString(1, language.name());
    // Room re-runs the Callable and emits a fresh list after each committed write to InboxMessage.
    // A language with no rows emits an empty list rather than null.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"InboxMessage"}, new Callable<List<InboxMessage>>() {
      @Override
      public List<InboxMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<InboxMessage> _result = new ArrayList<InboxMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_InboxMessage(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement serves every re-run, so it is released only when the Callable is
      // garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<InboxMessage> getById(final String primaryKey) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM InboxMessage WHERE id = ?", 1);
    _statement.bindString(1, primaryKey);
    // Single-row lookups share __observeOne, so both get the same null-while-absent behaviour.
    return __observeOne(_statement);
  }

  @Override
  public Flow<InboxMessage> getByGroupAndLanguage(final String groupId, final Language language) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM InboxMessage WHERE groupId = ? AND language = ?", 2);
    _statement.bindString(1, groupId);
    _statement.bindString(2, language.name());
    // If several rows share this group and language, only the first the cursor returns is emitted.
    // Without ORDER BY, SQL leaves that order unspecified.
    return __observeOne(_statement);
  }

  /**
   * Emits the first matching row, or null while none matches.
   */
  private Flow<InboxMessage> __observeOne(final RoomSQLiteQuery _statement) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {"InboxMessage"}, new Callable<InboxMessage>() {
      @Override
      public InboxMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_InboxMessage(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Column indexes are looked up again for every row. getColumnIndexOrThrow fails on a missing
  // column, and each valueOf throws IllegalArgumentException for stored text that names no
  // constant.
  private InboxMessage __entityCursorConverter_InboxMessage(final Cursor _cursor) {
    final String _tmpId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    final String _tmpGroupId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "groupId"));
    final Language _tmpLanguage = Language.valueOf(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "language")));
    final String _tmpTitle = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title"));
    final String _tmpDescription = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description"));
    final String _tmpLink = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "link"));
    final InboxMessage.MessageType _tmpType = InboxMessage.MessageType.valueOf(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type")));
    final long _tmpLastModified = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified"));
    final PublishState _tmpPublishState = PublishState.valueOf(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "publishState")));
    // Any non-zero value reads as true: 1 gives true and 0 gives false.
    final boolean _tmpRead = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "read")) != 0;
    // Arguments must stay in the InboxMessage constructor's order, which is also the INSERT column
    // order above.
    return new InboxMessage(_tmpId,_tmpGroupId,_tmpLanguage,_tmpTitle,_tmpDescription,_tmpLink,_tmpType,_tmpLastModified,_tmpPublishState,_tmpRead);
  }

  // Empty, because enums are converted inline with name() and valueOf instead of through a type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads RepairHistory rows in a Room database. Writes go through one insertion adapter
 * and three shared delete statements, and each runs in its own transaction on the caller's thread.
 * The two observe methods return Flows that re-run a SELECT and rebuild the full list each time
 * the RepairHistory table changes. Every helper object is built once in the constructor over the
 * same RoomDatabase and reused by all calls, so the delete statements are acquired and released
 * per call rather than compiled again.
 */
package com.bradavex.starcool.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bradavex.starcool.model.RepairHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;

/**
 * Every method here wraps its write or query so that endTransaction() sits in a finally block. Each beginTransaction() is
 * therefore paired with a endTransaction() even when the statement throws.
 */
public final class RepairHistoryDaoImpl implements RepairHistoryDao {
  /**
   * Database that all statements and transactions run against; every blocking method first checks
   * that it is not inside a suspending transaction.
   */
  private final RoomDatabase __db;

  /**
   * Binds a RepairHistory's seven properties to the INSERT OR REPLACE below in column order, with
   * id at 1, containerID at 2 and so on through newSerialNumber at 7.
   */
  private final EntityInsertionAdapter<RepairHistory> __insertionAdapterOfRepairHistory;

  /**
   * Each SharedSQLiteStatement holds one compiled DELETE that acquire() hands out and that must
   * come back through release() so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByContainerId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RepairHistoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRepairHistory = new EntityInsertionAdapter<RepairHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is written without an
        // explicit key. An id of 5 is written as 5 and, through OR REPLACE, overwrites any row it
        // conflicts with.
        return "INSERT OR REPLACE INTO `RepairHistory` (`id`,`containerID`,`claimNumber`,`itemName`,`itemNumber`,`replacedOn`,`newSerialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final RepairHistory entity) {
        // id is a primitive bound with bindLong, so it has no null branch; index 1 must match the
        // first placeholder.
        statement.bindLong(1, entity.getId());
        // Each nullable String field calls bindNull when the field is null and bindString otherwise, always at
        // the same index.
        if (entity.getContainerID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContainerID());
        }
        if (entity.getClaimNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getClaimNumber());
        }
        if (entity.getItemName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getItemName());
        }
        if (entity.getItemNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getItemNumber());
        }
        if (entity.getReplacedOn() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getReplacedOn());
        }
        if (entity.getNewSerialNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNewSerialNumber());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RepairHistory WHERE id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByContainerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RepairHistory WHERE containerID= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RepairHistory";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RepairHistory repairHistory) {
    // Room rejects this blocking call when it is made inside a suspending (coroutine) transaction;
    // the same check opens every blocking method here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful() is reached only if insertAndReturnId returns without throwing. The returned value comes from that same
      // call.
      final long _result = __insertionAdapterOfRepairHistory.insertAndReturnId(repairHistory);
      __db.setTransactionSuccessful();
      // The caller gets the row id that insertAndReturnId reports for the inserted or replacing
      // row.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<RepairHistory> repairHistories) {
    __db.assertNotSuspendingTransaction();
    // An empty list still opens and commits a transaction that writes nothing.
    __db.beginTransaction();
    try {
      // The whole list shares one try block. If any element throws, setTransactionSuccessful() is skipped for every
      // element, not just the failing one.
      __insertionAdapterOfRepairHistory.insert(repairHistories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement obtained from acquire() goes back through release() in the finally block on every path,
    // including failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The int id is widened to long for bindLong; index 1 is the single placeholder in the DELETE.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of affected rows is discarded, so deleting an id that does not exist completes
      // without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByContainerId(final String containerID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByContainerId.acquire();
    int _argIndex = 1;
    // A null containerID is bound as NULL, and because containerID= NULL is never true in SQL,
    // that call deletes no rows.
    if (containerID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, containerID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByContainerId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Nothing is bound because the DELETE has no placeholders and removes every row.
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
  public Flow<List<RepairHistory>> observeByContainerId(
      final String containerID) {
    final String _sql = "SELECT * FROM RepairHistory WHERE containerID= ?";
    // Acquires a pooled query with room for one argument; it is bound once here and reused by each
    // re-run of call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with deleteByContainerId, a null id is compared with = NULL, so the Flow emits empty
    // lists.
    if (containerID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, containerID);
    }
    // createFlow re-runs call() each time a write invalidates the RepairHistory table and emits a
    // new complete list; false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"RepairHistory"}, new Callable<List<RepairHistory>>() {
      @Override
      protected void finalize() {
        // The pooled query is returned only when this Callable is finalized, so it stays held for
        // as long as the Flow keeps the Callable alive.
        _statement.release();
      }

      @Override
      public List<RepairHistory> call() throws Exception {
        // The cursor is closed in finally even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, and getColumnIndexOrThrow throws if
          // any of the seven columns is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContainerID = CursorUtil.getColumnIndexOrThrow(_cursor, "containerID");
          final int _cursorIndexOfClaimNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "claimNumber");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfItemNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "itemNumber");
          final int _cursorIndexOfReplacedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "replacedOn");
          final int _cursorIndexOfNewSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "newSerialNumber");
          // The list is sized to the row count; zero rows give an empty list, not null.
          final List<RepairHistory> _result = new ArrayList<RepairHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RepairHistory _item;
            final int _tmpId;
            // id is read with getInt to match the int that the RepairHistory constructor takes.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContainerID;
            if (_cursor.isNull(_cursorIndexOfContainerID)) {
              _tmpContainerID = null;
            } else {
              _tmpContainerID = _cursor.getString(_cursorIndexOfContainerID);
            }
            final String _tmpClaimNumber;
            if (_cursor.isNull(_cursorIndexOfClaimNumber)) {
              _tmpClaimNumber = null;
            } else {
              _tmpClaimNumber = _cursor.getString(_cursorIndexOfClaimNumber);
            }
            final String _tmpItemName;
            if (_cursor.isNull(_cursorIndexOfItemName)) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final String _tmpItemNumber;
            if (_cursor.isNull(_cursorIndexOfItemNumber)) {
              _tmpItemNumber = null;
            } else {
              _tmpItemNumber = _cursor.getString(_cursorIndexOfItemNumber);
            }
            final String _tmpReplacedOn;
            if (_cursor.isNull(_cursorIndexOfReplacedOn)) {
              _tmpReplacedOn = null;
            } else {
              _tmpReplacedOn = _cursor.getString(_cursorIndexOfReplacedOn);
            }
            final String _tmpNewSerialNumber;
            if (_cursor.isNull(_cursorIndexOfNewSerialNumber)) {
              _tmpNewSerialNumber = null;
            } else {
              _tmpNewSerialNumber = _cursor.getString(_cursorIndexOfNewSerialNumber);
            }
            // Constructor arguments follow the same column order that the insert binding uses.
            _item = new RepairHistory(_tmpId,_tmpContainerID,_tmpClaimNumber,_tmpItemName,_tmpItemNumber,_tmpReplacedOn,_tmpNewSerialNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flow<List<RepairHistory>> observeAll() {
    final String _sql = "SELECT * FROM RepairHistory";
    // Zero arguments are needed because the SELECT has no placeholders and returns every row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"RepairHistory"}, new Callable<List<RepairHistory>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<RepairHistory> call() throws Exception {
        // Rows are mapped exactly as in observeByContainerId, so any change to the columns or the
        // RepairHistory constructor must be made in both copies.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContainerID = CursorUtil.getColumnIndexOrThrow(_cursor, "containerID");
          final int _cursorIndexOfClaimNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "claimNumber");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfItemNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "itemNumber");
          final int _cursorIndexOfReplacedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "replacedOn");
          final int _cursorIndexOfNewSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "newSerialNumber");
          final List<RepairHistory> _result = new ArrayList<RepairHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RepairHistory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContainerID;
            if (_cursor.isNull(_cursorIndexOfContainerID)) {
              _tmpContainerID = null;
            } else {
              _tmpContainerID = _cursor.getString(_cursorIndexOfContainerID);
            }
            final String _tmpClaimNumber;
            if (_cursor.isNull(_cursorIndexOfClaimNumber)) {
              _tmpClaimNumber = null;
            } else {
              _tmpClaimNumber = _cursor.getString(_cursorIndexOfClaimNumber);
            }
            final String _tmpItemName;
            if (_cursor.isNull(_cursorIndexOfItemName)) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final String _tmpItemNumber;
            if (_cursor.isNull(_cursorIndexOfItemNumber)) {
              _tmpItemNumber = null;
            } else {
              _tmpItemNumber = _cursor.getString(_cursorIndexOfItemNumber);
            }
            final String _tmpReplacedOn;
            if (_cursor.isNull(_cursorIndexOfReplacedOn)) {
              _tmpReplacedOn = null;
            } else {
              _tmpReplacedOn = _cursor.getString(_cursorIndexOfReplacedOn);
            }
            final String _tmpNewSerialNumber;
            if (_cursor.isNull(_cursorIndexOfNewSerialNumber)) {
              _tmpNewSerialNumber = null;
            } else {
              _tmpNewSerialNumber = _cursor.getString(_cursorIndexOfNewSerialNumber);
            }
            _item = new RepairHistory(_tmpId,_tmpContainerID,_tmpClaimNumber,_tmpItemName,_tmpItemNumber,_tmpReplacedOn,_tmpNewSerialNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because every column maps directly to int or String, so no TypeConverter
    // classes are needed.
    return Collections.emptyList();
  }
}

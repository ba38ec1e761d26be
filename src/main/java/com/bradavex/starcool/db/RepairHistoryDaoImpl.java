package com.bradavex.starcool.db;

import android.database.Cursor;

import androidx.room.a2_2;
import androidx.room.e2_2;
import androidx.room.j_2;
import androidx.room.l2_2;
import androidx.room.w_2;
import androidx.room.util.a_2;
import androidx.room.util.b_2;

import com.bradavex.starcool.model.RepairHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.i_2;

/**
 * Every method here wraps its write or query so that k() sits in a finally block. Each e() is
 * therefore paired with a k() even when the statement throws.
 */
public final class RepairHistoryDaoImpl implements RepairHistoryDao {
  private final a2_2 __db;

  private final w_2<RepairHistory> __insertionAdapterOfRepairHistory;

  private final l2_2 __preparedStmtOfDeleteById;

  private final l2_2 __preparedStmtOfDeleteByContainerId;

  private final l2_2 __preparedStmtOfDeleteAll;

  public RepairHistoryDaoImpl(final a2_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfRepairHistory = new w_2<RepairHistory>(__db) {
      @Override
      public String e() {
        // nullif turns a bound id of 0 into NULL, which lets SQLite pick the row id. Any other id
        // replaces an existing row that has the same key.
        return "INSERT OR REPLACE INTO `RepairHistory` (`id`,`containerID`,`claimNumber`,`itemName`,`itemNumber`,`replacedOn`,`newSerialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void i(final m1.j_2 statement,
          final RepairHistory entity) {
        // Indices 1 to 7 follow the column list in the INSERT text. Reordering either side writes
        // values into the wrong columns.
        statement.O0(1, entity.getId());
        // Each nullable String field calls a2 when the field is null and S otherwise, always at
        // the same index.
        if (entity.getContainerID() == null) {
          statement.a2(2);
        } else {
          statement.S(2, entity.getContainerID());
        }
        if (entity.getClaimNumber() == null) {
          statement.a2(3);
        } else {
          statement.S(3, entity.getClaimNumber());
        }
        if (entity.getItemName() == null) {
          statement.a2(4);
        } else {
          statement.S(4, entity.getItemName());
        }
        if (entity.getItemNumber() == null) {
          statement.a2(5);
        } else {
          statement.S(5, entity.getItemNumber());
        }
        if (entity.getReplacedOn() == null) {
          statement.a2(6);
        } else {
          statement.S(6, entity.getReplacedOn());
        }
        if (entity.getNewSerialNumber() == null) {
          statement.a2(7);
        } else {
          statement.S(7, entity.getNewSerialNumber());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new l2_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM RepairHistory WHERE id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByContainerId = new l2_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM RepairHistory WHERE containerID= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new l2_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM RepairHistory";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RepairHistory repairHistory) {
    __db.d();
    __db.e();
    try {
      // Q() is reached only if m returns without throwing. The returned value comes from that same
      // call.
      final long _result = __insertionAdapterOfRepairHistory.m(repairHistory);
      __db.Q();
      return _result;
    } finally {
      __db.k();
    }
  }

  @Override
  public void insertAll(final List<RepairHistory> repairHistories) {
    __db.d();
    __db.e();
    try {
      // The whole list shares one try block. If any element throws, Q() is skipped for every
      // element, not just the failing one.
      __insertionAdapterOfRepairHistory.j(repairHistories);
      __db.Q();
    } finally {
      __db.k();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.d();
    // The statement obtained from b() goes back through h() in the finally block on every path,
    // including failure.
    final m1.j_2 _stmt = __preparedStmtOfDeleteById.b();
    int _argIndex = 1;
    _stmt.O0(_argIndex, id);
    __db.e();
    try {
      _stmt.e0();
      __db.Q();
    } finally {
      __db.k();
      __preparedStmtOfDeleteById.h(_stmt);
    }
  }

  @Override
  public void deleteByContainerId(final String containerID) {
    __db.d();
    final m1.j_2 _stmt = __preparedStmtOfDeleteByContainerId.b();
    int _argIndex = 1;
    // Rows whose containerID is NULL are never matched by "= ?", whatever value is bound here.
    if (containerID == null) {
      _stmt.a2(_argIndex);
    } else {
      _stmt.S(_argIndex, containerID);
    }
    __db.e();
    try {
      _stmt.e0();
      __db.Q();
    } finally {
      __db.k();
      __preparedStmtOfDeleteByContainerId.h(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    final m1.j_2 _stmt = __preparedStmtOfDeleteAll.b();
    __db.e();
    try {
      _stmt.e0();
      __db.Q();
    } finally {
      __db.k();
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public i_2<List<RepairHistory>> observeByContainerId(
      final String containerID) {
    final String _sql = "SELECT * FROM RepairHistory WHERE containerID= ?";
    // The second argument is 1 here and 0 in observeAll. It matches the number of ? placeholders
    // in each query.
    final e2_2 _statement = e2_2.g(_sql, 1);
    int _argIndex = 1;
    if (containerID == null) {
      _statement.a2(_argIndex);
    } else {
      _statement.S(_argIndex, containerID);
    }
    // The table named here must stay the same as the table in the FROM clause. Renaming one
    // requires renaming the other.
    return j_2.a(__db, false, new String[]{"RepairHistory"}, new Callable<List<RepairHistory>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<RepairHistory> call() throws Exception {
        final Cursor _cursor = b_2.f(__db, _statement, false, null);
        try {
          // Column positions are resolved once before the loop, not per row.
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfContainerID = a_2.e(_cursor, "containerID");
          final int _cursorIndexOfClaimNumber = a_2.e(_cursor, "claimNumber");
          final int _cursorIndexOfItemName = a_2.e(_cursor, "itemName");
          final int _cursorIndexOfItemNumber = a_2.e(_cursor, "itemNumber");
          final int _cursorIndexOfReplacedOn = a_2.e(_cursor, "replacedOn");
          final int _cursorIndexOfNewSerialNumber = a_2.e(_cursor, "newSerialNumber");
          // A cursor with no rows yields an empty list, never null.
          final List<RepairHistory> _result = new ArrayList<RepairHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RepairHistory _item;
            final int _tmpId;
            // The id is read as an int, although insert returns a long.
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
          // The cursor is closed even if building a row throws partway through.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public i_2<List<RepairHistory>> observeAll() {
    final String _sql = "SELECT * FROM RepairHistory";
    final e2_2 _statement = e2_2.g(_sql, 0);
    return j_2.a(__db, false, new String[]{"RepairHistory"}, new Callable<List<RepairHistory>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<RepairHistory> call() throws Exception {
        // This mapping repeats the one in observeByContainerId. A new or renamed column has to be
        // changed in both places.
        final Cursor _cursor = b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfContainerID = a_2.e(_cursor, "containerID");
          final int _cursorIndexOfClaimNumber = a_2.e(_cursor, "claimNumber");
          final int _cursorIndexOfItemName = a_2.e(_cursor, "itemName");
          final int _cursorIndexOfItemNumber = a_2.e(_cursor, "itemNumber");
          final int _cursorIndexOfReplacedOn = a_2.e(_cursor, "replacedOn");
          final int _cursorIndexOfNewSerialNumber = a_2.e(_cursor, "newSerialNumber");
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

  /**
   * The list is empty because every column in the shown mapping is an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

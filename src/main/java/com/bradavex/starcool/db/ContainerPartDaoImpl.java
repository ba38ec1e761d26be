/*
 * Implements ContainerPartDao over the ContainerPart table of a Room database. Writes go through
 * an insert-or-replace adapter or a shared delete statement, and each runs in its own transaction.
 * Reads return coroutine Flows that run their query again whenever the ContainerPart table is
 * changed. Each row is read back by column name into a ContainerPart: the two flags are stored as
 * 0/1 integers and the two enums as their constant names, through the private converter pairs at
 * the end. Every write first asserts that it is not being called inside a suspending transaction.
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

import com.bradavex.starcool.model.warranty.ActiveStatus;
import com.bradavex.starcool.model.warranty.ContainerPart;
import com.bradavex.starcool.model.warranty.PartType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContainerPartDaoImpl implements ContainerPartDao {
  // Shared by every method for transactions, pooled statements and the change tracking that drives
  // the Flows.
  private final RoomDatabase __db;

  // Holds the insert SQL and the binding logic; both insert and insertAll reuse it.
  private final EntityInsertionAdapter<ContainerPart> __insertionAdapterOfContainerPart;

  // One cached DELETE statement; deleteAll must release it after each use so the next call can
  // acquire it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContainerPartDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContainerPart = new EntityInsertionAdapter<ContainerPart>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing one replace it instead of
        // failing; the ten placeholders are filled in this column order by bind below.
        return "INSERT OR REPLACE INTO `ContainerPart` (`itemId`,`description`,`itemName`,`activeStatus`,`originalImage`,`thumbnailImage`,`claimPhotoRequired`,`claimDatalogRequired`,`partType`,`lastModified`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContainerPart value) {
        if (value.getItemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getItemName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItemName());
        }
        if (value.getActiveStatus() == null) {
          stmt.bindNull(4);
        } else {
          // Stores the enum by its constant name, so DEACTIVE is written as the text "DEACTIVE".
          stmt.bindString(4, __ActiveStatus_enumToString(value.getActiveStatus()));
        }
        if (value.getOriginalImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOriginalImage());
        }
        if (value.getThumbnailImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbnailImage());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.getClaimPhotoRequired() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getClaimDatalogRequired() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getPartType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, __PartType_enumToString(value.getPartType()));
        }
        // lastModified is a primitive long, so it has no null branch.
        stmt.bindLong(10, value.getLastModified());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM ContainerPart";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ContainerPart containerPart) {
    // Throws if called from inside a suspending transaction, where a blocking write like this one
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the write atomic, and ending it lets Room notify the Flows observing
    // ContainerPart.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContainerPart.insert(containerPart);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ContainerPart> containerParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure partway leaves none of its items
      // written.
      __insertionAdapterOfContainerPart.insert(containerParts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after it ends, so the
    // shared statement goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows this returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flow<List<ContainerPart>> observeAll() {
    final String _sql = "SELECT * FROM ContainerPart";
    // The pooled query takes zero bound arguments; the Callable below reuses it on every emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. The table list tells Room which
    // changes trigger a new emission, so each insert, insertAll or deleteAll produces a fresh
    // list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ContainerPart"}, new Callable<List<ContainerPart>>() {
      @Override
      public List<ContainerPart> call() throws Exception {
        // The cursor is closed in the finally block even if a column lookup or a converter throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so the column order returned by SELECT * does not
          // matter; a missing column throws.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "activeStatus");
          final int _cursorIndexOfOriginalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "originalImage");
          final int _cursorIndexOfThumbnailImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailImage");
          final int _cursorIndexOfClaimPhotoRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "claimPhotoRequired");
          final int _cursorIndexOfClaimDatalogRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "claimDatalogRequired");
          final int _cursorIndexOfPartType = CursorUtil.getColumnIndexOrThrow(_cursor, "partType");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          // Presized to the row count; an empty table gives an empty list, not null.
          final List<ContainerPart> _result = new ArrayList<ContainerPart>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContainerPart _item;
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpItemName;
            if (_cursor.isNull(_cursorIndexOfItemName)) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final ActiveStatus _tmpActiveStatus;
            // There is no isNull check here; the converter maps a null value to null and throws on
            // text it does not know.
            _tmpActiveStatus = __ActiveStatus_stringToEnum(_cursor.getString(_cursorIndexOfActiveStatus));
            final String _tmpOriginalImage;
            if (_cursor.isNull(_cursorIndexOfOriginalImage)) {
              _tmpOriginalImage = null;
            } else {
              _tmpOriginalImage = _cursor.getString(_cursorIndexOfOriginalImage);
            }
            final String _tmpThumbnailImage;
            if (_cursor.isNull(_cursorIndexOfThumbnailImage)) {
              _tmpThumbnailImage = null;
            } else {
              _tmpThumbnailImage = _cursor.getString(_cursorIndexOfThumbnailImage);
            }
            final boolean _tmpClaimPhotoRequired;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfClaimPhotoRequired);
            // Any nonzero integer reads as true, so a stored 2 becomes true.
            _tmpClaimPhotoRequired = _tmp != 0;
            final boolean _tmpClaimDatalogRequired;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfClaimDatalogRequired);
            _tmpClaimDatalogRequired = _tmp_1 != 0;
            final PartType _tmpPartType;
            _tmpPartType = __PartType_stringToEnum(_cursor.getString(_cursorIndexOfPartType));
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _item = new ContainerPart(_tmpItemId,_tmpDescription,_tmpItemName,_tmpActiveStatus,_tmpOriginalImage,_tmpThumbnailImage,_tmpClaimPhotoRequired,_tmpClaimDatalogRequired,_tmpPartType,_tmpLastModified);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this Callable is finalized, because the Flow
      // may run the query any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<ContainerPart> observeByItemId(final String itemId) {
    // In SQLite, == is the same as =, so this is an exact match on itemId.
    final String _sql = "SELECT * FROM ContainerPart WHERE itemId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and "itemId == NULL" matches no row in SQL, so that Flow emits null.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ContainerPart"}, new Callable<ContainerPart>() {
      @Override
      public ContainerPart call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "activeStatus");
          final int _cursorIndexOfOriginalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "originalImage");
          final int _cursorIndexOfThumbnailImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailImage");
          final int _cursorIndexOfClaimPhotoRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "claimPhotoRequired");
          final int _cursorIndexOfClaimDatalogRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "claimDatalogRequired");
          final int _cursorIndexOfPartType = CursorUtil.getColumnIndexOrThrow(_cursor, "partType");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final ContainerPart _result;
          // Only the first matching row is read; if there is none, the Flow emits null instead of
          // throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpItemName;
            if (_cursor.isNull(_cursorIndexOfItemName)) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final ActiveStatus _tmpActiveStatus;
            _tmpActiveStatus = __ActiveStatus_stringToEnum(_cursor.getString(_cursorIndexOfActiveStatus));
            final String _tmpOriginalImage;
            if (_cursor.isNull(_cursorIndexOfOriginalImage)) {
              _tmpOriginalImage = null;
            } else {
              _tmpOriginalImage = _cursor.getString(_cursorIndexOfOriginalImage);
            }
            final String _tmpThumbnailImage;
            if (_cursor.isNull(_cursorIndexOfThumbnailImage)) {
              _tmpThumbnailImage = null;
            } else {
              _tmpThumbnailImage = _cursor.getString(_cursorIndexOfThumbnailImage);
            }
            final boolean _tmpClaimPhotoRequired;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfClaimPhotoRequired);
            _tmpClaimPhotoRequired = _tmp != 0;
            final boolean _tmpClaimDatalogRequired;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfClaimDatalogRequired);
            _tmpClaimDatalogRequired = _tmp_1 != 0;
            final PartType _tmpPartType;
            _tmpPartType = __PartType_stringToEnum(_cursor.getString(_cursorIndexOfPartType));
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _result = new ContainerPart(_tmpItemId,_tmpDescription,_tmpItemName,_tmpActiveStatus,_tmpOriginalImage,_tmpThumbnailImage,_tmpClaimPhotoRequired,_tmpClaimDatalogRequired,_tmpPartType,_tmpLastModified);
          } else {
            _result = null;
          }
          return _result;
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

  @Override
  public Flow<List<ContainerPart>> searchByItemIdOrName(final String query) {
    // The caller's string is used directly as the LIKE pattern. To match a substring, the caller
    // must supply the wildcards, as in "%valve%"; without them only whole values match, ignoring
    // ASCII case under SQLite's default LIKE.
    final String _sql = "SELECT * FROM ContainerPart WHERE itemId LIKE ? OR itemName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The same value is bound to the second placeholder, so one pattern is tested against both
    // itemId and itemName.
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // A row is returned once even when both columns match, because the two tests are joined by OR
    // in one WHERE clause.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ContainerPart"}, new Callable<List<ContainerPart>>() {
      @Override
      public List<ContainerPart> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "activeStatus");
          final int _cursorIndexOfOriginalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "originalImage");
          final int _cursorIndexOfThumbnailImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailImage");
          final int _cursorIndexOfClaimPhotoRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "claimPhotoRequired");
          final int _cursorIndexOfClaimDatalogRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "claimDatalogRequired");
          final int _cursorIndexOfPartType = CursorUtil.getColumnIndexOrThrow(_cursor, "partType");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final List<ContainerPart> _result = new ArrayList<ContainerPart>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContainerPart _item;
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpItemName;
            if (_cursor.isNull(_cursorIndexOfItemName)) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final ActiveStatus _tmpActiveStatus;
            _tmpActiveStatus = __ActiveStatus_stringToEnum(_cursor.getString(_cursorIndexOfActiveStatus));
            final String _tmpOriginalImage;
            if (_cursor.isNull(_cursorIndexOfOriginalImage)) {
              _tmpOriginalImage = null;
            } else {
              _tmpOriginalImage = _cursor.getString(_cursorIndexOfOriginalImage);
            }
            final String _tmpThumbnailImage;
            if (_cursor.isNull(_cursorIndexOfThumbnailImage)) {
              _tmpThumbnailImage = null;
            } else {
              _tmpThumbnailImage = _cursor.getString(_cursorIndexOfThumbnailImage);
            }
            final boolean _tmpClaimPhotoRequired;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfClaimPhotoRequired);
            _tmpClaimPhotoRequired = _tmp != 0;
            final boolean _tmpClaimDatalogRequired;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfClaimDatalogRequired);
            _tmpClaimDatalogRequired = _tmp_1 != 0;
            final PartType _tmpPartType;
            _tmpPartType = __PartType_stringToEnum(_cursor.getString(_cursorIndexOfPartType));
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _item = new ContainerPart(_tmpItemId,_tmpDescription,_tmpItemName,_tmpActiveStatus,_tmpOriginalImage,_tmpThumbnailImage,_tmpClaimPhotoRequired,_tmpClaimDatalogRequired,_tmpPartType,_tmpLastModified);
            _result.add(_item);
          }
          return _result;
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

  // Empty because the enums are converted by the private methods below rather than by separate
  // converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each constant to its name and keeps null as null; a constant that is not listed throws
  // IllegalArgumentException.
  private String __ActiveStatus_enumToString(final ActiveStatus _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case ACTIVE: return "ACTIVE";
      case DEACTIVE: return "DEACTIVE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the method above. Matching is exact and case-sensitive, so a stored "active"
  // throws, and that exception fails the query emission that read the row.
  private ActiveStatus __ActiveStatus_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "ACTIVE": return ActiveStatus.ACTIVE;
      case "DEACTIVE": return ActiveStatus.DEACTIVE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Same scheme as the ActiveStatus pair: constant name out, null kept, and an unlisted constant
  // throws.
  private String __PartType_enumToString(final PartType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case STANDARD: return "STANDARD";
      case REFRIGERANT: return "REFRIGERANT";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Exact, case-sensitive match on the stored text; any other value, such as "Standard", throws
  // during the read.
  private PartType __PartType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "STANDARD": return PartType.STANDARD;
      case "REFRIGERANT": return PartType.REFRIGERANT;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}

/*
 * Implements UserLocationInfoDao against a Room database. insert binds the four string fields of a
 * UserLocationInfo into an INSERT OR REPLACE statement, deleteAll runs one shared DELETE, and get
 * returns a Flow that re-reads the whole table whenever UserLocationInfo changes. Writes are
 * blocking and each runs in its own transaction, while reads turn cursor rows back into
 * UserLocationInfo objects by column name.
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

import com.bradavex.starcool.model.warranty.UserLocationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/** @noinspection all*/
@SuppressWarnings(value = { "unchecked", "deprecation" })
public final class UserLocationInfoDaoImpl implements UserLocationInfoDao {
    // Handle that every transaction and query in this class goes through.
    private final RoomDatabase __db;

    // Reused for each insert; its bind step fills placeholders 1 to 4 in the column order of the
    // INSERT.
    private final EntityInsertionAdapter<UserLocationInfo> __insertionAdapterOfUserLocationInfo;

    // Shared compiled DELETE; every acquire must be paired with a release after use.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserLocationInfoDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserLocationInfo = new EntityInsertionAdapter<UserLocationInfo>(__db) {
            @Override
            public String createQuery() {
                // A row that clashes with an existing one on a key or unique constraint is
                // replaced rather than rejected.
                return "INSERT OR REPLACE INTO `UserLocationInfo` (`employeeId`,`b2bUnitId`,`b2bUnitAddressPK`,`customerId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final UserLocationInfo entity) {
                // Each of the four fields binds NULL when absent, so bindString is never given
                // null.
                if (entity.getEmployeeId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getEmployeeId());
                }
                if (entity.getB2bUnitId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getB2bUnitId());
                }
                if (entity.getB2bUnitAddressPK() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getB2bUnitAddressPK());
                }
                if (entity.getCustomerId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCustomerId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM UserLocationInfo";
            }
        };
    }

    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back,
    // leaving the table unchanged.
    @Override
    public void insert(final UserLocationInfo userLocationInfo) {
        // Rejects this blocking call when it is made from inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserLocationInfo.insert(userLocationInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Empties the table; an open get() flow then emits an empty list.
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally, after the transaction ends, so the statement goes back to its
            // holder even when the delete throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Emits all rows as a list, then a new list after each write to UserLocationInfo. An empty
    // table gives an empty list, never null.
    @Override
    public Flow<List<UserLocationInfo>> get() {
        final String _sql = "SELECT * FROM UserLocationInfo";
        final int _argCount = 0;
        // The pooled query stays held for the flow's lifetime because each re-run reuses it; it is
        // released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // false means the read is not wrapped in a transaction; only changes to the
        // UserLocationInfo table trigger a re-run.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"UserLocationInfo"}, new Callable<List<UserLocationInfo>>() {
            @Override
            public List<UserLocationInfo> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Positions are looked up by name once per run; a missing column throws.
                    final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
                    final int _cursorIndexOfB2bUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "b2bUnitId");
                    final int _cursorIndexOfB2bUnitAddressPK = CursorUtil.getColumnIndexOrThrow(_cursor, "b2bUnitAddressPK");
                    final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
                    final List<UserLocationInfo> _result = new ArrayList<UserLocationInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UserLocationInfo _item;
                        final String _tmpEmployeeId;
                        // Every column is nullable text, so each is checked with isNull before it
                        // is read.
                        if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                            _tmpEmployeeId = null;
                        } else {
                            _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                        }
                        final String _tmpB2bUnitId;
                        if (_cursor.isNull(_cursorIndexOfB2bUnitId)) {
                            _tmpB2bUnitId = null;
                        } else {
                            _tmpB2bUnitId = _cursor.getString(_cursorIndexOfB2bUnitId);
                        }
                        final String _tmpB2bUnitAddressPK;
                        if (_cursor.isNull(_cursorIndexOfB2bUnitAddressPK)) {
                            _tmpB2bUnitAddressPK = null;
                        } else {
                            _tmpB2bUnitAddressPK = _cursor.getString(_cursorIndexOfB2bUnitAddressPK);
                        }
                        final String _tmpCustomerId;
                        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                            _tmpCustomerId = null;
                        } else {
                            _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
                        }
                        _item = new UserLocationInfo(_tmpEmployeeId, _tmpB2bUnitId, _tmpB2bUnitAddressPK, _tmpCustomerId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is freed even if building a row throws.
                    _cursor.close();
                }
            }

            // Returns the pooled query when the callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // No converter instances are needed because every column is a plain string.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

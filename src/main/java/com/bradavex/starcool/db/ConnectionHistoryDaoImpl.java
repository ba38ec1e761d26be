/*
 * Saves and reads ConnectionHistory rows through Room. The constructor prepares one insert adapter
 * and three shared statements. Each write method runs one of them inside its own blocking
 * transaction. Entities are flattened column by column: dates, lists, cold-treatment and
 * ITI-status values become longs or JSON strings via Converters, and the running mode goes through
 * the two private switch methods at the end. getAllConnectionHistory returns a Flow that
 * re-queries the whole table after each change and rebuilds every entity in reverse. Column
 * positions in the insert query and names in the reader must stay in step with the entity's
 * fields.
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

import com.bradavex.starcool.bluetooth.Container;
import com.bradavex.starcool.model.ConnectionHistory;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConnectionHistoryDaoImpl implements ConnectionHistoryDao {
    // Database that every statement and transaction below runs on; the Flow query also registers
    // its table observer here.
    private final RoomDatabase __db;

    // Binds all 24 columns of one entity per insert, in the order listed in its query.
    private final EntityInsertionAdapter<ConnectionHistory> __insertionAdapterOfConnectionHistory;

    // Each shared statement holds one compiled statement that is reused across calls. Callers
    // acquire it, bind, execute and release it in a finally block so the next call can take it
    // again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteConnectionHistoryById;

    // Unparameterised delete of the whole table, used by deleteAllConnectionHistory.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllConnectionHistory;

    // Two parameters: the JSON status first, then the row id.
    private final SharedSQLiteStatement __preparedStmtOfUpdateItiStatus;

    // Only builds the statement holders; the SQL strings are handed to Room when each holder first
    // needs them.
    public ConnectionHistoryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConnectionHistory = new EntityInsertionAdapter<ConnectionHistory>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so an unsaved entity is inserted with a
                // NULL id rather than 0. OR REPLACE makes a row that clashes on a unique key be
                // replaced instead of failing the insert.
                return "INSERT OR REPLACE INTO `ConnectionHistory` (`id`,`containerID`,`connectionTime`,`macAddress`,`dataLogFileName`,`dataLogDownloadedTime`,`softwareVersion`,`softwareRevision`,`alarmsCodes`,`temperature`,`supTemperature`,`returnTemperature`,`relativeHumidity`,`actualHumidity`,`humidityActive`,`oxygen`,`actualOxygen`,`co2`,`actualCo2`,`runningMode`,`availableRunningModes`,`enabledITIRunningModes`,`coldTreatment`,`itiStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                          final ConnectionHistory entity) {
                statement.bindLong(1, entity.getId());
                // Nullable text fields bind NULL explicitly, because the statement keeps values
                // from its previous use until rebound.
                if (entity.getContainerID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getContainerID());
                }
                // Dates are stored as Long via Converters. A null result binds NULL instead of
                // unboxing into bindLong, which would throw.
                final Long _tmp = com.bradavex.starcool.db.Converters.INSTANCE.dateToLong(entity.getConnectionTime());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                if (entity.getMacAddress() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMacAddress());
                }
                if (entity.getDataLogFileName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDataLogFileName());
                }
                final Long _tmp_1 = com.bradavex.starcool.db.Converters.INSTANCE.dateToLong(entity.getDataLogDownloadedTime());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_1);
                }
                if (entity.getSoftwareVersion() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getSoftwareVersion());
                }
                if (entity.getSoftwareRevision() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getSoftwareRevision());
                }
                // Alarm codes are stored as JSON text. Columns 21 to 24 follow the same rule: a
                // null converter result binds NULL.
                final String _tmp_2 = com.bradavex.starcool.db.Converters.stringListToJson(entity.getAlarmsCodes());
                if (_tmp_2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_2);
                }
                // Temperatures and humidity values are primitives in the entity, so they bind
                // directly with no NULL branch.
                statement.bindDouble(10, entity.getTemperature());
                statement.bindDouble(11, entity.getSupTemperature());
                statement.bindDouble(12, entity.getReturnTemperature());
                statement.bindLong(13, entity.getRelativeHumidity());
                statement.bindLong(14, entity.getActualHumidity());
                // SQLite has no boolean type, so the flag is stored as 1 or 0; the reader turns
                // any nonzero value back into true.
                final int _tmp_3 = entity.getHumidityActive() ? 1 : 0;
                statement.bindLong(15, _tmp_3);
                // Gas readings are nullable Doubles. Each is checked before binding so a missing
                // reading stays NULL instead of throwing on unboxing.
                if (entity.getOxygen() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, entity.getOxygen());
                }
                if (entity.getActualOxygen() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindDouble(17, entity.getActualOxygen());
                }
                if (entity.getCo2() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, entity.getCo2());
                }
                if (entity.getActualCo2() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindDouble(19, entity.getActualCo2());
                }
                if (entity.getRunningMode() == null) {
                    statement.bindNull(20);
                } else {
                    // Only CA, STD and AVPLUS are mapped. A new RunningMode constant makes
                    // this insert throw until both switch methods below are extended.
                    final String _tmp_4 = __RunningMode_enumToString(entity.getRunningMode());
                    statement.bindString(20, _tmp_4);
                }
                // Lists of running modes and ITI running modes are stored as JSON strings produced
                // by Converters.
                final String _tmp_5 = Converters.runningModeListToJson(entity.getAvailableRunningModes());
                if (_tmp_5 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp_5);
                }
                final String _tmp_6 = Converters.itiRunningModeListToJson(entity.getEnabledITIRunningModes());
                if (_tmp_6 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp_6);
                }
                final String _tmp_7 = Converters.coldTreatmentToJson(entity.getColdTreatment());
                if (_tmp_7 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, _tmp_7);
                }
                // The ITI status is stored in the same JSON form that updateItiStatus writes, so
                // both paths produce matching values.
                final String _tmp_8 = Converters.itiStatusToJson(entity.getItiStatus());
                if (_tmp_8 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, _tmp_8);
                }
            }
        };
        this.__preparedStmtOfDeleteConnectionHistoryById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The one parameter is the id bound by deleteConnectionHistoryById.
                final String _query = "DELETE  FROM ConnectionHistory WHERE id= ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllConnectionHistory = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ConnectionHistory";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateItiStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter order is status, then id, matching the indexes bound in
                // updateItiStatus.
                final String _query = "UPDATE ConnectionHistory SET itiStatus= ? WHERE id= ?";
                return _query;
            }
        };
    }

    @Override
    public long insertConnectionHistory(final ConnectionHistory connectionHistory) {
        // Fails fast when called inside a suspending Room transaction, which this blocking
        // transaction cannot join.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the rowid of the inserted or replacing row. setTransactionSuccessful is
            // reached only if the insert did not throw; otherwise endTransaction rolls back.
            final long _result = this.__insertionAdapterOfConnectionHistory.insertAndReturnId(connectionHistory);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            // Ends the transaction on both paths: it commits if marked successful and rolls back
            // otherwise.
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAllConnectionHistory() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released after it ends in the
        // finally block, so an exception still returns it.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllConnectionHistory.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row and discards the affected count.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllConnectionHistory.release(_stmt);
        }
    }

    // Returns the deleted row count, for example 1 for an existing id and 0 when none matches; an
    // int id is widened to long for binding.
    @Override
    public int deleteConnectionHistoryById(final int id) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteConnectionHistoryById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        this.__db.beginTransaction();
        try {
            // The count is captured before commit; the return waits for the finally block to end
            // the transaction and release the statement.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteConnectionHistoryById.release(_stmt);
        }
    }

    @Override
    public void updateItiStatus(final Container.ITIStatus itiStatus, final int id) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateItiStatus.acquire();
        int _argIndex = 1;
        // A null status, or one that Converters maps to null, binds NULL and clears the stored
        // status for that row.
        final String _tmp = Converters.itiStatusToJson(itiStatus);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // The id goes to position 2 because the SET value comes first in the SQL.
        _stmt.bindLong(_argIndex, id);
        this.__db.beginTransaction();
        try {
            // The affected count is ignored, so updating an id that does not exist silently
            // changes nothing.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateItiStatus.release(_stmt);
        }
    }

    // Emits the full table as a list and re-emits after each committed write to ConnectionHistory;
    // collecting the Flow starts the first query.
    @Override
    public Flow<List<ConnectionHistory>> getAllConnectionHistory() {
        final String _sql = "SELECT * FROM ConnectionHistory";
        // No bind arguments, hence 0. The pooled query lives as long as the callable and is
        // released only by finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name lists what to observe for invalidation. false means each read is not
        // wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"ConnectionHistory"}, new Callable<List<ConnectionHistory>>() {
            @Override
            @SuppressWarnings("unchecked")
            public List<ConnectionHistory> call() throws Exception {
                // Each emission opens a fresh cursor and closes it in finally, even when a
                // conversion below throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are located by name once per emission, so the order of SELECT * does
                    // not matter; a missing column throws IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfContainerID = CursorUtil.getColumnIndexOrThrow(_cursor, "containerID");
                    final int _cursorIndexOfConnectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionTime");
                    final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
                    final int _cursorIndexOfDataLogFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "dataLogFileName");
                    final int _cursorIndexOfDataLogDownloadedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dataLogDownloadedTime");
                    final int _cursorIndexOfSoftwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareVersion");
                    final int _cursorIndexOfSoftwareRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareRevision");
                    final int _cursorIndexOfAlarmsCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmsCodes");
                    final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
                    final int _cursorIndexOfSupTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "supTemperature");
                    final int _cursorIndexOfReturnTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "returnTemperature");
                    final int _cursorIndexOfRelativeHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeHumidity");
                    final int _cursorIndexOfActualHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "actualHumidity");
                    final int _cursorIndexOfHumidityActive = CursorUtil.getColumnIndexOrThrow(_cursor, "humidityActive");
                    final int _cursorIndexOfOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygen");
                    final int _cursorIndexOfActualOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "actualOxygen");
                    final int _cursorIndexOfCo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "co2");
                    final int _cursorIndexOfActualCo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "actualCo2");
                    final int _cursorIndexOfRunningMode = CursorUtil.getColumnIndexOrThrow(_cursor, "runningMode");
                    final int _cursorIndexOfAvailableRunningModes = CursorUtil.getColumnIndexOrThrow(_cursor, "availableRunningModes");
                    final int _cursorIndexOfEnabledITIRunningModes = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledITIRunningModes");
                    final int _cursorIndexOfColdTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "coldTreatment");
                    final int _cursorIndexOfItiStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "itiStatus");
                    // Sized to the row count, so an empty table yields an empty list, never null.
                    final List<ConnectionHistory> _result = new ArrayList<ConnectionHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ConnectionHistory _item;
                        final int _tmpId;
                        // The id is read without a NULL check because the entity holds it as a
                        // primitive int.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpContainerID;
                        if (_cursor.isNull(_cursorIndexOfContainerID)) {
                            _tmpContainerID = null;
                        } else {
                            _tmpContainerID = _cursor.getString(_cursorIndexOfContainerID);
                        }
                        final Date _tmpConnectionTime;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfConnectionTime)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfConnectionTime);
                        }
                        final Converters converters = Converters.INSTANCE;
                        _tmpConnectionTime = converters.longToDate(_tmp);
                        // connectionTime is required by the entity, so one row with NULL here
                        // fails the whole emission with IllegalStateException instead of skipping
                        // that row.
                        if (_tmpConnectionTime == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        final String _tmpMacAddress;
                        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
                            _tmpMacAddress = null;
                        } else {
                            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                        }
                        final String _tmpDataLogFileName;
                        if (_cursor.isNull(_cursorIndexOfDataLogFileName)) {
                            _tmpDataLogFileName = null;
                        } else {
                            _tmpDataLogFileName = _cursor.getString(_cursorIndexOfDataLogFileName);
                        }
                        final Date _tmpDataLogDownloadedTime;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDataLogDownloadedTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfDataLogDownloadedTime);
                        }
                        // Unlike connectionTime, a null download time passes through to the
                        // entity.
                        _tmpDataLogDownloadedTime = converters.longToDate(_tmp_1);
                        final String _tmpSoftwareVersion;
                        if (_cursor.isNull(_cursorIndexOfSoftwareVersion)) {
                            _tmpSoftwareVersion = null;
                        } else {
                            _tmpSoftwareVersion = _cursor.getString(_cursorIndexOfSoftwareVersion);
                        }
                        final String _tmpSoftwareRevision;
                        if (_cursor.isNull(_cursorIndexOfSoftwareRevision)) {
                            _tmpSoftwareRevision = null;
                        } else {
                            _tmpSoftwareRevision = _cursor.getString(_cursorIndexOfSoftwareRevision);
                        }
                        final List<String> _tmpAlarmsCodes;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAlarmsCodes)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAlarmsCodes);
                        }
                        _tmpAlarmsCodes = Converters.jsonToStringList(_tmp_2);
                        // Alarm codes, available running modes and enabled ITI modes must convert
                        // to non-null lists, otherwise the read throws IllegalStateException.
                        if (_tmpAlarmsCodes == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        }
                        final double _tmpTemperature;
                        // Plain getters with no NULL check, since these entity fields are
                        // primitives.
                        _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
                        final double _tmpSupTemperature;
                        _tmpSupTemperature = _cursor.getDouble(_cursorIndexOfSupTemperature);
                        final double _tmpReturnTemperature;
                        _tmpReturnTemperature = _cursor.getDouble(_cursorIndexOfReturnTemperature);
                        final int _tmpRelativeHumidity;
                        _tmpRelativeHumidity = _cursor.getInt(_cursorIndexOfRelativeHumidity);
                        final int _tmpActualHumidity;
                        _tmpActualHumidity = _cursor.getInt(_cursorIndexOfActualHumidity);
                        final boolean _tmpHumidityActive;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfHumidityActive);
                        // Reverses the 1/0 encoding from bind: stored 1 gives true, 0 gives false.
                        _tmpHumidityActive = _tmp_3 != 0;
                        final Double _tmpOxygen;
                        if (_cursor.isNull(_cursorIndexOfOxygen)) {
                            _tmpOxygen = null;
                        } else {
                            _tmpOxygen = _cursor.getDouble(_cursorIndexOfOxygen);
                        }
                        final Double _tmpActualOxygen;
                        if (_cursor.isNull(_cursorIndexOfActualOxygen)) {
                            _tmpActualOxygen = null;
                        } else {
                            _tmpActualOxygen = _cursor.getDouble(_cursorIndexOfActualOxygen);
                        }
                        final Double _tmpCo2;
                        if (_cursor.isNull(_cursorIndexOfCo2)) {
                            _tmpCo2 = null;
                        } else {
                            _tmpCo2 = _cursor.getDouble(_cursorIndexOfCo2);
                        }
                        final Double _tmpActualCo2;
                        if (_cursor.isNull(_cursorIndexOfActualCo2)) {
                            _tmpActualCo2 = null;
                        } else {
                            _tmpActualCo2 = _cursor.getDouble(_cursorIndexOfActualCo2);
                        }
                        final Container.RunningMode _tmpRunningMode;
                        final String _tmp_4;
                        // Read without an isNull check. A null string maps to null, and any text
                        // other than CA, STD or AVPLUS throws IllegalArgumentException, failing
                        // the emission.
                        _tmp_4 = _cursor.getString(_cursorIndexOfRunningMode);
                        _tmpRunningMode = __RunningMode_stringToEnum(_tmp_4);
                        final List<Container.RunningMode> _tmpAvailableRunningModes;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfAvailableRunningModes)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfAvailableRunningModes);
                        }
                        _tmpAvailableRunningModes = Converters.jsonToRunningModeList(_tmp_5);
                        if (_tmpAvailableRunningModes == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<com.bradavex.starcool.bluetooth.Container.RunningMode>, but it was null.");
                        }
                        final List<Container.ITIRunningMode> _tmpEnabledITIRunningModes;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfEnabledITIRunningModes)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfEnabledITIRunningModes);
                        }
                        _tmpEnabledITIRunningModes = Converters.jsonToItiRunningModeList(_tmp_6);
                        if (_tmpEnabledITIRunningModes == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<com.bradavex.starcool.bluetooth.Container.ITIRunningMode>, but it was null.");
                        }
                        final Container.ColdTreatment _tmpColdTreatment;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfColdTreatment)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfColdTreatment);
                        }
                        // Cold treatment and ITI status may be null and are passed to the entity
                        // as converted.
                        _tmpColdTreatment = Converters.jsonToColdTreatment(_tmp_7);
                        final Container.ITIStatus _tmpItiStatus;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfItiStatus)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfItiStatus);
                        }
                        _tmpItiStatus = Converters.jsonToItiStatus(_tmp_8);
                        // Argument order matches the entity constructor and mirrors the column
                        // order of the insert query.
                        _item = new ConnectionHistory(_tmpId, _tmpContainerID, _tmpConnectionTime, _tmpMacAddress, _tmpDataLogFileName, _tmpDataLogDownloadedTime, _tmpSoftwareVersion, _tmpSoftwareRevision, _tmpAlarmsCodes, _tmpTemperature, _tmpSupTemperature, _tmpReturnTemperature, _tmpRelativeHumidity, _tmpActualHumidity, _tmpHumidityActive, _tmpOxygen, _tmpActualOxygen, _tmpCo2, _tmpActualCo2, _tmpRunningMode, _tmpAvailableRunningModes, _tmpEnabledITIRunningModes, _tmpColdTreatment, _tmpItiStatus);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed here, but _statement stays acquired for the next
                    // re-query triggered by a table change.
                    _cursor.close();
                }
            }

            // Returns the pooled query once the callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Reports no converter classes for the database to supply; this class calls Converters itself.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Maps each constant to the same text stored in runningMode. null maps to null, although the
    // insert path checks for null before calling.
    private String __RunningMode_enumToString(final Container.RunningMode _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case CA:
                return "CA";
            case STD:
                return "STD";
            case AVPLUS:
                return "AVPLUS";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                        + _value);
        }
    }

    // Inverse of __RunningMode_enumToString; matching is exact and case-sensitive, so "ca" throws.
    private Container.RunningMode __RunningMode_stringToEnum(final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "CA":
                return Container.RunningMode.CA;
            case "STD":
                return Container.RunningMode.STD;
            case "AVPLUS":
                return Container.RunningMode.AVPLUS;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                        + _value);
        }
    }
}

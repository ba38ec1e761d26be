/*
 * Implements the claim-request DAO on a Room database by binding each ClaimRequest field to one
 * column of the ClaimRequest table and reading those columns back. Inserts use a reusable
 * insertion adapter and deletes use a shared statement, and each runs in its own transaction.
 * Reads wrap a query in a Room coroutine Flow that runs again whenever the table changes, turning
 * JSON columns and the claim-type text back into objects. The private enum converters serve both
 * directions through static accessors that the anonymous inner classes call.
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

import com.bradavex.starcool.model.warranty.ClaimJob;
import com.bradavex.starcool.model.warranty.ClaimRequest;
import com.bradavex.starcool.model.warranty.ClaimType;
import com.bradavex.starcool.model.warranty.ClaimUserLocation;
import com.bradavex.starcool.model.warranty.ClaimWarrantyCheck;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class ClaimRequestDaoImpl implements com.bradavex.starcool.db.ClaimRequestDao {
    /**
     * The database every statement, transaction and flow in this class runs against.
     */
    private final RoomDatabase __db;
    /**
     * Reused for every deleteAll call and acquired and released around each one.
     */
    private final SharedSQLiteStatement __deleteStatement;
    /**
     * Built once in the constructor and holds the insert SQL and the column binding.
     */
    private final EntityInsertionAdapter<ClaimRequest> __insertionAdapterOfClaimRequest;

    /**
     * Static accessors let the anonymous adapter and callable reach the private database and
     * converters through an explicit outer instance.
     */
    static RoomDatabase getDatabase(ClaimRequestDaoImpl claimRequestDaoImpl) {
        return claimRequestDaoImpl.__db;
    }

    static String claimTypeToString(ClaimRequestDaoImpl claimRequestDaoImpl, ClaimType claimType) {
        return claimRequestDaoImpl.__ClaimType_enumToString(claimType);
    }

    static ClaimType stringToClaimType(ClaimRequestDaoImpl claimRequestDaoImpl, String str) {
        return claimRequestDaoImpl.__ClaimType_stringToEnum(str);
    }

    /**
     * A null type maps to null, and each known constant maps to its own name, for example STANDARD
     * to "STANDARD". Any other constant throws IllegalArgumentException, so a newly added enum
     * value cannot be stored until it is listed here.
     */
    private String __ClaimType_enumToString(ClaimType _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case MAERSKLINE:
                return "MAERSKLINE";
            case STANDARD:
                return "STANDARD";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Reverses the enum-to-string mapping with an exact, case-sensitive match: null gives null and
     * "STANDARD" gives STANDARD. Text such as "standard" or an unknown name throws
     * IllegalArgumentException.
     */
    private ClaimType __ClaimType_stringToEnum(String _value) {
        if (_value == null) {
            return null;
        }
        if (_value.equals("MAERSKLINE")) {
            return ClaimType.MAERSKLINE;
        }
        if (_value.equals("STANDARD")) {
            return ClaimType.STANDARD;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }

    /**
     * Each DAO instance builds its adapter and delete statement once, both bound to the given
     * database.
     */
    public ClaimRequestDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfClaimRequest = new EntityInsertionAdapter<ClaimRequest>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ClaimRequest entity) {
                // Parameters 1 to 10 follow the column order in createQuery, and each nullable
                // value is bound as SQL NULL when absent. For example, a null session ID leads to
                // bindNull(2).
                statement.bindLong(1, entity.getPrimaryKey());
                if (entity.getSessionID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSessionID());
                }
                statement.bindLong(3, entity.getClaimCreatedDateTime());
                Converters converters = Converters.INSTANCE;
                // Warranty check, user location and jobs are stored as JSON text from Converters,
                // and a null result becomes NULL in the column.
                String warrantyCheckToJson = Converters.warrantyCheckToJson(entity.getWarrantyCheck());
                if (warrantyCheckToJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, warrantyCheckToJson);
                }
                String userLocationToJson = Converters.userLocationToJson(entity.getUserLocation());
                if (userLocationToJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, userLocationToJson);
                }
                if (entity.getClaimType() == null) {
                    statement.bindNull(6);
                } else {
                    // The claim type is stored by enum name, so the text column holds either
                    // "MAERSKLINE" or "STANDARD".
                    statement.bindString(6, ClaimRequestDaoImpl.claimTypeToString(ClaimRequestDaoImpl.this, entity.getClaimType()));
                }
                if (entity.getOwnReference() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getOwnReference());
                }
                if (entity.getLocalDataLogUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getLocalDataLogUrl());
                }
                if (entity.getDataLogUri() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDataLogUri());
                }
                String claimJobListToJson = Converters.claimJobListToJson(entity.getJobs());
                if (claimJobListToJson == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, claimJobListToJson);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a request with an existing primaryKey replaces the old row
                // instead of failing.
                return "INSERT OR REPLACE INTO `ClaimRequest` (`primaryKey`,`sessionID`,`claimCreatedDateTime`,`warrantyCheck`,`userLocation`,`claimType`,`ownReference`,`localDataLogUrl`,`dataLogUri`,`jobs`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ClaimRequest";
            }
        };
    }

    /**
     * Returns an empty list because the type conversions here call Converters directly instead of
     * going through Room's converter lookup.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(ClaimRequest claimRequest) {
        // Room rejects this blocking call when it is made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfClaimRequest.insert(claimRequest);
            // Marking success before endTransaction commits the insert; if insert throws, this
            // line is skipped and endTransaction rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so it returns to the shared pool even when the delete fails.
        SupportSQLiteStatement statementAcquire = this.__deleteStatement.acquire();
        this.__db.beginTransaction();
        try {
            statementAcquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deleteStatement.release(statementAcquire);
        }
    }

    // Emits the first stored claim request, or null when the table is empty.
    @Override
    public Flow<ClaimRequest> get() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ClaimRequest", 0);
        // The false flag means the query runs outside a transaction, and the table list makes Room
        // re-run call() whenever ClaimRequest is invalidated.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"ClaimRequest"}, new Callable<ClaimRequest>() {
            @Override
            public ClaimRequest call() throws Exception {
                RoomDatabase database = ClaimRequestDaoImpl.getDatabase(ClaimRequestDaoImpl.this);
                ClaimRequest claimRequest = null;
                // Queries without copying the cursor and with no cancellation signal, so the
                // cursor must be closed in the finally block.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Each column index is looked up by name, so a missing column throws before
                    // any row is read.
                    int primaryKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryKey");
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionID");
                    int createdDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "claimCreatedDateTime");
                    int warrantyCheckIndex = CursorUtil.getColumnIndexOrThrow(cursor, "warrantyCheck");
                    int userLocationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userLocation");
                    int claimTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "claimType");
                    int ownReferenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownReference");
                    int localDataLogUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localDataLogUrl");
                    int dataLogUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataLogUri");
                    int jobsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "jobs");
                    // Only the first row is mapped; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        int primaryKey = cursor.getInt(primaryKeyIndex);
                        String sessionId = cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex);
                        long createdDateTime = cursor.getLong(createdDateTimeIndex);
                        String warrantyCheckJson = cursor.isNull(warrantyCheckIndex) ? null : cursor.getString(warrantyCheckIndex);
                        Converters converters = Converters.INSTANCE;
                        ClaimWarrantyCheck warrantyCheck = Converters.jsonToWarrantyCheck(warrantyCheckJson);
                        // The constructor needs non-null JSON objects, so a null result from a
                        // converter aborts this emission with IllegalStateException, which reaches
                        // the flow's collector.
                        if (warrantyCheck == null) {
                            throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.warranty.ClaimWarrantyCheck, but it was null.");
                        }
                        ClaimUserLocation userLocation = Converters.jsonToUserLocation(cursor.isNull(userLocationIndex) ? null : cursor.getString(userLocationIndex));
                        if (userLocation == null) {
                            throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.warranty.ClaimUserLocation, but it was null.");
                        }
                        // Unknown claim-type text throws IllegalArgumentException from the
                        // string-to-enum converter.
                        ClaimType claimType = ClaimRequestDaoImpl.stringToClaimType(ClaimRequestDaoImpl.this, cursor.getString(claimTypeIndex));
                        String ownReference = cursor.isNull(ownReferenceIndex) ? null : cursor.getString(ownReferenceIndex);
                        String localDataLogUrl = cursor.isNull(localDataLogUrlIndex) ? null : cursor.getString(localDataLogUrlIndex);
                        String dataLogUri = cursor.isNull(dataLogUriIndex) ? null : cursor.getString(dataLogUriIndex);
                        List<ClaimJob> jobs = Converters.jsonToClaimJobList(cursor.isNull(jobsIndex) ? null : cursor.getString(jobsIndex));
                        if (jobs == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<com.bradavex.starcool.model.warranty.ClaimJob>, but it was null.");
                        }
                        // Arguments follow the same order as the columns bound on insert.
                        claimRequest = new ClaimRequest(primaryKey, sessionId, createdDateTime, warrantyCheck, userLocation, claimType, ownReference, localDataLogUrl, dataLogUri, jobs);
                    }
                } finally {
                    cursor.close();
                }
                return claimRequest;
            }

            @Override
            protected void finalize() {
                // Returns the acquired query to Room's pool only when the callable is
                // garbage-collected, because the flow may run the query many times.
                query.release();
            }
        });
    }
}

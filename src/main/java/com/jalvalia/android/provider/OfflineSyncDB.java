/*
 * Creates and upgrades the SQLite table "OfflineSync" through SQLiteOpenHelper. Each row holds a
 * client object's data, type, type name and operation, plus the HTTP request status, a failure
 * reason and the request time. A static set of its column names is used by OfflineSyncProvider to
 * check projections.
 */
package com.jalvalia.android.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.common.collect.Sets;

import java.util.Set;

/**
 * Database for OfflineSync
 */
public class OfflineSyncDB extends SQLiteOpenHelper {

	/**
	 * ID is the autoincrement key used in row URIs; PRIMARY_KEY ("request_id") is a plain INTEGER
	 * column with no key constraint.
	 */
	public static final String OFFLINESYNC_TABLE_NAME = "OfflineSync",
			ID = "_id", PRIMARY_KEY = "request_id",
			CLIENT_OBJECT_DATA = "client_object_data",
			CLIENT_OBJECT_TYPE = "client_object_type",
			CLIENT_OBJECT_TYPE_NAME = "client_object_type_name",
			CLIENT_OBJECT_OPERATION = "client_object_operation",
			REQUEST_STATUS = "http_request_status",
			FAILURE_REASON = "failure_reason",
			REQUEST_TIME = "request_time";

	/**
	 * Inserts without data, type, type name, operation or request time fail on the NOT NULL
	 * constraints; status and failure reason may be null.
	 */
	private static final String OFFLINESYNC_CREATE_STRING = "create table "
			+ OFFLINESYNC_TABLE_NAME
			+ "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ PRIMARY_KEY + " INTEGER, " + CLIENT_OBJECT_DATA
			+ " TEXT NOT NULL, " + CLIENT_OBJECT_TYPE + " TEXT NOT NULL, "
			+ CLIENT_OBJECT_TYPE_NAME + " TEXT NOT NULL, "
			+ CLIENT_OBJECT_OPERATION + " TEXT NOT NULL, " + REQUEST_STATUS
			+ " TEXT, " + FAILURE_REASON + " TEXT, " + REQUEST_TIME
			+ " TEXT NOT NULL);";

	/**
	 * Has to list every column in the create statement, or checkColumns in OfflineSyncProvider
	 * rejects projections that name the missing column.
	 */
	private static final Set<String> columns = Sets.newHashSet();

	static {
		columns.add(ID);
		columns.add(PRIMARY_KEY);
		columns.add(CLIENT_OBJECT_DATA);
		columns.add(CLIENT_OBJECT_TYPE);
		columns.add(CLIENT_OBJECT_TYPE_NAME);
		columns.add(CLIENT_OBJECT_OPERATION);
		columns.add(REQUEST_STATUS);
		columns.add(FAILURE_REASON);
		columns.add(REQUEST_TIME);
	}

	/**
	 * Constructor intializes the database it can create and open
	 * 
	 */
	public OfflineSyncDB(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		// The table itself is created by onCreate when the database is first opened.
		super(context, name, factory, version);
	}

	/**
	 * Called when the database is created for the first time
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(OFFLINESYNC_CREATE_STRING);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(OfflineSyncDB.class.getSimpleName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion
						+ " which will remove destroy all old data");
		// Any version change that reaches here drops every stored row before the table is rebuilt.
		db.execSQL("DROP TABLE IF EXISTS " + OFFLINESYNC_TABLE_NAME);
		onCreate(db);
	}

	public static Set<String> getColumns() {
		// Returns the shared set itself, not a copy.
		return columns;
	}
}

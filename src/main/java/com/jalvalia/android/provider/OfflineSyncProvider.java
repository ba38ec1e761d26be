/*
 * Exposes the OfflineSync table from OfflineSyncDB through two content URI forms: the base path
 * for the whole table and the base path plus a numeric id for one row. Each operation gets the
 * writable database before matching the URI, runs the SQL and then notifies observers of the
 * request URI. A query first checks every projected column against OfflineSyncDB.getColumns().
 * Insert accepts only the table URI and returns it with the new row id appended.
 */
package com.jalvalia.android.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.Set;

/**
 * Content Provider for the OfflineSync table
 */
public class OfflineSyncProvider extends ContentProvider {

	/**
	 * Log tag shared by every log call in this provider.
	 */
	private static final String TAG = OfflineSyncProvider.class.getSimpleName();

	// Database
	private OfflineSyncDB offlineSyncDB;

	// Used for the UriMacher
	private static final int OFFLINE_CONTENT = 1;
	/**
	 * Codes returned by sUriMatcher: OFFLINE_CONTENT is the whole table and OFFLINE_CONTENT_ID is
	 * a single row.
	 */
	private static final int OFFLINE_CONTENT_ID = 2;

	/**
	 * This authority differs from JalvaliaContentProvider's, so the two providers handle separate
	 * URI spaces.
	 */
	private static final String AUTHORITY = "com.jalvalia.sdk.offlinesync.provider";

	private static final String OFFLINE_SYNC_BASE_PATH = "offlinesync";

	public static final Uri OFFLINE_SYNC_URI = Uri.parse("content://"
			+ AUTHORITY + "/" + OFFLINE_SYNC_BASE_PATH);

	private static final UriMatcher sUriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	static {
		sUriMatcher.addURI(AUTHORITY, OFFLINE_SYNC_BASE_PATH, OFFLINE_CONTENT);
		// "#" matches only digits, so the id segment used in the WHERE clauses below is numeric.
		sUriMatcher.addURI(AUTHORITY, OFFLINE_SYNC_BASE_PATH + "/#",
				OFFLINE_CONTENT_ID);
	}

	@Override
	public boolean onCreate() {
		Log.i(TAG, "Creating database with name "
				+ OfflineSyncDB.OFFLINESYNC_TABLE_NAME + " for provider "
				+ OfflineSyncProvider.class.getSimpleName());
		// The database file is named after the table, "OfflineSync", at version 1; onUpgrade in
		// OfflineSyncDB runs only after this number is raised.
		offlineSyncDB = new OfflineSyncDB(getContext(),
				OfflineSyncDB.OFFLINESYNC_TABLE_NAME, null, 1);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Log.i(TAG, "Querying table " + OfflineSyncDB.OFFLINESYNC_TABLE_NAME
				+ " selection " + selection + " and selectionArgs "
				+ Arrays.toString(selectionArgs));
		// Using SQLiteQueryBuilder instead of SQLiteDatabase query() method
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		// The database is opened before the URI is matched, so even an unknown URI opens it before
		// throwing.
		SQLiteDatabase sqlDb = offlineSyncDB.getWritableDatabase();

		int uriType = sUriMatcher.match(uri);

		// The projection is checked before the URI type, so a bad column throws even when the URI
		// would also be rejected.
		checkColumns(projection);

		queryBuilder.setTables(OfflineSyncDB.OFFLINESYNC_TABLE_NAME);
		switch (uriType) {
		case OFFLINE_CONTENT:
			break;
		case OFFLINE_CONTENT_ID:
			// For .../offlinesync/12 this adds _id=12, which the builder ANDs with any caller
			// selection.
			queryBuilder.appendWhere(OfflineSyncDB.ID + "="
					+ uri.getLastPathSegment());
			break;
		default:
			throw new IllegalArgumentException("Unknown URI URL list : "
					+ sUriMatcher.toString());
		}

		// No GROUP BY or HAVING clause is passed.
		Cursor cursor = queryBuilder.query(sqlDb, projection, selection,
				selectionArgs, null, null, sortOrder);
		// Make sure that potential listeners are getting notified
		cursor.setNotificationUri(getContext().getContentResolver(), uri);

		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		// Neither URI form reports a MIME type.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Log.i(TAG, "Inserting into table "
				+ OfflineSyncDB.OFFLINESYNC_TABLE_NAME + " with values "
				+ values.toString());
		SQLiteDatabase sqlDB = offlineSyncDB.getWritableDatabase();

		int uriType = sUriMatcher.match(uri);
		long newOfflineSyncId = 0;
		switch (uriType) {
		case OFFLINE_CONTENT:
			// SQLiteDatabase.insert returns -1 on failure, for example when a NOT NULL column is
			// missing, and that value ends up in the returned URI.
			newOfflineSyncId = sqlDB.insert(
					OfflineSyncDB.OFFLINESYNC_TABLE_NAME, null, values);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI. URI list :"
					+ sUriMatcher.toString());
		}
		// Observers registered on the table URI are notified after the write.
		getContext().getContentResolver().notifyChange(uri, null);
		// For new id 12 this gives .../offlinesync/12, which matches OFFLINE_CONTENT_ID.
		return Uri.parse(uri + "/" + newOfflineSyncId);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		Log.i(TAG, "Deleting values from table "
				+ OfflineSyncDB.OFFLINESYNC_TABLE_NAME + " with selection "
				+ selection + " and selectionArgs "
				+ Arrays.toString(selectionArgs));
		int uriType = sUriMatcher.match(uri);
		SQLiteDatabase sqlDB = offlineSyncDB.getWritableDatabase();
		int rowsDeleted = 0;

		switch (uriType) {
		case OFFLINE_CONTENT:
			// A null selection deletes every row; the return value is the count removed.
			rowsDeleted = sqlDB.delete(OfflineSyncDB.OFFLINESYNC_TABLE_NAME,
					selection, selectionArgs);
			break;

		case OFFLINE_CONTENT_ID:
			// With no caller selection only the id clause is used, and the args are dropped
			// because there are no placeholders.
			if (TextUtils.isEmpty(selection))
				rowsDeleted = sqlDB.delete(
						OfflineSyncDB.OFFLINESYNC_TABLE_NAME, OfflineSyncDB.ID
								+ "=" + uri.getLastPathSegment(), null);
			else
				rowsDeleted = sqlDB.delete(
						OfflineSyncDB.OFFLINESYNC_TABLE_NAME,
						OfflineSyncDB.ID + "=" + uri.getLastPathSegment()
								+ " AND " + selection, selectionArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI. URI list :"
					+ sUriMatcher.toString());
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsDeleted;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {

		Log.i(TAG, "Updating values on table "
				+ OfflineSyncDB.OFFLINESYNC_TABLE_NAME + " with values "
				+ values + " and selection " + selection
				+ " and selectionArgs " + Arrays.toString(selectionArgs));

		int uriType = sUriMatcher.match(uri);
		SQLiteDatabase sqlDB = offlineSyncDB.getWritableDatabase();

		int rowsUpdated = 0;

		switch (uriType) {
		case OFFLINE_CONTENT:
			// A null selection updates every row in the table.
			rowsUpdated = sqlDB.update(OfflineSyncDB.OFFLINESYNC_TABLE_NAME,
					values, selection, selectionArgs);
			break;

		case OFFLINE_CONTENT_ID:
			// The same id-only rule as in delete applies; otherwise the caller's selection is
			// appended after the id clause.
			if (TextUtils.isEmpty(selection))
				rowsUpdated = sqlDB.update(
						OfflineSyncDB.OFFLINESYNC_TABLE_NAME, values,
						OfflineSyncDB.ID + "=" + uri.getLastPathSegment(), null);
			else
				rowsUpdated = sqlDB.update(
						OfflineSyncDB.OFFLINESYNC_TABLE_NAME, values,
						OfflineSyncDB.ID + "=" + uri.getLastPathSegment()
								+ " AND " + selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI. URI list :"
					+ sUriMatcher.toString());
		}
		// Observers of the request URI are notified even when no rows changed.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsUpdated;
	}

	// Checks to make sure that the requested projection list matches the db
	// column list
	private void checkColumns(String[] projection) {
		// This is the shared set from OfflineSyncDB, so it reflects exactly the columns registered
		// there.
		Set<String> availableColumns = OfflineSyncDB.getColumns();

		// Throws at the first unknown column, naming it and listing the valid ones; a null
		// projection passes.
		if (null != projection)
			for (String str : projection)
				if (!availableColumns.contains(str))
					throw new RuntimeException(str + " cannot be a valid column. ["
							+ availableColumns.toString() + "]");
	}

}

/*
 * Exposes the SQLite table "psa", held by a DBHelper built for PSADb, through content URIs: the
 * base path addresses the whole table and the base path plus a numeric id addresses one row. Each
 * operation matches the URI and gets the writable database from the helper made in onCreate. It
 * then runs the SQL and notifies the content resolver, so cursors registered on that URI can
 * requery. A query first checks the projection against the column list that PSADb's _getColumns
 * method returns through reflection. Insert accepts only the table URI and returns it with the new
 * row id appended.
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

import com.google.common.collect.Sets;
import com.jalvalia.android.database.DBHelper;
import com.jalvalia.android.database.PSADb;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Content Provider which takes Content Values and inserts it into the {@link PSADb} SQLiteDatabase.
 */
public class JalvaliaContentProvider extends ContentProvider {

	/**
	 * Log tag shared by every log call in this provider.
	 */
	private static final String TAG = JalvaliaContentProvider.class
			.getSimpleName();

	// Database
	private DBHelper psaDbHelper;

	@SuppressWarnings("unused")
	private DBHelper pollDbHelper;

	@SuppressWarnings("unused")
	private DBHelper pollChoiceDbHelper;

	// Used for the UriMacher
	private static final int PSA_CONTENT = 1;
	/**
	 * Codes returned by sUriMatcher: PSA_CONTENT is the whole table and PSA_CONTENT_ID is a single
	 * row.
	 */
	private static final int PSA_CONTENT_ID = 2;

	/**
	 * Content URIs must carry this authority for the resolver to route them to this provider.
	 */
	private static final String AUTHORITY = "com.jalvalia.sdk.contentprovider";

	private static final String PSA_BASE_PATH = "psa_base_path";

	public static final Uri PSA_URI = Uri.parse("content://" + AUTHORITY
			+ "/" + PSA_BASE_PATH);

	/**
	 * URIs that were never registered match NO_MATCH, which falls into the default branch of each
	 * switch and throws.
	 */
	private static final UriMatcher sUriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	static {
		sUriMatcher.addURI(AUTHORITY, PSA_BASE_PATH, PSA_CONTENT);
		// "#" matches only a segment of digits, so getLastPathSegment() in the id branches is
		// always numeric; for example .../psa_base_path/42 matches PSA_CONTENT_ID.
		sUriMatcher.addURI(AUTHORITY, PSA_BASE_PATH + "/#", PSA_CONTENT_ID);
	}

	@Override
	public boolean onCreate() {
		int PSA_VERSION = 1;
		// The database file is named "psa", the same name as the table used in every statement
		// below.
		psaDbHelper = new DBHelper(getContext(), "psa", null,
				PSA_VERSION, PSADb.class);

		// Returning true reports a successful load; the database is first requested by the
		// getWritableDatabase calls in each operation.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		// Using SQLiteQueryBuilder instead of SQLiteDatabase query() method
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		int uriType = sUriMatcher.match(uri);
		SQLiteDatabase sqlDb;

		// Runs before the switch, so an unmatched URI skips both the check and the table setup and
		// then throws in the default branch.
		if (uriType == PSA_CONTENT || uriType == PSA_CONTENT_ID) {

			checkColumns(projection, PSADb.class);

			queryBuilder.setTables("psa");
		}

		switch (uriType) {
		case PSA_CONTENT:
			sqlDb = psaDbHelper.getWritableDatabase();
			break;
		case PSA_CONTENT_ID:
			sqlDb = psaDbHelper.getWritableDatabase();
			// For .../psa_base_path/7 this adds _id=7, and the builder ANDs it with any caller
			// selection.
			queryBuilder.appendWhere("_id" + "=" + uri.getLastPathSegment());
			break;
		default:
			throw new IllegalArgumentException("Unknown URI");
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
		// Logs the value stored under the key "psa", or null if values has no such key.
		Log.i(TAG,
				"Inserting values into database with name "
						+ values.getAsString("psa"));
		int uriType = sUriMatcher.match(uri);
		SQLiteDatabase sqlDB;
		long newPsaId = 0;
		switch (uriType) {
		case PSA_CONTENT:
			sqlDB = psaDbHelper.getWritableDatabase();
			// SQLiteDatabase.insert returns -1 when the row cannot be inserted, and that value
			// ends up in the returned URI.
			newPsaId = sqlDB.insert("psa", null, values);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI");
		}
		// Tells observers of the table URI that the data changed.
		getContext().getContentResolver().notifyChange(uri, null);

		// For PSA_URI and new id 5 this gives .../psa_base_path/5, which matches PSA_CONTENT_ID.
		return Uri.parse(uri + "/" + newPsaId);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		Log.i(TAG, "Deleting values from database " + "psa");
		int uriType = sUriMatcher.match(uri);
		SQLiteDatabase sqlDB;
		int rowsDeleted = 0;

		switch (uriType) {
		case PSA_CONTENT:
			sqlDB = psaDbHelper.getWritableDatabase();
			// A null selection deletes every row; the return value is the count removed.
			rowsDeleted = sqlDB.delete("psa", selection, selectionArgs);
			break;

		case PSA_CONTENT_ID:
			sqlDB = psaDbHelper.getWritableDatabase();
			// With no caller selection only the id clause is used, and the args are dropped
			// because there are no placeholders.
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("psa", "_id" + "="
						+ uri.getLastPathSegment(), null);
			} else {
				// The caller's selection is appended after the id clause, so its "?" placeholders
				// bind to selectionArgs.
				rowsDeleted = sqlDB.delete("psa", "_id" + "="
						+ uri.getLastPathSegment() + " AND " + selection,
						selectionArgs);
			}
			break;

		default:
			throw new IllegalArgumentException("Unknown URI");
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return rowsDeleted;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		Log.i(TAG, "Updating values in database " + "psa"
				+ " with uri " + uri);
		SQLiteDatabase sqlDB;
		int rowsUpdated;
		int uriType = sUriMatcher.match(uri);

		// Each non-throwing branch assigns rowsUpdated, so it needs no initial value.
		switch (uriType) {
		case PSA_CONTENT:
			sqlDB = psaDbHelper.getWritableDatabase();
			rowsUpdated = sqlDB.update("psa", values, selection,
					selectionArgs);
			break;

		case PSA_CONTENT_ID:
			sqlDB = psaDbHelper.getWritableDatabase();
			if (TextUtils.isEmpty(selection)) {
				// Same id-only rule as in delete: an empty selection updates just the row named in
				// the URI.
				rowsUpdated = sqlDB.update("psa", values, ""
						+ "_id" + "=" + uri.getLastPathSegment(), null);
			} else {
				rowsUpdated = sqlDB.update("psa", values, ""
						+ "_id" + "=" + uri.getLastPathSegment()
						+ " AND " + selection, selectionArgs);
			}
			break;
		default:
			throw new IllegalArgumentException("Unknown URI");
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return rowsUpdated;
	}

	// Checks if the projection would match with the columns in the dbClazz
	private void checkColumns(String[] projection, Class dbClazz) {

		// A null projection means all columns and skips the check.
		if (null != projection) {
			Set<String> requestedColumns = Sets.newHashSet(Arrays
					.asList(projection));
			Set<String> availableColumns = null;
			Object columns = null;
			try {
				// Looks up _getColumns on the given class and invokes it; its result must be a
				// List of column names.
				columns = dbClazz.getDeclaredMethod("_getColumns").invoke(
						dbClazz);
				availableColumns = Sets.newHashSet((List<String>) columns);
			} catch (Exception e) {
				Log.e(TAG, e.getLocalizedMessage(), e);
				throw new RuntimeException(
						"getColumns method not implemented in "
								+ dbClazz.getCanonicalName());
			}
			// Duplicates in the projection collapse in the set; the first column that is not
			// available throws.
			for (String str : requestedColumns) {
				if (!availableColumns.contains(str))
					throw new IllegalArgumentException(
							"Available columns does not contain all "
									+ " all of requested columns for "
									+ dbClazz.getCanonicalName());
			}
		}

	}

}

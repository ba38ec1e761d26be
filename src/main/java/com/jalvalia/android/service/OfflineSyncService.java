/*
 * Replays write requests that were queued while offline. On its worker thread it reads every
 * PENDING row whose operation is CREATE, UPDATE or DELETE from the offline-sync content provider.
 * For each row it rebuilds the client object type and data from the stored JSON and performs the
 * operation through the client object API. Each handled row's http_request_status is then set to
 * 200, or to 400 with a failure_reason, so later runs of the same query no longer select it.
 * Successful results are posted through a Handler to the session's OfflineListeners. A session
 * with a non-empty auth token is required, and the Context used for all provider calls comes from
 * startOfflineSync.
 */
package com.jalvalia.android.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;
import com.jalvalia.android.api.IClientObjectType;
import com.jalvalia.android.api.impl.ClientObject;
import com.jalvalia.android.api.impl.ClientObjectType;
import com.jalvalia.android.api.impl.OfflineData;
import com.jalvalia.android.api.impl.Session;
import com.jalvalia.android.api.listeners.OfflineListener;
import com.jalvalia.android.provider.OfflineSyncProvider;
import com.jalvalia.android.utils.Constants;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.reflect.FieldUtils;

public class OfflineSyncService extends IntentService {

    /**
     * startOfflineSync stores this context, and every query and update in onHandleIntent goes
     * through its content resolver.
     */
    private static Context mContext;
    private static final String TAG = OfflineSyncService.class.getSimpleName();
    /**
     * The four placeholders are filled in order from selectionArgs: the PENDING status, then the
     * three operation names.
     */
    private static final String selection = "http_request_status=? AND (client_object_operation=? OR " +
            "client_object_operation=? OR client_object_operation=?)";

    private static String[] projection =
            {
                    "_id",
                    "request_id",
                    "client_object_operation",
                    "client_object_type",
                    "client_object_data",
                    "request_time",
                    "http_request_status"
            };
    /**
     * These strings must match what is stored in client_object_operation. The same text is later
     * parsed back with Operation.valueOf.
     */
    private static final String[] selectionArgs = {"PENDING",String.valueOf(IClientObjectType.Operation.CREATE),String.valueOf(IClientObjectType.Operation.UPDATE),
            String.valueOf(IClientObjectType.Operation.DELETE)};
    /**
     * The Handler is bound to the looper of the thread that constructs the service, which is the
     * main thread. Listener callbacks posted below therefore run there and not on the
     * IntentService worker thread.
     */
    private Handler handler = new Handler();


    public OfflineSyncService() {
        super("OfflineSyncService");
    }

    /**
     * This sets the static context before starting the service. IntentService queues the intents
     * and handles them one at a time on a single worker thread.
     */
    public static void startOfflineSync(Context context) {
        mContext = context;
        Intent intent = new Intent(context, OfflineSyncService.class);
        context.startService(intent);

    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if(intent != null) {
            try {
                // A null session, or an exception from getInstance, ends the run before any row is
                // touched, so every queued row stays PENDING.
                if(Session.getInstance() == null) {
                    Log.e(TAG,"Session might be null or not initialized, aborting offline sync");
                    return;
                }
            } catch (Exception ex) {
                Log.e(TAG,"Uninitialized session/exception occurred while obtaining session, aborting offline sync");
                return; // there is no active session, return
            }
            Cursor cursor = null;
            String token = null;
            try {
                token = Session.getInstance().getAuthToken();
            } catch (Exception ex) {
                Log.e(TAG,"Error obtaining auth token,can't continue ",ex);
                Log.d(TAG,"Can't continue because a session is needed to perform these operations");
                return;
            }
            // An empty token also ends the run, with rows left PENDING.
            if(Strings.isNullOrEmpty(token)) {
                Log.e(TAG,"Null or empty auth token. Aborting offline sync");
                Toast.makeText(mContext, "Authorization failed", Toast.LENGTH_LONG).show();
                return;
            }
            Map<String, Object> headers = Maps.newHashMap();
            // cvValues is shared by all rows and cleared before each update, so columns from the
            // previous row are not written again.
            ContentValues cvValues = new ContentValues();
            headers.put("Authorization", "Bearer " + token);

            try {
                // No sort order is given, so rows come back in the provider's default order.
                cursor = mContext.getContentResolver().query(OfflineSyncProvider.OFFLINE_SYNC_URI,projection,selection,selectionArgs,null);
                if(cursor!=null && !cursor.isClosed()) {
                    if(cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        // Every path through the loop body must call moveToNext before continue,
                        // or the same row would be read forever.
                        while(!cursor.isAfterLast()) {
                            final Map<String,Object> values = null;
                            ClientObjectType objectType = null;
                            String failureMessage = null;
                            boolean success = false;
                            IClientObjectType.Operation operation = null;
                            ClientObject clientObject = null;
                            String valuesJson = cursor.getString(cursor.getColumnIndexOrThrow("client_object_data"));
                            String objectTypeJson = cursor.getString(cursor.getColumnIndexOrThrow("client_object_type"));
                            String operationJson = cursor.getString(cursor.getColumnIndexOrThrow("client_object_operation"));
                            // _id selects the row to update afterwards. request_id becomes the
                            // object's id in the UPDATE branch.
                            int recordId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                            final int requestId = cursor.getInt(cursor.getColumnIndexOrThrow("request_id"));
                            ObjectMapper mapper = com.jalvalia.android.utils.Constants.getSafeMapper();
                            Map valuesMap = null;
                            try {
                                // An empty stored field leaves its value null. For example, empty
                                // client_object_data passes a null map to create or update. A
                                // parse failure marks the row 400 with the exception message and
                                // moves to the next row.
                                valuesMap = Strings.isNullOrEmpty(valuesJson)  ? values : mapper.readValue(valuesJson,Map.class);
                                objectType = Strings.isNullOrEmpty(objectTypeJson) ? objectType : mapper.readValue(objectTypeJson, ClientObjectType.class);
                                // valueOf needs the exact enum name. For example, "update" in
                                // lower case throws, and the row is marked 400.
                                operation = Strings.isNullOrEmpty(operationJson) ? operation : IClientObjectType.Operation.valueOf(operationJson);
                            } catch (Exception ex) {
                                Log.e(TAG, "Failed to read offline request data, skipping record", ex);
                                cvValues.clear();
                                cvValues.put("http_request_status", String.valueOf(HttpURLConnection.HTTP_BAD_REQUEST));
                                cvValues.put("failure_reason", ex.getMessage());
                                mContext.getContentResolver().update(OfflineSyncProvider.OFFLINE_SYNC_URI, cvValues,"_id=?", new String[]{String.valueOf(recordId)});
                                cursor.moveToNext();
                                continue;
                            }

                            // Rows skipped here are not updated. They stay PENDING and are
                            // selected again on the next run.
                            if(objectType == null) {
                                Log.e(TAG,"Null client object type, aborting operation");
                                cursor.moveToNext();
                                continue;
                            }
                            if(operation == null) {
                                Log.e(TAG,"Null operation type, aborting operation");
                                cursor.moveToNext();
                                continue;
                            }
                            if(IClientObjectType.Operation.CREATE.equals(operation)) {
                                try {
                                    objectType.create(valuesMap);
                                    success = true;

                                } catch (Exception ex) {
                                    Log.e(TAG, "Failed to create client object with data " + valuesMap + " and type " + objectType.getName(), ex);
                                    failureMessage = ex.getMessage();
                                }

                            } else if(IClientObjectType.Operation.UPDATE.equals(operation)) {
                                try {
                                    clientObject = new ClientObject(objectType, valuesMap);
                                    // FieldUtils.getDeclaredField only looks at fields declared on
                                    // ClientObject itself, not on superclasses. The true flag
                                    // makes a private field accessible. If no such field exists,
                                    // the row is skipped and stays PENDING.
                                    Field idField = FieldUtils.getDeclaredField(clientObject.getClass(), "id", true);
                                    if(idField != null) {
                                        idField.set(clientObject,requestId);
                                    } else {
                                        Log.e(TAG, "id field unavailable/null from ClientObject");
                                        cursor.moveToNext();
                                        continue;
                                    }
                                    // The update uses the same map that was used to build the
                                    // object.
                                    clientObject.update(valuesMap);
                                    success = true;
                                } catch (Exception ex) {
                                    Log.e(TAG, String.format("Failed to update client object with data %1$s and type %2$s",valuesMap,objectType.getName()),ex);
                                    failureMessage = ex.getMessage();
                                }

                            } else if(IClientObjectType.Operation.DELETE.equals(operation)) {
                                try {
                                    // The object is built from the stored data and then removed.
                                    clientObject = new ClientObject(objectType,valuesMap);
                                    clientObject.remove();
                                    success = true;

                                } catch (Exception ex) {
                                    Log.e(TAG,"Failed to remove client object from local storage with data "+valuesMap+" and type "+objectType.getName(),ex);
                                    failureMessage = ex.getMessage();
                                }
                            }
                            // notify listeners and record the outcome of the request
                            if(success) {
                                // In the CREATE branch clientObject is never assigned, so the
                                // OfflineData for a create carries a null object.
                                final OfflineData results = new OfflineData(objectType,operation,clientObject);
                                // The listener list is read now on the worker thread but iterated
                                // later on the main thread.
                                final List<OfflineListener> offlineListeners = Session.getInstance().getOfflineListeners();
                                handler.post(new Runnable() {
                                    public void run() {
                                        if (offlineListeners != null && !offlineListeners.isEmpty()) {
                                            for(OfflineListener offlineListener : offlineListeners) {
                                                offlineListener.onOfflineWriteOperationFinished(results);
                                            }
                                        }
                                    }
                                });

                                cvValues.clear();
                                cvValues.put("http_request_status", String.valueOf(HttpURLConnection.HTTP_OK));
                                // The update should affect exactly one row, since it matches on
                                // _id. Any other count just skips the log line.
                                if(mContext.getContentResolver().update(OfflineSyncProvider.OFFLINE_SYNC_URI, cvValues,"_id=?", new String[]{String.valueOf(recordId)}) == 1) {
                                    Log.i(TAG,"Status successfully updated");
                                }

                            } else {
                                // This branch covers every operation that threw. failure_reason is
                                // the exception message, which may itself be null.
                                cvValues.clear();
                                cvValues.put("http_request_status", String.valueOf(HttpURLConnection.HTTP_BAD_REQUEST));
                                cvValues.put("failure_reason", failureMessage);
                                if(mContext.getContentResolver().update(OfflineSyncProvider.OFFLINE_SYNC_URI, cvValues,"_id=?", new String[]{String.valueOf(recordId)}) == 1) {
                                    Log.i(TAG,"Failure status successfully updated");
                                }
                            }

                            cursor.moveToNext();
                        }

                    }
                }
            } catch (Exception ex) {
                // An exception outside the per-row handling ends the whole run, and the rows not
                // yet reached stay PENDING.
                Log.e(TAG,"Failed to complete offline sync operations",ex);
            } finally {
                // The cursor is closed whether the loop finished, returned early through an
                // exception, or selected no rows.
                if(cursor!=null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

        }
    }
}

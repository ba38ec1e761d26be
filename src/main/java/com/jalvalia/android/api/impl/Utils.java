/*
 * Static helpers for an Android API client. They cover request signing with HMAC-SHA256, building
 * URL query strings from parameter maps, detecting an app upgrade, checking a bearer token with a
 * small app-list call, cancelling the token refresh alarm, checking the network, and queueing
 * client-object changes as rows in the offline sync content provider. The "installer_prefs" shared
 * preferences link two helpers: wasPackageUpdated stores a hash under "hash_value", and
 * populateAppHash later copies it into a request map. The offline queueing reads its Context from
 * the Session singleton, so a session must exist before any write is stored.
 */
package com.jalvalia.android.api.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.io.BaseEncoding;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IClientObjectType;
import com.jalvalia.android.api.ISession;
import com.jalvalia.android.provider.OfflineSyncProvider;
import com.jalvalia.android.utils.Constants;
import com.jalvalia.android.utils.EError;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Utils extends Common {

    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Keys an HMAC-SHA256 with the secret's bytes in the platform default charset, signs the
     * message bytes and returns standard padded base64. Any exception, such as a null secret or
     * message, is logged and null is returned, so callers must handle null.
     */
    public static String getSignature(String message, String secret) {
        String signature = null;
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKey = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            hmac.init(secretKey);

            signature = new String(BaseEncoding.base64().encode(hmac.doFinal(message.getBytes())));
        } catch(Exception e) {
            Log.e(TAG, "An error occured while computing signature ", e);
        }
        return signature;
    }

    /**
     * Returns null for a null or empty list; otherwise each value becomes "&type=value", with the
     * leading "&" included and no URL encoding. For example, type "id" and values [a, b] give
     * "&id=a&id=b", ready to append to an existing query.
     */
    public static String getQueryParam(String type, List<String> values) {

        if(values == null || values.isEmpty()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for(String value : values) {
            builder.append("&");
            builder.append(type);
            builder.append("=");
            builder.append(value);
        }
        return builder.toString();
    }

    /**
     * Keeps list order, skips null maps and missing or null "media" entries, and adds each value's
     * toString. A null mediaLinks list throws a NullPointerException.
     */
    public static List<String> getMediaList(List<Map<String, Object>> mediaLinks) {
        List<String> mediaList = Lists.newArrayList();
        for(Map<String, Object> map : mediaLinks) {
            if(map != null && map.containsKey("media") && map.get("media") != null) {
                mediaList.add(map.get("media").toString());
            }
        }
        return mediaList;
    }

    /**
     * Generates query string from query params in the {@link java.util.Map}. If a query parameter's
     * value is of type {@link java.util.List}, expand that query parameter into several query parameters
     * all with same key but different values
     * @param params query params to be used to form the query string e.g. start, size for pagination
     * @return the query string
     */
    public static String appendParams(Map<String, Object> params) {

        // k counts keys written so far. "&" goes before every written key but the first, and the order
        // follows the map's iteration order.
        int k = 0;
        StringBuilder query = new StringBuilder();

        try {
            if (null != params && !params.isEmpty()) {
                Set<String> keyset = params.keySet();

                for (String key : keyset) {
                    // Empty lists are dropped before the separator check, so they leave no stray
                    // "&". For example, {a=1, ids=[], b=2} gives "a=1&b=2".
                    if (params.get(key) instanceof List && ((List) params.get(key)).isEmpty()) continue;
                    if (k > 0) query.append("&");
                    if(params.get(key) instanceof List) {
                        if(!((List) params.get(key)).isEmpty()) {
                            int j = 0;
                            // "fields" and "filter" are handed to helpers that write their own
                            // keys. Any other list repeats its key once per element without URL
                            // encoding; for example, ids=[3, 4] gives "ids=3&ids=4".
                            switch (key) {

                            case "fields": // processing query field options
                                query.append(appendFieldParams((List<String>)params.get(key)));
                                break;

                            case "filter": // processing query filter options
                                query.append(appendFilterParams((List<String>)params.get(key)));
                                break;

                            default:
                                for (Object id : (List)params.get(key)) {
                                    if (j > 0) query.append("&");
                                    query.append(key);
                                    query.append("=");
                                    query.append(id);
                                    j++;
                                }
                                break;
                            }
                        }
                    } else {
                        query.append(key);
                        query.append("=");
                        // Scalar values are URL-encoded as UTF-8, so a space becomes "+". A null
                        // value gives a bare "key=".
                        query.append(params.get(key) != null ? URLEncoder.encode(params.get(key).toString(), "UTF-8") : "");
                    }

                    k++;
                }
            }
        } catch (Exception e) {
            // On any exception the query built so far is returned rather than an error.
            Log.e(TAG, e.getLocalizedMessage());
        }

        return query.toString();
    }

    /**
     * The "?" is added even when params are null or empty, which leaves a trailing bare "?". With
     * the params from isTokenValid, the ImmutableMap's insertion order gives
     * "?start=0&size=1&native=true".
     */
    public static String appendQueryParams(String url, Map<String, Object> params) {
        return url + "?" + appendParams(params);
    }

    /**
     * Joins the fields as "fields=a&fields=b" for [a, b], without URL encoding. It returns an
     * empty string for a null or empty list and null if an exception is caught.
     */
    public static String appendFieldParams(List<String> fields) {

        StringBuilder builder = new StringBuilder();
        try {
            if(null != fields && !fields.isEmpty()) {
                int i = 0;
                for(String field : fields) {
                    if(i > 0) builder.append("&");
                    builder.append("fields=");
                    builder.append(field);
                    i++;
                }
            }
        } catch(Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
            return null;
        }
        return builder.toString();
    }

    /**
     * Works like appendFieldParams but writes the "filter=" key: [x, y] gives "filter=x&filter=y".
     * It returns an empty string for a null or empty list and null on an exception.
     */
    public static String appendFilterParams(List<String> filters) {
        StringBuilder builder = new StringBuilder();
        int i = 0;

        try {
            if (null != filters && !filters.isEmpty()) {
                for(String filter : filters) {
                    if(i > 0) builder.append("&");
                    builder.append("filter=");
                    builder.append(filter);
                    i++;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
            return null;
        }
        return builder.toString();
    }

    /**
     * Null or empty input is false; otherwise the whole string must match Android's EMAIL_ADDRESS
     * pattern.
     */
    public static boolean isValidEmailAddress(String email) {
        return (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }

    /**
     * Compares the installed versionCode with the one stored under "app_version_code". It returns
     * true only when the installed code is higher, and then it stores the hash and the new code. A
     * null or empty hash returns false before the preferences are touched, so the stored code
     * stays unchanged in that case. A failed package lookup throws NameNotFoundException.
     */
    public static boolean wasPackageUpdated(Context mContext, String hash) throws PackageManager.NameNotFoundException{

        if (Strings.isNullOrEmpty(hash)) return false;

        PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);

        if (packageInfo != null) {
            SharedPreferences installerPrefs = mContext.getSharedPreferences("installer_prefs", Context.MODE_PRIVATE);

            if (installerPrefs != null) {
                int currentVersionCode = packageInfo.versionCode;

                // On the first call the current code is only recorded, so a fresh install never
                // counts as an update.
                if(!installerPrefs.contains("app_version_code")) {
                    installerPrefs.edit().putInt("app_version_code", currentVersionCode).apply();
                    return false;
                }

                Integer oldVersionCode = installerPrefs.getInt("app_version_code", -1);

                // A downgrade or the -1 fallback leaves the stored values unchanged. For example,
                // with 5 stored, a current code of 4 returns false, and a later code of 6 returns
                // true and stores 6.
                if(oldVersionCode == -1 || currentVersionCode < oldVersionCode) {
                    Log.e(TAG, "Invalid app version code");
                    return false;
                } else if(currentVersionCode == oldVersionCode) {
                    return false;
                } else {
                    // These are two separate asynchronous apply calls. The hash is queued before
                    // the new version code.
                    installerPrefs.edit().putString("hash_value", hash).apply();
                    installerPrefs.edit().putInt("app_version_code", currentVersionCode).apply();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Runs one ServiceCall off the caller's thread. Status is VALID only for a response code of
     * 200 and INVALID for any other code or exception. It is read through getStatus after join.
     */
    private static class TrickleAppListThread extends Thread {

        private ServiceCall request;
        /**
         * Stays null until run sets it in one of its branches.
         */
        private TOKEN_STATUS status;

        private void setStatus(TOKEN_STATUS _status) {
            status = _status;
        }

        public TOKEN_STATUS getStatus() {
            return status;
        }

        public TrickleAppListThread(ServiceCall request) {
            this.request = request;
        }

        @Override
        public void run() {
            super.run();
            try {
                Map<String, Object> response = request.executeRequest();
                // The response map must hold "code" and "response" entries. A missing one throws a
                // NullPointerException, which the catch turns into INVALID.
                final int code = Integer.valueOf(response.get("code").toString());
                Log.v(TAG, "App list response code :" + code);

                final String out = response.get("response").toString();
                Log.v(TAG, "App list response :" + out);

                // Check if the token is valid
                if(code == 200) {
                    setStatus(TOKEN_STATUS.VALID);
                } else {
                    if (!Strings.isNullOrEmpty(out)) {
                        Log.v(TAG, "App list failed");
                        Log.e(TAG, out);
                    }

                    setStatus(TOKEN_STATUS.INVALID);
                }
            } catch(Exception e) {
                Log.e(TAG, e.getLocalizedMessage());
                setStatus(TOKEN_STATUS.INVALID);
            }
        }
    }

    /**
     * A null session throws IllegalArgumentException, and a null or empty token returns false
     * without a request. Otherwise it sends a GET for one native app with a bearer Authorization
     * header. The token counts as valid only on an HTTP 200. The caller blocks until the request
     * ends, because start is followed directly by join.
     */
    public static boolean isTokenValid(ISession session, String token) {

        if(session == null) throw new IllegalArgumentException("App session is null and unexpected");

        if(Strings.isNullOrEmpty(token)) {
            Log.e(TAG, "Auth token or refresh token is null");
            return false;
        }

        Map<String, Object> headers = ImmutableMap.<String, Object> builder().put("Authorization", "bearer " + token).build();
        Map<String, Object> params = ImmutableMap.<String, Object> builder().put("start", 0).put("size", 1).put("native", true).build();

        Log.v(TAG, "Testing validity of token, calling applist with start = 0 and size = 1");

        ServiceCall request = new ServiceCall(appendQueryParams(session.getAppUrl() + Constants.getApps(), params),
                                              "GET", null, headers, true);
        try {
            TrickleAppListThread trickleAppListThread = new TrickleAppListThread(request);
            trickleAppListThread.start();
            trickleAppListThread.join();

            // An interrupted join, or any other exception, is caught and reported as false.
            return trickleAppListThread.getStatus().equals(TOKEN_STATUS.VALID);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * Copies the "hash_value" written by wasPackageUpdated into dataMap under "app_version".
     * Nothing is added when the value is absent or empty. dataMap must be mutable.
     */
    public static void populateAppHash(@NonNull Context context, @NonNull Map<String, Object> dataMap) {
        SharedPreferences installerPrefs = context.getSharedPreferences("installer_prefs", Context.MODE_PRIVATE);

        if (installerPrefs != null) {
            String app_version = installerPrefs.getString("hash_value", null);

            if (!Strings.isNullOrEmpty(app_version)) {
                dataMap.put("app_version", app_version);
            } else {
                Log.d(TAG, "Application version (hash) is unavailable from shared preferences");
            }
        } else {
            Log.d(TAG, "Installer preferences is null and unexpected");
        }
    }

    /**
     * Rebuilds the broadcast PendingIntent for TokenRefreshReceiver with the token-refresh action
     * and request code 1. AlarmManager.cancel matches alarms by an equal intent, so an alarm set
     * with a different action, component or code would not be cancelled.
     */
    public static void disableTokenAlarm(@NonNull Context context) {
        Log.v(TAG, "Turning off repeated token refresh requests");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if(alarmManager != null) {
            Intent tokenrefreshIntent = new Intent(context, TokenRefreshReceiver.class);
            tokenrefreshIntent.setAction("com.jalvalia.action.tokenrefresh");

            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                                                                     1,
                                                                     tokenrefreshIntent,
                                                                     PendingIntent.FLAG_CANCEL_CURRENT);
            if(pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
                Log.v(TAG, "Successfully turned off pending intent");
            }
        }
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; no active
     * network gives false. A missing connectivity service would throw a NullPointerException here.
     */
    public static boolean isNetworkAvailable(@NonNull Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Queues a pending request row holding the object and its type as JSON, the type name, the
     * operation, the request time and status "PENDING". CREATE always inserts. UPDATE overwrites a
     * matching pending row or inserts a new one. DELETE inserts only when no row with the same
     * request id, operation and type exists. Failures are logged, never thrown.
     */
    public static void writeObjectToStorage(@NonNull Map<String, Object> clientObjectData, @NonNull ClientObjectType iClientObjectType,
                                            @NonNull IClientObjectType.Operation operation, @Nullable String requestId) {

        try {
            // Retrieve application context
            final Session session = (Session) Session.getInstance();

            if(session == null) {
                Log.e(TAG, "Invalid or null session, aborting offline write");
                return;
            }

            final Context context = session.getApplicationContext();

            if(context == null) {
                Log.e(TAG, "Invalid or null context, aborting offline write");
                return;
            }

            // Get JSON map of the client object
            String objAsJSON = Constants.getSafeMapper().writeValueAsString(clientObjectData);
            String objTypeAsJSON = Constants.getSafeMapper().writeValueAsString(iClientObjectType);
            final String type = iClientObjectType.getName();

            // The request time is epoch milliseconds stored as a string, for example
            // "1700000000000".
            String timestamp = String.valueOf(System.currentTimeMillis());

            final ContentValues values = new ContentValues();
            values.put("client_object_data", objAsJSON);
            values.put("client_object_type", objTypeAsJSON);
            values.put("client_object_type_name", type);
            values.put("client_object_operation", String.valueOf(operation));
            values.put("request_time", timestamp);
            values.put("http_request_status", "PENDING");

            // Get the persistent store
            if(context.getContentResolver() != null) {
                // create, update and delete operations need to have different behaviour

                if(IClientObjectType.Operation.CREATE.equals(operation)) {
                    // Perform a blind insert for the create request
                    Uri uri = context.getContentResolver().insert(OfflineSyncProvider.OFFLINE_SYNC_URI, values);
                    // The provider returns a null Uri when the insert fails. CREATE rows carry no
                    // request_id, because it is put into values only in the UPDATE and DELETE
                    // branches.
                    if(uri == null) {
                        String errorMsg ="Write to storage failed for " + clientObjectData.toString() + " of type " + iClientObjectType.getName();
                        Log.e(TAG, errorMsg);
                    } else {
                        String successMsg ="Write to storage successful for " +
                                           clientObjectData.toString() + " and type " + iClientObjectType.getName();
                        Log.i(TAG, successMsg);
                    }
                } else if(IClientObjectType.Operation.UPDATE.equals(operation)) {

                    // For an update operation, first check the persistent store
                    // to see if it exists. If so, then replace the existing object with the one passed in
                    // else treat the request as a new one and save to persistent store
                    values.put("request_id", requestId);

                    // The selection arguments follow the placeholder order in selection: request
                    // id, then operation, then type name.
                    Cursor cursor = context.getContentResolver().query(OfflineSyncProvider.OFFLINE_SYNC_URI, projection, selection,
                                                                       new String[] {requestId, String.valueOf(operation), type}, null);

                    if(cursor != null) {
                        if(!cursor.isClosed()) {
                            // Update the matching pending record if one exists, otherwise create a new entry
                            if(cursor.getCount() >= 1) {
                                Log.i(TAG, "Updating record with KEY " + requestId);
                                // Only the first matching row is updated, even when the query
                                // returns several.
                                cursor.moveToFirst();

                                final Integer id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                                // The update also requires status "PENDING". A matched row that
                                // has moved past PENDING is therefore not overwritten, a count of
                                // 0 comes back, and the failure branch logs it.
                                Integer updateId = context.getContentResolver().update(OfflineSyncProvider.OFFLINE_SYNC_URI, values,
                                                           "_id=? AND http_request_status=? AND client_object_type_name=? AND client_object_operation=?",
                                                           new String[]{id.toString(), "PENDING", type, String.valueOf(operation)});

                                if(updateId == 1) {
                                    Log.i(TAG, "Write to storage successful for UPDATE operation." + " Update on record with id " + id + " succeeded");
                                } else {
                                    Log.e(TAG, "Update on record with id " + id + " failed");
                                }

                            } else {

                                // With no matching row, the update is stored as a new pending row
                                // carrying its request_id.
                                Uri createURI = context.getContentResolver().insert(OfflineSyncProvider.OFFLINE_SYNC_URI, values);
                                if(createURI != null) {
                                    Log.i(TAG, "Write to storage successful for UPDATE operation. Create on record for Client Object update " +
                                               "operation succeeded for " + requestId + " with URI " + createURI.toString());
                                } else {
                                    Log.e(TAG, "Create on record for Client Object update operation failed for " +
                                               requestId + " with values " + values.toString());
                                }
                            }
                        }
                        // The cursor is closed in both branches. If it was already closed, only
                        // this call runs.
                        cursor.close();
                    }
                } else if(IClientObjectType.Operation.DELETE.equals(operation)) {

                    // For a delete operation, first check the persistent store. If a delete record for this
                    // request id already exists, skip it, otherwise store one for the next sync

                    values.put("request_id", requestId);

                    Cursor cursor = context.getContentResolver().query(OfflineSyncProvider.OFFLINE_SYNC_URI, projection, selection,
                                                                       new String[] {requestId, String.valueOf(operation), type}, null);

                    // Unlike UPDATE, a null or closed cursor ends the DELETE write without
                    // inserting anything.
                    if(cursor == null) {
                        Log.e(TAG, "Null cursor from query operation");
                        return;
                    }

                    if(cursor.isClosed()) {
                        Log.e(TAG, "Cursor closed from query operation");
                        return;
                    }

                    // The selection does not filter on status, so a matching delete row of any
                    // status blocks a second one.
                    if(cursor.getCount() >= 1) {
                        Log.d(TAG, "Client object exists. Not writing to storage.");
                        cursor.close();
                        return;
                    }

                    // The DELETE request is queued by inserting a row; no provider row is removed
                    // here.
                    Uri deleteUri = context.getContentResolver().insert(OfflineSyncProvider.OFFLINE_SYNC_URI, values);
                    if(deleteUri != null) {
                        Log.i(TAG, "Delete on record for Client Object delete operation succeeded for " +
                                   requestId + " with URI " + deleteUri.toString());
                    } else {
                        Log.e(TAG, "Delete on record for Client Object delete operation failed for " +
                                   requestId + " with values " + values.toString());
                    }
                    // The cursor is closed here after the insert. The duplicate path above closes
                    // it before its early return.
                    cursor.close();
                }
            } else {
                Log.e(TAG, "Failed to retrieve persistent storage. Have you defined the correct ContentResolver in your AndroidManifest.xml?");
            }
        } catch (Exception e) {
            // Any exception, including a JSON serialisation failure, ends here. The object is
            // logged through its toString.
            Log.e(TAG, "Failed to write the " + clientObjectData.toString() + " of the type " + iClientObjectType.getName() + " to the provider", e);
        }
    }

    /**
     * Placeholders are bound in writeObjectToStorage's queries as request id, operation, then type
     * name. Reordering them here requires reordering those argument arrays.
     */
    private static final String selection = "request_id=? AND client_object_operation=? AND client_object_type_name=?";

    /**
     * Of these columns, writeObjectToStorage reads only "_id", which locates the row to update.
     */
    private static final String[] projection = {"request_id", "_id", "client_object_operation",
                                                "client_object_type_name"};

    public static class Validate {
        /**
         * Throws a JalvaliaException carrying the given error when object is null.
         */
        public static void notNull(Object object, EError error) throws JalvaliaException {
            // Returns normally for any non-null object, including an empty string or collection.
            if(object==null) {
                throw new JalvaliaException(error);
            }
        }

    }

    /**
     * Outcome recorded by TrickleAppListThread; isTokenValid compares it against VALID.
     */
    private enum TOKEN_STATUS {
        VALID,
        INVALID;
    }
}

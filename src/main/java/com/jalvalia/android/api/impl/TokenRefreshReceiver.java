/*
 * Refreshes the stored access token when an alarm broadcast arrives. onReceive takes a partial
 * wake lock and installs a persistent cookie handler if none exists. It then starts a background
 * thread that POSTs a refresh_token grant through ServiceCall to the token URL carried in the
 * intent. On a 200 the thread stores the new tokens and expiry in ObscureSharedPreferences and
 * schedules the next alarm to this receiver before the new expiry. Any other code, or a body that
 * can't be parsed, clears the stored token; the thread releases the wake lock after handling the
 * outcome.
 */
package com.jalvalia.android.api.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.jalvalia.android.preferences.ObscureSharedPreferences;
import com.jalvalia.android.utils.PersistentCookieStore;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Map;

public class TokenRefreshReceiver extends BroadcastReceiver {
    private static final String TAG = TokenRefreshReceiver.class
	    .getSimpleName();

    /**
     * Acquired in onReceive and released by the worker thread once the refresh outcome is handled.
     */
    private PowerManager.WakeLock wl;

    /**
     * Despite the name, the value is in milliseconds (120000), to match System.currentTimeMillis
     * in the alarm time sum.
     */
    private static final long ALARM_MINS = 2 * 60 * 1000; // Alarm fired two
							  // minutes before
							  // expiration

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.content.BroadcastReceiver#onReceive(android.content.Context,
     * android.content.Intent)
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {

	Log.i(TAG, "Alarm Received");
	// Only alarm deliveries carry EXTRA_ALARM_COUNT; any other broadcast is aborted without a
	// refresh.
	if (!intent.hasExtra(Intent.EXTRA_ALARM_COUNT)) {
	    this.abortBroadcast();
	    return;
	}
	this.wl = ((PowerManager) context
		.getSystemService(Context.POWER_SERVICE)).newWakeLock(
		PowerManager.PARTIAL_WAKE_LOCK, "auth_token");
	this.wl.acquire();

	// this must be set or outgoing requests will NOT have cookies set.
	if (CookieHandler.getDefault() == null) {
	    final CookieManager cookieManager = new CookieManager(
		    new PersistentCookieStore(context),
		    CookiePolicy.ACCEPT_ALL);
	    CookieHandler.setDefault(cookieManager);
	}

	// The network request can't run on the main thread, so the refresh
	// runs on a background thread.

	final Thread logoutThread = new Thread(new Runnable() {

	    @Override
	    public void run() {
		// A preferences file named after the app package, opened in private mode.
		ObscureSharedPreferences prefs = ObscureSharedPreferences
			.getPrefs(context, context.getPackageName(), Context.MODE_PRIVATE);
		
		ObscureSharedPreferences.Editor editor = prefs.edit();
		// The current access token goes in a bearer Authorization header, and the refresh token
		// goes in the request body.
		final Map<String, Object> headers = ImmutableMap
			.<String, Object> builder()
			.put("Authorization", "bearer "
				+ intent.getExtras().getString("auth_token"))
			.build();
		final Map<String, Object> params = Maps
			.<String, Object> newHashMap();
		params.put("grant_type", "refresh_token");
		params.put("refresh_token", intent.getExtras().getString(
			"refresh_token"));

		Log.i(TAG, "Started Refresh thread");
		final String tokenUrl = intent.getExtras().getString(
			"token_url");
		// executeRequest returns failures as a result map instead of throwing, so a failed call
		// still reaches the code check below.
		final Map<String, Object> response = new ServiceCall(
			tokenUrl, "POST", params,
			headers, false).executeRequest();

		// code may be an Integer or the String "503", so it is parsed from its text.
		final int code = Integer.valueOf(response.get("code").toString());
		Log.v(TAG, "Token refresh response code :" + code);
		final String out = response.get("response").toString();

		// The response body carries tokens, so only its size is logged
		Log.v(TAG, "Token refresh response length :" + out.length());

		if (code == 200) {
		    final ObjectMapper mapper = new ObjectMapper();
		    try {
			final Map<String, Object> result = mapper
				.readValue(
					out,
					new TypeReference<Map<String, Object>>() {
					});

			if (result != null) {

			    final String authToken = result.get(
				    "access_token").toString();
			    // expires_in is in seconds and is stored as is, next to the current time in
			    // milliseconds.
			    final long tokenExpiration = Long.valueOf(result
				    .get("expires_in").toString());
			    final String refreshToken = result.get(
				    "refresh_token").toString();

			    final ObscureSharedPreferences.Editor encryptEditor = prefs.edit();
			    encryptEditor.putString("auth_token",
				    authToken);
			    encryptEditor.putString("refresh_token",
				    refreshToken);
			    encryptEditor.putLong("token_expiration",
				    tokenExpiration);
			    encryptEditor.putLong("current_time",
				    System.currentTimeMillis());
			    encryptEditor.apply();

			    final AlarmManager alarmManager = (AlarmManager) context
				    .getSystemService(Context.ALARM_SERVICE);

			    // Rebuilds the intent this receiver expects, so the next alarm repeats the refresh
			    // with the new tokens.
			    Intent tokenRefreshIntent = new Intent(
				    context, TokenRefreshReceiver.class);
			    tokenRefreshIntent.setAction("com.jalvalia.action.tokenrefresh");
			    tokenRefreshIntent.putExtra(
				    "auth_token", authToken);
			    tokenRefreshIntent.putExtra(
				    "refresh_token", refreshToken);
			    tokenRefreshIntent.putExtra("token_url",
				    tokenUrl);
			    // Request code 1 with FLAG_CANCEL_CURRENT replaces any pending refresh intent that
			    // matches this one, so a new schedule supersedes the old.
			    final PendingIntent pendingIntent = PendingIntent
				    .getBroadcast(
					    context,
					    1,
					    tokenRefreshIntent,
					    PendingIntent.FLAG_CANCEL_CURRENT);

			    final long currentTime = System
				    .currentTimeMillis();
			    // Example: expires_in 3600 gives now + 3,600,000 ms − 120,000 ms, so the alarm
			    // fires 58 minutes from now.
			    final long alarmTime = currentTime
				    + (tokenExpiration * 1000)
				    - ALARM_MINS;

			    Log.i(TAG, "Alarm Set at: " + alarmTime);
			    alarmManager.set(AlarmManager.RTC_WAKEUP,
				    alarmTime, pendingIntent);

			} else {
			    Log.v(TAG,
				    "Unable to processed as result is null");
			}

		    } catch (Exception e) {
			// A malformed body or a missing key counts as a failed refresh and clears the token,
			// like a non-200 reply.
			Log.e(TAG, e.getLocalizedMessage(), e);
			Log.d(TAG, "Failed to refresh Auth token");
			TokenRefreshReceiver.this.removePreferences(editor);
		    } finally {
			TokenRefreshReceiver.this
				.releaseWakeLock(TokenRefreshReceiver.this.wl);
		    }
		} else {
		    // If response not code 200, log out
		    TokenRefreshReceiver.this.removePreferences(editor);
		    TokenRefreshReceiver.this
			    .releaseWakeLock(TokenRefreshReceiver.this.wl);
		}

	    }
	});

	logoutThread.start();

	// The broadcast is aborted right after the thread starts; the refresh carries on in the
	// background.
	this.abortBroadcast();
    }

    /**
     * To release wakelock
     * 
     * @param wl
     */
    private void releaseWakeLock(final PowerManager.WakeLock wl) {
	// The null check covers a call made before any lock was acquired.
	if (wl != null) {
	    wl.release();
	}

    }

    /**
     * Clears the stored auth token and its expiry data.
     */
    private void removePreferences(final ObscureSharedPreferences.Editor editor) {
	// Writes nulls and applies them asynchronously; refresh_token is left in place. The expiry
	// keys, saved with putLong on success, get putString nulls here.
	editor.putString("auth_token", null);
	editor.putString("current_time", null);
	editor.putString("token_expiration", null);
	editor.apply();
    }

}

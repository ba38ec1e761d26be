/*
 * Static helpers over one private preferences file that holds the FCM token and a flag for whether
 * the backend has it. Writes use apply, so they finish asynchronously.
 */
package com.jalvalia.android.fcm;

import android.content.Context;

/**
 * Keeps the current FCM token and whether it has been sent to the backend.
 */
public final class PrefsHelper {

    private static final String PREFS = "jalvalia_fcm";
    private static final String SENT_TOKEN_TO_SERVER = "sent_token_to_server";
    private static final String FCM_TOKEN = "fcm_token";

    private PrefsHelper() {
    }

    /**
     * Only records the flag; nothing is sent from here.
     */
    public static void sendFCMTokenToServer(Context context, boolean sent) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(SENT_TOKEN_TO_SERVER, sent).apply();
    }

    public static void setFCMToken(Context context, String token) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(FCM_TOKEN, token).apply();
    }

    public static String getFCMToken(Context context) {
        // Returns null until a token has been stored.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(FCM_TOKEN, null);
    }
}

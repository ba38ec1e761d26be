package com.jalvalia.android.fcm;

import android.content.Context;

/**
 * Remembers whether the current FCM token has been sent to the backend.
 */
public final class PrefsHelper {

    private static final String PREFS = "jalvalia_fcm";
    private static final String SENT_TOKEN_TO_SERVER = "sent_token_to_server";

    private PrefsHelper() {
    }

    public static void sendFCMTokenToServer(Context context, boolean sent) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(SENT_TOKEN_TO_SERVER, sent).apply();
    }
}

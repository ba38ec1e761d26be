package com.jalvalia.android.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Receives each new FCM registration token, keeps it, marks it as not yet sent to the backend and
 * hands it to the app.
 */
public abstract class FCMInstanceIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        PrefsHelper.setFCMToken(this, token);
        PrefsHelper.sendFCMTokenToServer(this, false);
        onTokenReady(token);
    }

    protected abstract void onTokenReady(String token);
}

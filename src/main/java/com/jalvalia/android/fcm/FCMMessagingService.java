package com.jalvalia.android.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Turns each incoming FCM message into the app's push object and lets the app show it.
 *
 * @param <T> the app's push object
 */
public abstract class FCMMessagingService<T> extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        T pushObject = getPushObject(remoteMessage);
        if (pushObject != null) {
            showNotification(pushObject);
        }
    }

    protected abstract void showNotification(T pushObject);

    protected abstract T getPushObject(RemoteMessage remoteMessage);
}

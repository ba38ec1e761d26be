/*
 * Passes each Firebase Cloud Messaging registration token that the base service delivers to the
 * backend, logging its arrival first.
 */
package com.bradavex.starcool.fcm;

import android.util.Log;

import com.jalvalia.android.fcm.FCMInstanceIDService;
import com.bradavex.starcool.util.Utils;

public class InstantIdService extends FCMInstanceIDService {
    private final String TAG = InstantIdService.class.getSimpleName();

    @Override
    protected void onTokenReady(String token) {
        Log.d(TAG, "FCM InstantIdService: Token received");
        Utils.sendTokenToBackend(token);
    }
}

package com.bradavex.starcool.flutils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.core.elements.halosys.BaseHalosys;
import com.jalvalia.android.api.ISession;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.impl.Session;

/**
 * What differs between the app's flavours: this one signs in to the Halosys backend and gets its
 * pushes through Firebase (not Baidu).
 */
public class FlavorUtils {
    private static final String TAG = FlavorUtils.class.getSimpleName();

    public static ISession getSession() throws JalvaliaException {
        return Session.getInstance();
    }

    public static void halosysInit(Context context) {
        try {
            BaseHalosys.initialize(context);
        } catch (Exception e) {
            Log.e(TAG, "Halosys initialisation failed", e);
        }
    }

    public static boolean isBaiduEnabled() {
        return false;
    }

    /**
     * The Firebase push token if Firebase has one already, else null.
     */
    public static String getToken(Context context) {
        try {
            Task<String> token = FirebaseMessaging.getInstance().getToken();
            return token.isComplete() && token.isSuccessful() ? token.getResult() : null;
        } catch (IllegalStateException e) {
            Log.e(TAG, "Firebase is not initialised", e);
            return null;
        }
    }
}

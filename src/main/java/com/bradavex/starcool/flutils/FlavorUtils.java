package com.bradavex.starcool.flutils;

import android.content.Context;
import android.util.Log;

import com.bradavex.starcool.BuildConfig;
import com.core.elements.halosys.BaseHalosys;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.ISession;
import com.jalvalia.android.api.impl.Session;
import com.jalvalia.android.fcm.PrefsHelper;

/**
 * What differs between the app's flavours (push through FCM, or through Baidu where Google
 * services are missing) for the Halosys session and the push token.
 */
public class FlavorUtils {

    private static final String TAG = FlavorUtils.class.getSimpleName();

    public static boolean isBaiduEnabled() {
        return "Baidu".equalsIgnoreCase(BuildConfig.FLAVOR);
    }

    public static ISession getSession() throws JalvaliaException {
        return Session.getInstance();
    }

    public static void halosysInit(Context context) {
        try {
            BaseHalosys.initialize(context);
        } catch (Exception e) {
            Log.e(TAG, "Halosys initialize failed", e);
        }
    }

    /**
     * The push token last handed out by FCM, or null before the first one.
     */
    public static String getToken(Context context) {
        return PrefsHelper.getFCMToken(context);
    }
}

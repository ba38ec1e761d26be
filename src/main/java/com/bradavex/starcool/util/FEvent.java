/*
 * Keeps one FirebaseAnalytics instance in a static field. initialiseFirebaseAnalytics must run
 * before log, which otherwise throws NullPointerException.
 */
package com.bradavex.starcool.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FEvent {

    private static FirebaseAnalytics mFirebaseAnalytics;
    private static long minSessionDuration = 20000;


    /**
     * The private constructor means only the static methods are used.
     */
    private FEvent() {
    }

    /**
     * Initialise Firebase analytics
     */
    public static void initialiseFirebaseAnalytics(Context context) {
            // Later calls keep the first instance and ignore their context.
            if (mFirebaseAnalytics == null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
            }
    }

    /**
     * Log an event to Firebase analytics
     */
    public static void log(String event, Bundle bundle) {
            if (mFirebaseAnalytics == null) {
                throw new NullPointerException("Something went wrong! Please initialise the mFirebaseAnalytics ");
            }
            mFirebaseAnalytics.logEvent(event, bundle);

    }
}

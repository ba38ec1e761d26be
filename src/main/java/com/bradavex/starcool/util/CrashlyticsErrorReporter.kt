package com.bradavex.starcool.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Sends a non-fatal error to Crashlytics; where Firebase is not set up, the error is only logged.
 */
class CrashlyticsErrorReporter {
    fun report(throwable: Throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        } catch (e: IllegalStateException) {
            Timber.w(throwable, "Crashlytics is not available")
        }
    }
}

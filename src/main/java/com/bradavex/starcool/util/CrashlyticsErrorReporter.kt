package com.bradavex.starcool.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Sends a caught failure to Crashlytics as a non-fatal report. Where Firebase was never set up,
 * the failure is only logged.
 */
class CrashlyticsErrorReporter {
    fun report(throwable: Throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        } catch (e: IllegalStateException) {
            Timber.w(e, "Crashlytics is not available")
        }
    }
}

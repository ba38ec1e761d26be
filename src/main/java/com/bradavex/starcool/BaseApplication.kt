package com.bradavex.starcool

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.sync.RefreshCoordinator
import com.bradavex.starcool.util.FEvent
import dagger.hilt.android.HiltAndroidApp
import java.io.File
import javax.inject.Inject
import javax.inject.Named

@HiltAndroidApp
class BaseApplication :
    Hilt_BaseApplication(),
    Application.ActivityLifecycleCallbacks {
    /**
     * Reaches 0 when the last activity stops; the next start back to 1 marks returning to the
     * foreground.
     */
    private var startedActivityCount = 0
    private var changingConfigurations = false

    @Inject
    @Named("LogFolder")
    lateinit var logsFolder: File

    @Inject
    lateinit var syncManager: RefreshCoordinator

    override fun onCreate() {
        super.onCreate()
        // The older screens log through FEvent, which needs analytics set up once, before any of them.
        FEvent.initialiseFirebaseAnalytics(this)

        // Registered here, before any activity starts, so the counter sees every start and stop.
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(
        activity: Activity,
        bundle: Bundle?,
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Refresh when the app comes to the foreground, not when an activity is recreated
        // after a configuration change.
        if (++startedActivityCount == 1 && !changingConfigurations) {
            syncManager.refreshIfStale()
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Kept until the next start, so the recreated activity's start skips the refresh.
        changingConfigurations = activity.isChangingConfigurations
        --startedActivityCount
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}

/*
 * Passes an opened notification on to MainActivity. It logs the notification id if one is present,
 * starts MainActivity in a new task with the same extras, and finishes itself at once.
 */
package com.bradavex.starcool.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bradavex.starcool.FCMService
import timber.log.Timber

/**
 * Handles an opened notification and forwards its extras to [MainActivity].
 *
 */
class NotificationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.extras?.apply {
            getString(FCMService.notificationIdExtra)?.let {
                Timber.i("notification id: $it")
            }
        }

        val openMainActivity = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The !! means a launch with no extras crashes here.
            putExtras(intent.extras!!)
        }

        startActivity(openMainActivity)

        finish()
    }
}

package com.bradavex.starcool

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bradavex.starcool.ui.NotificationActivity
import timber.log.Timber

class FCMService : FirebaseMessagingService() {
    companion object {
        /**
         * On Android 8 and later, a notification is posted only to an existing channel with this
         * id.
         */
        val channelId = "Notifications"
        val notificationIdExtra = "notificationId"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.b("From: ${remoteMessage.Q1()}")

        remoteMessage.H2()?.let {
            val intent = Intent(this, NotificationActivity::class.java).apply {
                putExtra(notificationIdExtra, remoteMessage.O1()[notificationIdExtra])
            }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
            // replaced by the latest message's.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .t0(R.drawable.ic_notification)
                .O(it.w())
                .N(it.a())
                .M(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            with(NotificationManagerCompat.q(this)) {
                if (androidx.core.content.d_2.a(applicationContext, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // This returns from onMessageReceived, so the logging below is also skipped
                    // when the permission is missing.
                    return
                }
                // Fixed id 1 makes each new notification replace the previous one.
                notify(1, notificationBuilder.h())
            }
        }

        if (remoteMessage.O1()
                .isNotEmpty()
        ) {
            Timber.b("Message data payload: " + remoteMessage.O1())
        }

        // Check if message contains a notification payload.
        remoteMessage.H2()?.let {
            Timber.b("Message Notification Body: ${it.a()}")
        }
    }
}

/*
 * Turns incoming push messages that have a notification part into a system notification that opens
 * NotificationActivity. The notification passes along the notificationId value from the data
 * payload, and the message is logged. Nothing is shown without the POST_NOTIFICATIONS permission.
 */
package com.bradavex.starcool

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bradavex.starcool.ui.NotificationActivity
import timber.log.Timber

class FCMService : FirebaseMessagingService() {
    companion object {
        /**
         * Used both for the builder and for the channel created before notify, so the two must
         * match.
         */
        val channelId = "Notifications"
        val notificationIdExtra = "notificationId"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("From: ${remoteMessage.from}")

        remoteMessage.notification?.let {
            val intent = Intent(this, NotificationActivity::class.java).apply {
                // Null when the data payload has no notificationId key.
                putExtra(notificationIdExtra, remoteMessage.data[notificationIdExtra])
            }

            // With request code 0 and FLAG_UPDATE_CURRENT, a newer message replaces the extras in
            // the pending intent that an older notification still holds.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(it.title)
                .setContentText(it.body)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            with(NotificationManagerCompat.from(this)) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(applicationContext, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // Because let and with are inline, this return leaves onMessageReceived
                    // itself, so the data logging below is skipped too.
                    return
                }
                createNotificationChannel(NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName(getString(R.string.notification_channel_name)).build())
                // The fixed id 1 makes each notification replace the one before it.
                notify(1, notificationBuilder.build())
            }
        }

        if (remoteMessage.data
                .isNotEmpty()
        ) {
            Timber.d("Message data payload: " + remoteMessage.data)
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Timber.d("Message Notification Body: ${it.body}")
        }
    }
}

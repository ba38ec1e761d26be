/*
 * Turns each incoming Firebase Cloud Messaging push into a launcher badge count, an analytics
 * event and a system notification that reopens the app at its splash screen. getPushObject reads
 * the title and body from the notification payload and lets the data payload override both. It
 * then parses the badge count from the body, posts the notification and returns the title as the
 * String push object. showNotification only logs the value it is given.
 */
package com.bradavex.starcool.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.jalvalia.android.fcm.FCMMessagingService;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.SplashActivity;
import com.bradavex.starcool.util.FEvent;

import java.util.Map;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MessagingService extends FCMMessagingService<String> {

    /**
     * Channel id registered on Android 8.0 and later and also set on the builder. Creating a
     * channel again with the same id does not add a second channel.
     */
    String CHANNEL_ID = "my_channel_01";

    private static final String TAG = MessagingService.class.getName();

    @Override
    protected void showNotification(String message) {
        Log.d(TAG, "showNotification , message :" + message);
    }

    @Override
    protected String getPushObject(RemoteMessage remoteMessage) {
        String title = "";
        String msg = "";
        int notificationCount = 0;
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            msg = remoteMessage.getNotification().getBody();
        }
        // The data payload wins over the notification payload. If any data keys exist, title and
        // body come from the "title" and "body" keys, and each becomes null when its key is
        // absent.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> params = remoteMessage.getData();
            title = params.get("title");
            msg = params.get("body");
        }
        // The body is split on ":-". A null body becomes "", which yields one empty field, so the
        // count stays 0. Example: "a:-b:-c:-7" gives four fields and a count of 7.
        String[] infos = (msg == null ? "" : msg).split(":-");
        if (infos != null && infos.length > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("opened_from_notification", title);
            FEvent.log("message_notification", bundle);
            String value = "";
            try {
                // the fourth ":-" separated field carries the unread count for the launcher badge
                if (infos.length > 3) {
                    value = infos[3];
                }
                // With fewer than four fields, value stays empty; that and a non-numeric field
                // both throw here. The exception is swallowed, so notificationCount keeps 0.
                notificationCount = Integer.parseInt(value.trim());
            } catch (NumberFormatException nfe) {

            }
        }
        // Applied on every push, so a message without a valid count sets the badge to 0.
        ShortcutBadger.applyCount(this, notificationCount);

        // The id falls in 1..50, so separate pushes usually show as separate notifications. Two
        // pushes that draw the same id replace each other.
        int notificationId = new Random().nextInt(50) + 1;

        Bundle extras = new Bundle();
        extras.putString("google.message_id", "akjshdgksajhfdg");

        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(extras);
        PendingIntent pendingIntent = null;
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for all of these
        // notifications and refreshes its extras each time.
        pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. On those versions a notification posted to a channel
        // that was never created is not shown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID, getString(R.string.app_name), importance);
            notificationManager.createNotificationChannel(mChannel);
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder;

        // The content title is always the app name and the push title becomes the body text, so
        // the parsed message body is never displayed.
        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_launcher))
                .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                .setContentText(title)
                .setAutoCancel(true)
                .setChannelId(CHANNEL_ID) // Channel ID
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        notificationBuilder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(notificationId, notificationBuilder.build());

        // May be null or empty when the payload carried no title.
        return title;
    }

}

/*
 * Runs MainActivity under Robolectric against one BackendRule server shared by the whole class.
 * Messages are published to the server's "inbox" collection and reach the app only through a
 * refresh. The first test follows an unread message from the refresh, through its badge and row,
 * to being read. The second hands a push payload to a created FCMService, then replays the posted
 * notification's content intent through NotificationActivity into MainActivity. Because the server
 * outlives each test, freshBackend must reset it before each one.
 */
package com.bradavex.starcool.ui.notification

import android.Manifest
import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.BackendRule
import com.bradavex.starcool.FCMService
import com.bradavex.starcool.R
import com.bradavex.starcool.await
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.NotificationActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The inbox of the app as it starts (filled by the foreground refresh) and a push delivered to the real FCMService. */
@RunWith(RobolectricTestRunner::class)
class InboxAppTest {
    companion object {
        /**
         * A class rule, so both tests share one server; this is why freshBackend resets it.
         */
        @ClassRule @JvmField val backend = BackendRule()
    }

    /**
     * A message published by the test before would otherwise come again in this test's delta within
     * the same second (the inbox's lastModified is in whole seconds) and be stored unread.
     */
    @Before
    fun freshBackend() = backend.server.reset()

    /** The app on its inbox, once the first refresh has landed the English messages. */
    private fun openInbox(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.navigateTo(R.id.inbox)
        // The count falls back to 0 while the list view or its adapter is not there yet, so await
        // keeps polling instead of throwing.
        await { (main.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) >= 2 }
        return main
    }

    /**
     * The stored id is the group plus "-en", and both headline and description carry the title,
     * which is the text the tests later match on rows and screens.
     */
    private fun publish(group: String, title: String) = backend.server.publish("inbox", hashMapOf<String, Any>(
        "id" to "$group-en", "groupId" to group, "language" to "EN", "headline" to title, "description" to title,
        "link" to "", "type" to "BULLETIN", "published" to "PUBLISHED"))

    /**
     * Only laid-out rows are children of the RecyclerView, and the test compares childCount with
     * the message count, so every row must fit on screen.
     */
    @Test @Config(qualifiers = "h720dp") // room for every row
    fun aNewMessageComesUnreadAndOpeningItMarksItReadAndLowersTheBadge() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { main.sharedPref.inboxRequestTime > 0 } // the first sync has stored the backlog, read
        publish("m-5", "Door seal notice")
        val inbox = ViewModelProvider(main)[NotificationsViewModel::class.java]
        inbox.refresh() // as pull to refresh does
        // control_position serves as the unread badge here: "1" is the newly published message,
        // since the backlog was stored read.
        await { main.findViewById<TextView>(R.id.control_position)?.let { it.isShown && it.text == "1" } == true }

        main.navigateTo(R.id.inbox)
        // At least three rows, and one row for every message, so the new message and the backlog
        // are all laid out before rows are read.
        await { main.findViewById<RecyclerView>(R.id.recycler_view)?.let { it.childCount >= 3 && it.childCount == inbox.messages.value!!.size } == true }
        val list = main.requireViewById<RecyclerView>(R.id.recycler_view)
        // A row counts as unread when its thumb_badge is shown.
        val unread = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.requireViewById<View>(R.id.thumb_badge).isShown }
        assertEquals(listOf("Door seal notice"), unread.map { it.requireViewById<TextView>(R.id.thumb_label).text.toString() })
        unread.single().performClick()
        await { main.findViewById<TextView>(R.id.control_title)?.text.toString() == "Door seal notice" }
        main.onBackPressedDispatcher.onBackPressed()
        main.onBackPressedDispatcher.onBackPressed()
        // A count of 0 and a hidden badge (not one showing "0") show that opening the message
        // marked it read.
        await { inbox.unreadCount.value == 0 && main.findViewById<View>(R.id.control_position)?.isShown == false }
    }

    @Test
    fun aDeliveredPushEndsOnItsMessage() {
        openInbox()
        publish("m-4", "Fan motor notice")
        val app = RuntimeEnvironment.getApplication()
        // Grants notification permission to the app, so the service may post under newer Android
        // versions.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The gcm.n.* keys are where RemoteMessage reads a notification's fields from its bundle.
        // The extra carries the group "m-4", not the stored id "m-4-en".
        val payload = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Fan motor notice")
            putString(FCMService.notificationIdExtra, "m-4")
        }
        // Calls onMessageReceived directly on a created service instance, which is the point where
        // a delivered push enters the app.
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(payload))
        assertNotNull(NotificationManagerCompat.from(app).getNotificationChannel(FCMService.channelId))
        // single() fails if the service posted no notification or more than one.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()

        // Starting NotificationActivity from the content intent's saved Intent is what a tap on
        // the notification does.
        val tapped = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        // NotificationActivity passes the push on by starting another activity.
        // nextStartedActivity captures that intent, so it can be checked and fed to MainActivity.
        val forwarded = shadowOf(tapped).nextStartedActivity
        assertEquals("m-4", forwarded.getStringExtra(FCMService.notificationIdExtra))
        val main = Robolectric.buildActivity(MainActivity::class.java, forwarded).setup().get()
        // Given only the group id, MainActivity must resolve it to the stored message and show its
        // page and headline.
        await { main.findViewById<View>(R.id.web_view)?.isShown == true }
        assertEquals("Fan motor notice", main.requireViewById<TextView>(R.id.control_title).text.toString())
    }
}

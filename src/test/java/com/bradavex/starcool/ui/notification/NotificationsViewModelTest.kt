/*
 * Builds NotificationsViewModel over a real InboxRepository, wired by hand from the app's
 * DatabaseModule and NetworkModule providers, against a per-test BackendRule server. setUp syncs
 * the backlog and then marks m-1-en and m-2-en unread in the DAO, so every test starts from an
 * unread count of exactly 2. Each test opens one message, by id or by group, and expects the count
 * to drop to 1 with only the other message left unread.
 */
package com.bradavex.starcool.ui.notification

import app.sync.InboxApi
import com.bradavex.starcool.BackendRule
import com.bradavex.starcool.await
import com.bradavex.starcool.data.InboxRepository
import com.bradavex.starcool.db.StarCoolDB
import com.bradavex.starcool.di.DatabaseModule
import com.bradavex.starcool.di.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The inbox's read state through NotificationsViewModel over messages synced from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {
    @get:Rule val backend = BackendRule()
    private lateinit var db: StarCoolDB
    private lateinit var viewModel: NotificationsViewModel

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The database from the app's provider; tearDown closes it after each test.
        db = DatabaseModule.provideStarCoolDatabase(app)
        val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(),
            NetworkModule.provideMoshi(NetworkModule.provideContentPolymorphicFactory()))
        val repository = InboxRepository(retrofit.create(InboxApi::class.java), db.inboxMessageDao(), NetworkModule.provideAppPreferences(app))
        viewModel = NotificationsViewModel(repository)
        viewModel.loadData()
        viewModel.refresh()
        // the first sync stores the backlog as read; two messages come unread
        await { viewModel.messages.value!!.size == 2 }
        // updateRead takes the read flag first and the id second. Both messages are flipped back
        // to unread because the first sync stored them as read.
        db.inboxMessageDao().updateRead(false, "m-1-en")
        db.inboxMessageDao().updateRead(false, "m-2-en")
        // Waits, because the DAO change reaches unreadCount through the database rather than at
        // once.
        await { viewModel.unreadCount.value == 2 }
    }

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun openingAMessageMarksItReadAndLowersTheCount() {
        // Opening by id sets messageEvent to that message as well as marking it read.
        viewModel.load("m-2-en")
        await { viewModel.unreadCount.value == 1 }
        assertEquals("m-2-en", viewModel.messageEvent.value!!.id)
        assertEquals(listOf("m-1-en"), viewModel.messages.value!!.filter { !it.read }.map { it.id })
    }

    @Test
    fun openingByGroupIdMarksThatGroupsMessageRead() {
        // The group "m-1" must reach the stored message "m-1-en", as the ids built from group and
        // language show.
        viewModel.loadWithGroupID("m-1")
        await { viewModel.unreadCount.value == 1 }
        assertEquals(listOf("m-2-en"), viewModel.messages.value!!.filter { !it.read }.map { it.id })
    }
}

/*
 * Starts MainActivity under Robolectric against BackendRule's server and counts requests to four
 * refresh endpoints. After the first refresh hits each endpoint once, the activity leaves and
 * re-enters the foreground, and a second MainActivity is set up. The counts must still be one each
 * after half a second and a looper idle.
 */
package com.bradavex.starcool.data

import android.os.Looper
import com.bradavex.starcool.BackendRule
import com.bradavex.starcool.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's own refresh (BaseApplication on coming to the foreground) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ForegroundRefreshAppTest {
    companion object {
        @ClassRule @JvmField val backend = BackendRule()
    }

    private val refreshed = listOf("GET /api/v2/user/alarms", "GET /api/v1/user/inbox",
        "GET /api/v1/user/warranty/container/parts", "GET /api/v1/user/donglesoftware/info")

    private fun counts() = refreshed.map { r -> backend.server.requests().count { it == r } }

    @Test
    fun comingToTheForegroundRefreshesOnceWithinFiveMinutes() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        await { counts() == listOf(1, 1, 1, 1) }
        first.pause().stop()
        // back in the foreground at once: the last refresh is not five minutes old
        first.start().resume()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 1, 1, 1), counts())
    }

    /**
     * Idles the main looper before each check. On timeout after 20 s, it reports the counts seen
     * so far.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out " + counts())
            Thread.sleep(50)
        }
    }
}

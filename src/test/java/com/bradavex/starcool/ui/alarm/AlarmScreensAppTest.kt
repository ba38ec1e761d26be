/*
 * Exercises the alarm tab of the started app, whose Room database is filled by the foreground
 * refresh from the backend rule shared by the class. A code entered on the keypad opens a detail
 * screen showing the alarm's title, cause and troubleshooting text, while an unknown code shows
 * the not-found status. The guided troubleshooting button starts a separate activity, which the
 * test rebuilds from the captured intent and steps forward and back through. Assertions use await
 * because the data arrives asynchronously.
 */
package com.bradavex.starcool.ui.alarm

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.bradavex.starcool.BackendRule
import com.bradavex.starcool.R
import com.bradavex.starcool.await
import com.bradavex.starcool.ui.GuidedTroubleShootingDialogActivity
import com.bradavex.starcool.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The alarm tab of the app as it starts, its Room filled by the foreground refresh from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AlarmScreensAppTest {
    companion object {
        @ClassRule @JvmField val backend = BackendRule()
    }

    private fun openAlarmTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectDestination(R.id.navigation_alarm)
        // Drains the main looper so the tab switch has completed before any key is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /**
     * Clicks the given views in the order given.
     */
    private fun tap(activity: Activity, vararg ids: Int) = ids.forEach { activity.requireViewById<TextView>(it).performClick() }

    /**
     * Returns null when the view is missing or not on screen, so await conditions stay false until
     * the screen is actually shown.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    @Test
    fun aCodeOnTheKeypadOpensItsDetailsAndAnUnknownCodeIsNotFound() {
        val main = openAlarmTab()
        // These three keys enter the code whose details title reads 001.
        tap(main, R.id.l3, R.id.l3, R.id.m3)
        await { text(main, R.id.detail_title_text) == "001 - Supply air sensor error" }
        assertTrue(text(main, R.id.detail_value_text)!!.startsWith("The supply air sensor reads outside its range"))
        assertTrue(text(main, R.id.detail_summary_text)!!.startsWith("1. Check the sensor plug at the controller."))

        // Back returns to the keypad for the next code.
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        tap(main, R.id.u3, R.id.u3, R.id.u3)
        await { text(main, R.id.status_text) == main.getString(R.string.alarm_not_found) }
    }

    @Test
    fun guidedTroubleShootingStepsThroughItsSections() {
        val main = openAlarmTab()
        tap(main, R.id.l3, R.id.l3, R.id.m3)
        await { text(main, R.id.detail_title_text) != null }
        tap(main, R.id.detail_action_button)
        // The started intent is captured, not launched; Robolectric only records it.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(GuidedTroubleShootingDialogActivity::class.java.name, started.component!!.className)

        // Building the dialog from the captured intent keeps its extras, so it opens the alarm
        // that was selected.
        val dialog = Robolectric.buildActivity(GuidedTroubleShootingDialogActivity::class.java, started).setup().get()
        await { text(dialog, R.id.list_subtitle) == "1. Check the plug" }
        assertEquals("Unplug and inspect the sensor connector for corrosion.", text(dialog, R.id.content_text))
        // The dialog shows one section at a time; next and previous move between them and update
        // the subtitle.
        tap(dialog, R.id.next_button)
        await { text(dialog, R.id.list_subtitle) == "2. Replace the sensor" }
        tap(dialog, R.id.previous_button)
        await { text(dialog, R.id.list_subtitle) == "1. Check the plug" }
    }
}

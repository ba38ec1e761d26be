/*
 * Tests the set point editor and the USDA sensor calibration end to end in the running app. A
 * modem object installed into the application records what it receives. open() starts
 * MainActivity, connects through scanAndTapFirstModem and taps device info's Edit. It then builds
 * DialogActivity from the intent MainActivity started and keeps the ModemConnectionViewModel,
 * whose state shows the outcome. waitFor polls by idling the main looper, so LiveData and posted
 * work run while background work finishes. Screens are driven by clicks and checked through the
 * NavController's current destination.
 */
package com.bradavex.starcool.ui.setpoints

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.BackendRule
import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.plans.SetPointPlan
import com.bradavex.starcool.scanAndTapFirstModem
import com.bradavex.starcool.ui.DialogActivity
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel.UiState
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationAdapter
import com.bradavex.starcool.views.setPointEditViews.SetPointEditFieldStandardView
import com.bradavex.starcool.views.setPointEditViews.SetPointEditMultiFieldView
import java.time.Duration
import modem.ModemStandIn
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Editing the set points and calibrating the USDA sensors against the modem stand-in, in the app
 * as it starts: the dashboard scans and reads the modem, device info's Edit opens the set points
 * (in DialogActivity on a phone).
 */
@RunWith(RobolectricTestRunner::class)
class SetPointsScreensTest {
    companion object {
        /**
         * One backend server for the whole class.
         */
        @ClassRule @JvmField val backend = BackendRule()
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Property initializers run per test instance, so every test installs a fresh modem into the
     * application before any activity is built.
     */
    private val modem = ModemStandIn().install(context)
    /**
     * Set by open(); the tests read it only after open() has run.
     */
    private lateinit var viewModel: ModemConnectionViewModel

    /**
     * Gives up with "timed out" after 15000 ms. Idling on each pass runs main-thread work, and the
     * 1 ms sleep gives background threads time.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(1)
        }
    }

    /** Connects from the dashboard, then opens the set points from device info's Edit. */
    private fun open(): Pair<DialogActivity, NavController> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        viewModel = main.modemConnectionViewModel
        // Hands over this class's waitFor, so the shared scan helper polls the same way.
        scanAndTapFirstModem(main, ::waitFor)
        waitFor { main.findViewById<View>(R.id.edit_button)?.isShown == true }
        main.requireViewById<View>(R.id.edit_button).performClick()
        // The intent MainActivity started for Edit is replayed into DialogActivity, the phone path
        // named in the class comment.
        val activity = Robolectric.buildActivity(DialogActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.navController
    }

    @Test
    fun editedSetPointIsSentThroughTheAdvisoryAndReadBack() {
        val (activity, nav) = open()
        val temperature = activity.requireViewById<SetPointEditFieldStandardView>(R.id.set_point_field1)
        // -18.0 is the set point the dashboard read from the modem when connecting.
        assertEquals("-18.0", temperature.getInputField().text.toString())
        temperature.getInputField().performClick()
        // between -1 and 0 too
        temperature.getInput().setNumberValue("-0.5")
        assertEquals("-0.5", temperature.getInput().numberValueString)
        // Setting -20.5 first leaves .5 on the decimal wheel, which the next value has to clear.
        temperature.getInput().setNumberValue("-20.5")
        // a whole number over it, the top of the range, takes the decimal wheel back to 0
        temperature.getInput().setNumberValue("30")
        assertEquals("30.0", temperature.getInput().numberValueString)
        temperature.getInput().setNumberValue("-20.5")
        // The input button commits the wheel's value into the field.
        temperature.getInput().inputButton.performClick()
        assertEquals("-20.5", temperature.getInputField().text.toString())

        activity.requireViewById<View>(R.id.set_point_action_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The action button leads to the advisory first; only its primary button goes on to
        // sending.
        assertEquals(R.id.navigation_advisory, nav.currentDestination!!.id)
        activity.requireViewById<View>(R.id.primary_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.connection_progress_fragment, nav.currentDestination!!.id)

        // Waits until the plan has a state and the history read back from the modem shows -20.5,
        // so the check covers the round trip and not just the send.
        waitFor { viewModel.setPointsState.value != null && viewModel.getCurrentHistory()!!.temperature == -20.5 }
        assertEquals(SetPointPlan.State.Completed, (viewModel.setPointsState.value as UiState.Success).value)
        // The modem itself received -20.5, compared within 1e-9.
        assertEquals(-20.5, modem.setPoint, 1e-9)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.cancel_button).visibility)
    }

    @Test
    fun sensorsAreCalibratedAndTheDateShowsOnTheSetPoints() {
        val (activity, nav) = open()
        // The calibration button on the multi-field view opens the sensor calibration screen.
        activity.requireViewById<SetPointEditMultiFieldView>(R.id.multi_field_view).calibrationButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.sensor_calibration_fragment, nav.currentDestination!!.id)
        val rows = activity.requireViewById<RecyclerView>(R.id.primary_list).adapter as SensorCalibrationAdapter
        waitFor { rows.currentList.isNotEmpty() }
        // The modem holds its USDA readings in hundredths, and the first three appear as rows in
        // degrees; a reading of 352 would show as 3.52. Row values are rounded to two places so
        // floating error cannot break the comparison.
        assertEquals(modem.usda.take(3).map { it / 100.0 }, rows.currentList.map { Math.round(it.temperature * 100) / 100.0 })

        activity.requireViewById<View>(R.id.action_button).performClick()
        // Moves the looper clock 2100 ms ahead so delayed steps of the calibration screen run. The
        // second advance after success lets the result message appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        waitFor { viewModel.calibrationState.value is UiState.Success }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals(context.getString(R.string.your_remote_board_has_been_calibrated),
            activity.requireViewById<TextView>(R.id.message_text).text.toString())

        activity.requireViewById<View>(R.id.retry_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.set_point, nav.currentDestination!!.id)
        // Returning through retry_button to set_point, the multi-field view then lists exactly one
        // last calibration.
        assertEquals(1, activity.requireViewById<SetPointEditMultiFieldView>(R.id.multi_field_view).lastCalibrations.size)
    }
}

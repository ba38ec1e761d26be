package com.bradavex.starcool.ui

import android.app.Service
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.BackendRule
import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.plans.FileDownloadPlan
import com.bradavex.starcool.bluetooth.plans.FirmwareUpdatePlan
import com.bradavex.starcool.bluetooth.plans.ReadInfo
import com.bradavex.starcool.scanAndTapFirstModem
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel.UiState
import com.bradavex.starcool.ui.debug.DebugActivity
import com.bradavex.starcool.ui.itistatus.ITIAdapter
import com.bradavex.starcool.ui.itistatus.ITIStepStatus
import java.io.File
import java.util.Calendar
import modem.ModemStandIn
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ITI status, ITI finalize, datalog configuration, dongle update and debug link jobs against
 * the modem stand-in, in the app as it starts: the dashboard scans and reads the modem, then each
 * screen opens in DialogActivity as device info opens it on a phone (the debug screen by its intent).
 */
@RunWith(RobolectricTestRunner::class)
class DeviceOperationScreensTest {
    companion object {
        @ClassRule @JvmField val backend = BackendRule()
    }

    private val context = RuntimeEnvironment.getApplication()
    private val modem = ModemStandIn().install(context)
    private lateinit var viewModel: ModemConnectionViewModel
    private lateinit var main: MainActivity

    /** Runs the main looper's due tasks one by one, and the services the app starts as Android would. */
    private fun drain() {
        val looper = shadowOf(Looper.getMainLooper())
        var tasks = 0
        while (!looper.isIdle && tasks++ < 1000) looper.runOneTask()
        shadowOf(context).nextStartedService?.let { service ->
            Robolectric.buildService(Class.forName(service.component!!.className).asSubclass(Service::class.java), service).create().startCommand(0, 1)
        }
    }

    private fun waitFor(millis: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            drain()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(1)
        }
    }

    /** Connects from the dashboard, then opens DialogActivity in [mode] as device info does. */
    private fun open(mode: DialogMode): Pair<DialogActivity, NavController> {
        connect()
        val activity = Robolectric.buildActivity(DialogActivity::class.java,
            Intent(context, DialogActivity::class.java).putExtra("dialogMode", mode)).setup().get()
        drain()
        return activity to activity.navController
    }

    /** Scans from the dashboard (once [ready]), which reads the modem, then taps it. */
    private fun connect(ready: () -> Boolean = { true }) {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        viewModel = main.modemConnectionViewModel
        waitFor(condition = ready)
        scanAndTapFirstModem(main) { waitFor(condition = it) }
        waitFor { viewModel.connectionState.value is UiState.Success }
    }

    @Test
    fun itiStatusShowsTheStepsReadAndTheAlarmOfTheFailedStep() {
        // Step 2000 (shown; 1100 to 1400 are not) fails with alarm 17, which the controller reports as 817.
        modem.itiSteps.single { it.code == 2000 }.apply { result = 2; alarm = 17 }
        val (activity, _) = open(DialogMode.ITIStatus)
        val rows = activity.requireViewById<RecyclerView>(R.id.recycler_view).adapter as ITIAdapter
        waitFor { rows.currentList.any { it.status == ITIStepStatus.Failed } }

        val failed = rows.currentList.single { it.status == ITIStepStatus.Failed }
        assertEquals(2000, failed.number)
        assertEquals(817, failed.alarmCode)
        waitFor { activity.findViewById<android.widget.TextView>(R.id.card_title)?.text?.startsWith("817: ") == true } // shown in its row
        assertTrue(rows.currentList.all { step -> modem.itiSteps.any { it.code == step.number } })
        assertEquals(context.getString(R.string.iti_status_pass),
            activity.requireViewById<android.widget.TextView>(R.id.progress_title_text).text.toString())
    }

    @Test
    fun itiFinalizeStartsTheChosenIti() {
        val (activity, nav) = open(DialogMode.ITIStatus)
        waitFor { viewModel.itiReadState.value is UiState.Success }
        activity.requireViewById<View>(R.id.button).performClick()
        drain()
        assertEquals(R.id.iti_finalize_fragment, nav.currentDestination!!.id)

        activity.requireViewById<View>(R.id.layout1).performClick() // STD
        activity.requireViewById<View>(R.id.second_action_button).performClick()
        waitFor { nav.currentDestination!!.id == R.id.iti_status }
        assertEquals(4, modem.itiOverall)
        // read again while device info (under the dialog) observes the same state
        val overall = activity.requireViewById<android.widget.TextView>(R.id.progress_title_text)
        waitFor { overall.text.toString() == context.getString(R.string.iti_status_running) }
    }

    @Test
    fun datalogSinceADateIsDownloadedAndLinkedToTheConnection() {
        val (activity, nav) = open(DialogMode.Datalog)
        val since = Calendar.getInstance().apply { time = modem.logRecords[20].first }
        activity.requireViewById<View>(R.id.default_option_2).performClick()
        activity.requireViewById<DatePicker>(R.id.simple_date_picker)
            .updateDate(since.get(Calendar.YEAR), since.get(Calendar.MONTH), since.get(Calendar.DAY_OF_MONTH))
        activity.requireViewById<View>(R.id.confirm_action).performClick()
        drain()
        assertEquals(R.id.navigation_advisory, nav.currentDestination!!.id)
        activity.requireViewById<View>(R.id.primary_button).performClick()
        waitFor { viewModel.datalogState.value.let { it is UiState.Error || (it as? UiState.Success)?.value is FileDownloadPlan.FileDownloadResult.Downloaded } }
        val bytes = ((viewModel.datalogState.value as UiState.Success).value as FileDownloadPlan.FileDownloadResult.Downloaded).bytes
        assertEquals(256 + (modem.logRecords.size - 20) * 112, bytes.size)
        assertArrayEquals(modem.logRecords[20].second, bytes.copyOfRange(256, 256 + 112))
        assertArrayEquals(bytes, viewModel.getDatalogFile()!!.readBytes())
        // the dashboard opened for this container (a warranty claim's datalog step) hands the file back
        val path = viewModel.getDatalogFile()!!.absolutePath
        main.navController.navigate(R.id.navigation_dashboard, android.os.Bundle().apply { putString("containerID", modem.containerId) })
        waitFor { main.findViewById<RecyclerView>(R.id.history_list)?.findViewHolderForAdapterPosition(0) != null }
        main.requireViewById<RecyclerView>(R.id.history_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { main.navController.currentBackStackEntry!!.savedStateHandle.get<String>("DATALOG_URL") == path }
    }

    /**
     * The app puts the dongle into its bootloader and runs Nordic's DFU service for it, then reads
     * the modem again (the library's zip reader needs / as the working directory, as on Android:
     * the pom's surefire argLine gives it).
     */
    @Test
    fun olderDongleGoesToNordicDfuAndIsReadAgain() {
        modem.dongleVersion = "2.1"
        connect { context.getSharedPreferences("shared_pref", 0).getString("DONGLE_SOFTWARE_VERSION", "") == "2.4" }

        assertTrue(modem.received.any { String(it) == "##AT+PROGRAM" })
        assertEquals(1024, modem.dfuImage.size()) // the image of the backend's dongle zip, through Nordic DFU
        assertEquals("2.4", modem.dongleVersion) // the version its init packet names
        assertEquals(2, modem.received.count { String(it) == "##AT+VERSION" })
        assertEquals(modem.containerId, ((viewModel.connectionState.value as UiState.Success).value as ReadInfo.Result.Success).info.id)
    }

    @Test
    fun firmwareFromTheBackendIsFlashedAndTheControllerRunsIt() {
        val (activity, nav) = open(DialogMode.Firmware)
        assertEquals(R.id.navigation_advisory, nav.currentDestination!!.id)
        activity.requireViewById<View>(R.id.primary_button).performClick()
        waitFor(40000) { viewModel.firmwareUpdateState.value.let { it is UiState.Success || it is UiState.Error } }
        assertEquals(FirmwareUpdatePlan.State.Completed, (viewModel.firmwareUpdateState.value as UiState.Success).value)
        assertArrayEquals(File(System.getProperty("basedir"), "stubs/backend/data/files/firmware.bin").readBytes(), modem.firmware.toByteArray())
        assertEquals("0362", modem.softwareVersion) // the version the flashed image carries
        assertEquals(context.getString(R.string.firmware_update_finished),
            activity.requireViewById<android.widget.TextView>(R.id.message_text).text.toString())
    }

    @Test
    fun debugLinkTestEchoesWhileItRuns() {
        connect()
        val debug = Robolectric.buildActivity(DebugActivity::class.java, Intent(context, DebugActivity::class.java)).setup().get()
        val echoes = { modem.received.count { it.size > 3 && it[0] == 0x16.toByte() && it[1] == 0x16.toByte() && it[2] == 0.toByte() } }
        waitFor { echoes() >= 3 }
        assertEquals(context.getString(R.string.debug_link_running), debug.requireViewById<TextView>(R.id.message_text).text.toString())
        viewModel.manager.cancel() // ends the echo loop, which would outlive the test
    }
}

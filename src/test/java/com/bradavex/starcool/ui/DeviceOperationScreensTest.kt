package com.bradavex.starcool.ui

import android.os.Looper
import android.view.View
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.sync.AlarmApi
import app.sync.DongleSoftwareApi
import app.sync.FirmwareApi
import app.sync.WarrantyApi
import backend.BackendStandIn
import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.BluetoothDevice2
import com.bradavex.starcool.bluetooth.Container
import com.bradavex.starcool.bluetooth.le.BluetoothModemManager
import com.bradavex.starcool.bluetooth.le.DfuManager
import com.bradavex.starcool.bluetooth.plans.FileDownloadPlan
import com.bradavex.starcool.data.AlarmRepository
import com.bradavex.starcool.data.ConnectionSessionRepository
import com.bradavex.starcool.data.DongleSoftwareRepository
import com.bradavex.starcool.data.FirmwareRepository
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.data.MediaFileStorage
import com.bradavex.starcool.db.StarCoolDB
import com.bradavex.starcool.di.DatabaseModule
import com.bradavex.starcool.di.NetworkModule
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel.UiState
import com.bradavex.starcool.ui.debug.DebugViewModel
import com.bradavex.starcool.ui.itistatus.ITIAdapter
import com.bradavex.starcool.ui.itistatus.ITIStepStatus
import com.bradavex.starcool.util.Analytics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import modem.ModemStandIn
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The ITI status, ITI finalize, datalog configuration and debug link screens against the modem
 * stand-in, through one connected ModemConnectionViewModel as the app shares it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpsHostActivity.App::class)
class DeviceOperationScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    private val modem = ModemStandIn().install(context)
    private val backend = BackendStandIn()
    private lateinit var db: StarCoolDB
    private lateinit var manager: BluetoothModemManager
    private lateinit var device: BluetoothDevice2
    private lateinit var viewModel: ModemConnectionViewModel

    // No dongle software on offer, so connecting never takes the update path.
    private val offline = object : DongleSoftwareApi {
        override suspend fun getDongleSoftwareInfo() = throw java.io.IOException("offline")
        override suspend fun downloadDongleSoftware() = throw java.io.IOException("offline")
    }
    private val logger = object : com.obnefen.bluetooth.le.BluetoothManager.Logger {
        override fun logInfo(message: String) = Unit
        override fun logDebug(message: String) = Unit
        override fun logWarning(message: String) = Unit
        override fun logError(message: String) = Unit
        override fun logFatal(message: String) = Unit
    }

    @Before
    fun setUp() {
        System.setProperty("starcool.backend.url", "http://127.0.0.1:" + backend.start(0))
        db = DatabaseModule.provideStarCoolDatabase(context)
        val preferences = NetworkModule.provideAppPreferences(context)
        val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(),
            NetworkModule.provideMoshi(NetworkModule.provideContentPolymorphicFactory()))
        val images = ImagesLoader(context)
        manager = BluetoothModemManager(
            com.obnefen.bluetooth.le.BluetoothManager(context, com.obnefen.bluetooth.le.BluetoothManager.Config(247, logger)),
            DfuManager(context, DongleSoftwareRepository(offline, preferences, context.cacheDir)),
            Analytics(context)
        )
        viewModel = ModemConnectionViewModel(
            manager,
            ConnectionSessionRepository(db.connectionHistoryDao(), db.repairHistoryDao(), retrofit.create(WarrantyApi::class.java), preferences),
            MediaFileStorage(context, SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)),
            FirmwareRepository(retrofit.create(FirmwareApi::class.java), preferences, context.cacheDir),
            AlarmRepository(retrofit.create(AlarmApi::class.java), db.alarmDao(), images, preferences),
            ContentRenderingEngine(context, images),
            Analytics(context)
        )
        val found = mutableListOf<BluetoothDevice2>()
        manager.scan({ found += it }, {})
        device = found.first()
        viewModel.onModemSelected(device)
        viewModel.connectModemWithTimeout({})
        waitFor { viewModel.connectionState.value is UiState.Success }
        OpsHostActivity.viewModel = viewModel
    }

    @After
    fun tearDown() {
        db.close()
        backend.stop()
        System.clearProperty("starcool.backend.url")
    }

    /** Runs the main looper's due tasks one by one (the debug echo loop never lets it go idle). */
    private fun drain() {
        val looper = shadowOf(Looper.getMainLooper())
        var tasks = 0
        while (!looper.isIdle && tasks++ < 1000) looper.runOneTask()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            drain()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(1)
        }
    }

    /** Opens the main graph at [start] in the test host; the advisory screen is a blank destination here. */
    private fun open(start: Int): Pair<OpsHostActivity, NavController> {
        val activity = Robolectric.buildActivity(OpsHostActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        val graph = nav.navInflater.inflate(R.navigation.main_navigation)
        val firmware = graph.findNode(R.id.navigation_firmware) as NavGraph
        firmware.setStartDestination(start)
        (firmware.findNode(R.id.navigation_advisory) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        nav.setGraph(graph, null)
        drain()
        return activity to nav
    }

    @Test
    fun itiStatusShowsTheStepsReadAndTheAlarmOfTheFailedStep() {
        // Step 2000 (shown; 1100 to 1400 are not) fails with alarm 17, which the controller reports as 817.
        modem.itiSteps.single { it.code == 2000 }.apply { result = 2; alarm = 17 }
        val (activity, _) = open(R.id.iti_status)
        val rows = activity.requireViewById<RecyclerView>(R.id.recycler_view).adapter as ITIAdapter
        waitFor { rows.currentList.any { it.status == ITIStepStatus.Failed } }

        val failed = rows.currentList.single { it.status == ITIStepStatus.Failed }
        assertEquals(2000, failed.number)
        assertEquals(817, failed.alarmCode)
        assertTrue(rows.currentList.all { step -> modem.itiSteps.any { it.code == step.number } })
        assertEquals(context.getString(R.string.iti_status_pass),
            activity.requireViewById<android.widget.TextView>(R.id.progress_title_text).text.toString())
    }

    @Test
    fun itiFinalizeStartsTheChosenIti() {
        val (activity, nav) = open(R.id.iti_status)
        waitFor { viewModel.itiReadState.value is UiState.Success }
        activity.requireViewById<View>(R.id.button).performClick()
        drain()
        assertEquals(R.id.iti_finalize_fragment, nav.currentDestination!!.id)

        activity.requireViewById<View>(R.id.layout3).performClick() // CR
        activity.requireViewById<View>(R.id.second_action_button).performClick()
        waitFor { nav.currentDestination!!.id == R.id.iti_status }
        assertEquals(0, modem.itiOverall)
    }

    @Test
    fun datalogSinceADateIsDownloadedAndLinkedToTheConnection() {
        val (activity, nav) = open(R.id.datalog)
        val since = Calendar.getInstance().apply { time = modem.logRecords[20].first }
        activity.requireViewById<View>(R.id.default_option_2).performClick()
        activity.requireViewById<DatePicker>(R.id.simple_date_picker)
            .updateDate(since.get(Calendar.YEAR), since.get(Calendar.MONTH), since.get(Calendar.DAY_OF_MONTH))
        activity.requireViewById<View>(R.id.confirm_action).performClick()
        drain()
        assertEquals(R.id.navigation_advisory, nav.currentDestination!!.id)

        // What ConnectionProgress(Datalog) starts.
        viewModel.readDatalog()
        waitFor { viewModel.datalogState.value != null }
        val bytes = ((viewModel.datalogState.value as UiState.Success).value as FileDownloadPlan.FileDownloadResult.Downloaded).bytes
        assertEquals(256 + 10 * 112, bytes.size)
        assertArrayEquals(modem.logRecords[20].second, bytes.copyOfRange(256, 256 + 112))
        assertArrayEquals(bytes, viewModel.getDatalogFile()!!.readBytes())
    }

    @Test
    fun debugLinkTestEchoesWhileItRuns() {
        val debug = DebugViewModel(manager)
        debug.prepareModemHandler()
        debug.dispatchModem(device)
        val echoes = { modem.received.count { it.size > 3 && it[0] == 0x16.toByte() && it[1] == 0x16.toByte() && it[2] == 0.toByte() } }
        waitFor { echoes() >= 3 }
        assertEquals(true, debug.loadingState.value)
    }
}

package com.bradavex.starcool.ui.setpoints

import android.os.Looper
import android.view.View
import android.widget.TextView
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
import com.bradavex.starcool.bluetooth.le.BluetoothModemManager
import com.bradavex.starcool.bluetooth.le.DfuManager
import com.bradavex.starcool.bluetooth.plans.SetPointPlan
import com.bradavex.starcool.data.AlarmRepository
import com.bradavex.starcool.data.ConnectionSessionRepository
import com.bradavex.starcool.data.DongleSoftwareRepository
import com.bradavex.starcool.data.FirmwareRepository
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.data.MediaFileStorage
import com.bradavex.starcool.db.StarCoolDB
import com.bradavex.starcool.di.DatabaseModule
import com.bradavex.starcool.di.NetworkModule
import com.bradavex.starcool.ui.ContentRenderingEngine
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel.UiState
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationAdapter
import com.bradavex.starcool.util.Analytics
import com.bradavex.starcool.views.setPointEditViews.SetPointEditFieldStandardView
import com.bradavex.starcool.views.setPointEditViews.SetPointEditMultiFieldView
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import modem.ModemStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Editing the set points and calibrating the USDA sensors against the modem stand-in, through one
 * connected ModemConnectionViewModel as the app shares it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SetPointsHostActivity.App::class)
class SetPointsScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    private val modem = ModemStandIn().install(context)
    private val backend = BackendStandIn()
    private lateinit var db: StarCoolDB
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
        val manager = BluetoothModemManager(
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
        viewModel.onModemSelected(found.first())
        viewModel.connectModemWithTimeout({})
        waitFor { viewModel.connectionState.value is UiState.Success }
        SetPointsHostActivity.viewModel = viewModel
    }

    @After
    fun tearDown() {
        db.close()
        backend.stop()
        System.clearProperty("starcool.backend.url")
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(1)
        }
    }

    /** Opens the main graph at the set points screen in the test host. */
    private fun open(): Pair<SetPointsHostActivity, NavController> {
        val activity = Robolectric.buildActivity(SetPointsHostActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        val graph = nav.navInflater.inflate(R.navigation.main_navigation)
        val firmware = graph.findNode(R.id.navigation_firmware) as NavGraph
        firmware.setStartDestination(R.id.set_point)
        // ConnectionProgressFragment waits for ui.DialogActivity to come into the build; its screen is blank here.
        (firmware.findNode(R.id.connection_progress_fragment) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        nav.setGraph(graph, null)
        shadowOf(Looper.getMainLooper()).idle()
        return activity to nav
    }

    @Test
    fun editedSetPointIsSentThroughTheAdvisoryAndReadBack() {
        val (activity, nav) = open()
        val temperature = activity.requireViewById<SetPointEditFieldStandardView>(R.id.set_point_field1)
        assertEquals("-18.0", temperature.getInputField().text.toString())
        temperature.getInputField().performClick()
        temperature.getInput().setNumberValue("-20.5")
        temperature.getInput().inputButton.performClick()
        assertEquals("-20.5", temperature.getInputField().text.toString())

        activity.requireViewById<View>(R.id.set_point_action_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_advisory, nav.currentDestination!!.id)
        activity.requireViewById<View>(R.id.primary_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.connection_progress_fragment, nav.currentDestination!!.id)

        // What ConnectionProgress(SetPoint) starts.
        viewModel.beginSetPointsUpdate()
        waitFor { viewModel.setPointsState.value != null && viewModel.getCurrentHistory()!!.temperature == -20.5 }
        assertEquals(SetPointPlan.State.Completed, (viewModel.setPointsState.value as UiState.Success).value)
        assertEquals(-20.5, modem.setPoint, 1e-9)
    }

    @Test
    fun sensorsAreCalibratedAndTheDateShowsOnTheSetPoints() {
        val (activity, nav) = open()
        activity.requireViewById<SetPointEditMultiFieldView>(R.id.multi_field_view).calibrationButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.sensor_calibration_fragment, nav.currentDestination!!.id)
        val rows = activity.requireViewById<RecyclerView>(R.id.primary_list).adapter as SensorCalibrationAdapter
        waitFor { rows.currentList.isNotEmpty() }
        assertEquals(modem.usda.take(3).map { it / 100.0 }, rows.currentList.map { Math.round(it.temperature * 100) / 100.0 })

        activity.requireViewById<View>(R.id.action_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        waitFor { viewModel.calibrationState.value is UiState.Success }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals(context.getString(R.string.your_remote_board_has_been_calibrated),
            activity.requireViewById<TextView>(R.id.message_text).text.toString())

        activity.requireViewById<View>(R.id.retry_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.set_point, nav.currentDestination!!.id)
        assertEquals(1, activity.requireViewById<SetPointEditMultiFieldView>(R.id.multi_field_view).lastCalibrations.size)
    }
}

package com.bradavex.starcool.ui.dashboard

import android.os.Looper
import androidx.room.Room
import app.sync.AlarmApi
import app.sync.DongleSoftwareApi
import app.sync.FirmwareApi
import app.sync.WarrantyApi
import backend.BackendStandIn
import com.bradavex.starcool.bluetooth.le.BluetoothModemManager
import com.bradavex.starcool.bluetooth.le.DfuManager
import com.bradavex.starcool.data.AlarmRepository
import com.bradavex.starcool.data.ConnectionSessionRepository
import com.bradavex.starcool.data.DongleSoftwareRepository
import com.bradavex.starcool.data.FirmwareRepository
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.data.MediaFileStorage
import com.bradavex.starcool.db.StarCoolDB
import com.bradavex.starcool.di.NetworkModule
import com.bradavex.starcool.ui.ContentRenderingEngine
import com.bradavex.starcool.ui.scanner.BluetoothScanningViewModel
import com.bradavex.starcool.ui.scanner.ScanState
import com.bradavex.starcool.util.Analytics
import java.text.SimpleDateFormat
import modem.ModemStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The dashboard's job through its view models, the Bluetooth manager and the modem and backend
 * stand-ins: the scan lists the modem, it is connected and read, the tap selects it, and the
 * connection lands in the history with the container's id, temperatures and alarm texts.
 */
@RunWith(RobolectricTestRunner::class)
class ScanConnectTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn()
    private val modem = ModemStandIn().install(app)
    private val db = Room.inMemoryDatabaseBuilder(app, StarCoolDB::class.java).allowMainThreadQueries().build()

    // No dongle software on offer, so connecting never takes the update path.
    private val offline = object : DongleSoftwareApi {
        override suspend fun getDongleSoftwareInfo() = throw java.io.IOException("offline")
        override suspend fun downloadDongleSoftware() = throw java.io.IOException("offline")
    }
    private val quiet = object : com.obnefen.bluetooth.le.BluetoothManager.Logger {
        override fun logInfo(message: String) = Unit
        override fun logDebug(message: String) = Unit
        override fun logWarning(message: String) = Unit
        override fun logError(message: String) = Unit
        override fun logFatal(message: String) = Unit
    }

    @After
    fun tearDown() {
        db.close()
        backend.stop()
        System.clearProperty("starcool.backend.url")
    }

    @Test
    fun scannedModemIsReadShownAndKeptInTheHistory() {
        System.setProperty("starcool.backend.url", "http://127.0.0.1:" + backend.start(0))
        val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(),
            NetworkModule.provideMoshi(NetworkModule.provideContentPolymorphicFactory()))
        val preferences = NetworkModule.provideAppPreferences(app)
        val alarms = AlarmRepository(retrofit.create(AlarmApi::class.java), db.alarmDao(), ImagesLoader(app), preferences)
        alarms.syncFromRemote()
        val manager = BluetoothModemManager(
            com.obnefen.bluetooth.le.BluetoothManager(app, com.obnefen.bluetooth.le.BluetoothManager.Config(247, quiet)),
            DfuManager(app, DongleSoftwareRepository(offline, preferences, app.cacheDir)),
            Analytics(app)
        )
        val viewModel = ModemConnectionViewModel(
            manager,
            ConnectionSessionRepository(db.connectionHistoryDao(), db.repairHistoryDao(), retrofit.create(WarrantyApi::class.java), preferences),
            MediaFileStorage(app, SimpleDateFormat("yyyyMMdd_HHmmss")),
            FirmwareRepository(retrofit.create(FirmwareApi::class.java), preferences, app.cacheDir),
            alarms,
            ContentRenderingEngine(app, ImagesLoader(app)),
            Analytics(app)
        )
        val scanning = BluetoothScanningViewModel(manager)
        modem.alarmWords.clear()
        modem.alarmWords += 0x8078 // alarm 120 with a flag bit set

        scanning.startScan()
        await { scanning.devicesById.isNotEmpty() }
        // The dashboard lists what the scan found and auto-connects to the first available modem.
        val element = scanning.devicesById.values.single()
        viewModel.modems.add(element)
        viewModel.autoConnectFor(viewModel.getAvailableModems().single().modem) {}
        await { element.state is ScanState.Loaded || element.state == ScanState.Error }
        // The tap on the read modem opens its device info.
        viewModel.onModemElementSelected(element)

        val history = viewModel.getCurrentHistory()!!
        assertEquals(modem.containerId, history.containerID)
        assertEquals(modem.supplyTemperature, history.supTemperature, 1e-9)
        assertEquals(modem.returnTemperature, history.returnTemperature, 1e-9)
        await { viewModel.filteredItems.value?.isNotEmpty() == true }
        assertEquals(listOf("High pressure cut-out"), viewModel.filteredItems.value!!.map { it.title })
        viewModel.loadConnectionHistory()
        await { viewModel.historyList.value?.map { it.containerID } == listOf(modem.containerId) }
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}

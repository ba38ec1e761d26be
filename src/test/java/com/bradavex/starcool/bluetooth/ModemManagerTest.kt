/*
 * Drives each Bluetooth plan through BluetoothModemManager over ModemStandIn, then checks both
 * what the plan reports and what the modem ends up holding. A test builds a plan from a factory
 * whose callback collects results. It connects that plan to the first scanned device, then pumps
 * the main looper until a result arrives. DfuManager gets a repository whose API fails every call,
 * so the dongle update path depends only on what preferences and the cache directory hold.
 */
package com.bradavex.starcool.bluetooth

import android.os.Looper
import app.sync.DongleSoftwareApi
import com.bradavex.starcool.data.AppPreferences
import com.bradavex.starcool.bluetooth.le.BluetoothModemManager
import com.bradavex.starcool.bluetooth.le.DfuManager
import com.bradavex.starcool.bluetooth.plans.BluetoothPlan
import com.bradavex.starcool.bluetooth.plans.FileDownloadPlan
import com.bradavex.starcool.bluetooth.plans.FirmwareUpdatePlan
import com.bradavex.starcool.bluetooth.plans.ItiPlan
import com.bradavex.starcool.bluetooth.plans.ReadITIValues
import com.bradavex.starcool.bluetooth.plans.ReadInfo
import com.bradavex.starcool.bluetooth.plans.SensorReadPlan
import com.bradavex.starcool.bluetooth.plans.SetPointPlan
import java.util.Date
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import com.bradavex.starcool.data.DongleSoftwareRepository
import com.bradavex.starcool.model.DongleSoftwareInfo
import com.bradavex.starcool.util.Analytics
import java.io.File
import no.nordicsemi.android.dfu.DfuBaseService
import modem.ModemStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each plan run through BluetoothModemManager and the Bluetooth library against the modem stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ModemManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val modem = ModemStandIn().install(context)
    // No dongle software on offer, so connecting never takes the update path.
    private val offline = object : DongleSoftwareApi {
        override suspend fun getDongleSoftwareInfo() = throw java.io.IOException("offline")
        override suspend fun downloadDongleSoftware() = throw java.io.IOException("offline")
    }
    private val preferences = AppPreferences(context.getSharedPreferences("test", 0))
    private val logger = object : com.obnefen.bluetooth.le.BluetoothManager.Logger {
        override fun logInfo(message: String) = Unit
        override fun logDebug(message: String) = Unit
        override fun logWarning(message: String) = Unit
        override fun logError(message: String) = Unit
        override fun logFatal(message: String) = Unit
    }
    private val manager = BluetoothModemManager(
        com.obnefen.bluetooth.le.BluetoothManager(context, com.obnefen.bluetooth.le.BluetoothManager.Config(247, logger)),
        DfuManager(context, DongleSoftwareRepository(offline, preferences, context.cacheDir)),
        Analytics(context)
    )

    /**
     * Idles the Robolectric main looper between checks so callbacks posted there can run. Fails
     * with "timed out" after ten seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(1)
        }
    }

    /**
     * The list is read right after scan returns, so a device must be reported during the scan call
     * itself. Otherwise first() throws NoSuchElementException.
     */
    private fun modemDevice(): ModemDevice {
        val found = mutableListOf<ModemDevice>()
        manager.scan({ found += it }, {})
        return found.first()
    }

    /**
     * The plan factory receives a callback that appends each result. single() also fails the test
     * if the plan reports more than once, and a plan that never reports times out in waitFor.
     */
    private fun <T : Any> run(plan: (((T) -> Unit) -> BluetoothPlan)): T {
        val results = mutableListOf<T>()
        manager.connect(plan { results += it }, modemDevice())
        waitFor { results.isNotEmpty() }
        return results.single()
    }

    /**
     * Throws ClassCastException when ReadInfo reports anything but Success, which fails the
     * calling test.
     */
    private fun readInfo() = (run<ReadInfo.Result> { ReadInfo(it, {}) } as ReadInfo.Result.Success).info

    @Test
    fun readInfoThroughThePlan() {
        val info = readInfo()
        assertEquals(modem.containerId, info.id)
        assertEquals(modem.alarmCodes, info.alarmCodes)
        assertEquals(modem.setPoint, info.temperature, 1e-9)
        assertEquals(modem.supplyTemperature, info.supplyTemperature, 1e-9)
    }

    @Test
    fun setPointsAreWrittenAndAcknowledged() {
        val state = run<SetPointPlan.State> {
            SetPointPlan(6.0, 4.0, -20.0, Container.Humidity.On(85), null, Container.RunningMode.CA, {}, it)
        }
        // Completed only says the plan finished; the checks after it confirm that each written
        // value reached ModemStandIn.
        assertEquals(SetPointPlan.State.Completed, state)
        assertEquals(-20.0, modem.setPoint, 1e-9)
        assertEquals(85, modem.humiditySetPoint)
        assertEquals(6.0, modem.oxygen, 1e-9)
    }

    @Test
    fun itiStartIsAcknowledged() {
        assertEquals(ItiPlan.Result.Matched, run<ItiPlan.Result> { ItiPlan(it, Container.ITICommand.Resume) })
        assertEquals(4, modem.itiOverall)
    }

    @Test
    fun itiStepPagesAndStatusAreRead() {
        val status = (run<ReadITIValues.ItiReadResult> { ReadITIValues(it) } as ReadITIValues.ItiReadResult.Success).itiStatusOverview
        assertEquals(modem.itiSteps.map { it.code }, status.stepsStatus.map { it.stepNumber })
        assertEquals(817, status.stepsStatus.single { it.stepStatus == Container.TestStatus.FAILED }.alarmNumber)
    }

    @Test
    fun datalogOfAPeriodIsDownloaded() {
        val info = readInfo()
        // Records 5 to 10 inclusive form the period. So six 112-byte records are expected after a
        // 256-byte block, and the first of them must match record 5 byte for byte.
        val from = modem.logRecords[5].first
        val to = modem.logRecords[10].first
        val result = run<FileDownloadPlan.FileDownloadResult> { FileDownloadPlan(info, Container.LogQuery.Period(from, to), {}, it) }
        val bytes = (result as FileDownloadPlan.FileDownloadResult.Downloaded).bytes
        assertEquals(256 + 6 * 112, bytes.size)
        assertArrayEquals(modem.logRecords[5].second, bytes.copyOfRange(256, 256 + 112))
        assertEquals(5, modem.baudRate)
    }

    @Test
    fun firmwareIsFlashedInChunks() {
        // The bytes count up and wrap at 256. A chunk written at the wrong offset or out of order
        // would therefore change the flashed copy.
        val firmware = ByteArray(300) { it.toByte() }
        assertEquals(FirmwareUpdatePlan.State.Completed, run<FirmwareUpdatePlan.State> { FirmwareUpdatePlan(firmware, {}, it, delayMillis = 1) })
        assertArrayEquals(firmware, modem.firmware.toByteArray())
    }

    @Test
    fun sensorsAreReadForCalibration() {
        val result = run<SensorReadPlan.SensorReadResult> { SensorReadPlan(it) } as SensorReadPlan.SensorReadResult.Success
        // Readings are rounded to two decimals before comparing. For example, 3.1249 becomes
        // round(312.49) = 312, then 3.12.
        assertEquals(listOf(3.12, 3.05, 2.98), listOf(result.usda1, result.usda2, result.usda3).map { Math.round(it * 100) / 100.0 })
    }

    @Test
    fun olderDongleIsHandedToNordicDfu() {
        // The modem reports 2.1.0 while preferences offer 2.2.0. The package is written into the
        // cache directory given to DongleSoftwareRepository, under the name for that version,
        // since the API here fails every call.
        modem.dongleVersion = "2.1.0"
        preferences.dongleSoftwareInfo = DongleSoftwareInfo("2.2.0", 4, "0123")
        File(context.cacheDir, "dongle-2.2.0.zip").writeBytes(byteArrayOf(1, 2, 3, 4))
        manager.connect(ReadInfo({}, {}), modemDevice())
        // Only the started-service intent is checked: it must name DFUService and carry the
        // modem's bootloader address as the DFU device address.
        waitFor { shadowOf(context).peekNextStartedService() != null }
        val dfu = shadowOf(context).nextStartedService
        assertEquals(DFUService::class.java.name, dfu.component!!.className)
        assertEquals(modem.bootloaderAddress, dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
    }
}

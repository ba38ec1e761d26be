/*
 * Scans through the Bluetooth library's BluetoothManager while ModemStandIn is installed in the
 * Robolectric application, and checks that exactly one device turns up with a name starting "star
 * cool", ignoring case. The scan helper starts and stops the scan back to back, so it only sees
 * results that arrive during the startScan call itself.
 */
package com.bradavex.starcool.bluetooth

import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import com.obnefen.bluetooth.le.BluetoothManager
import modem.ModemStandIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's Bluetooth library and telegram codec against the modem stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ModemLinkTest {
    private val context = RuntimeEnvironment.getApplication()
    private val modem = ModemStandIn().install(context)
    private val logger = object : BluetoothManager.Logger {
        override fun logInfo(message: String) = Unit
        override fun logDebug(message: String) = Unit
        override fun logWarning(message: String) = Unit
        override fun logError(message: String) = Unit
        override fun logFatal(message: String) = Unit
    }
    private val ble = BluetoothManager(context, BluetoothManager.Config(247, logger))

    /**
     * Returns only what the callback got before stopScan. Scan failures are ignored, so a failed
     * scan shows up as an empty list and single() in the test then throws.
     */
    private fun scan(): List<ScanResult> {
        val found = mutableListOf<ScanResult>()
        ble.startScan(emptyList(), ScanSettings.Builder().build(), object : BluetoothManager.ScanCallbackListener {
            override fun onScanResult(scanResult: ScanResult) {
                found += scanResult
            }

            override fun onScanFailed(failure: BluetoothManager.BleFailure) = Unit
        })
        ble.stopScan()
        return found
    }

    @Test
    fun scanFindsTheModemByName() {
        val name = scan().single().scanRecord!!.deviceName!!
        assertTrue(name.startsWith("star cool", ignoreCase = true))
    }
}

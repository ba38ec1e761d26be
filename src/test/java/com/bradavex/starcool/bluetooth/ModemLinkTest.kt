package com.bradavex.starcool.bluetooth

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Looper
import com.obnefen.bluetooth.le.BluetoothGattConnection
import com.obnefen.bluetooth.le.BluetoothManager
import modem.ModemStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(1)
        }
    }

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

    @Test
    fun connectHandshakeAndReadInfo() {
        val replies = mutableListOf<ByteArray>()
        var link: BluetoothGattConnection? = null
        lateinit var write: BluetoothGattCharacteristic
        var notifying = false
        val events = object : BluetoothGattConnection.GattEventListener {
            override fun onConnected(connection: BluetoothGattConnection, status: Int) = Unit
            override fun onMtuChanged(mtu: Int) = Unit
            override fun onCharacteristicRead(characteristic: BluetoothGattCharacteristic, data: ByteArray) {
                replies += data
            }
            override fun onCharacteristicWritten(characteristic: BluetoothGattCharacteristic) = Unit
            override fun onDescriptorWritten(characteristic: BluetoothGattCharacteristic) {
                notifying = true
            }
            override fun onFailure(failure: BluetoothManager.BleFailure) = Unit
        }
        ble.connect(scan().single().device, object : BluetoothManager.ConnectCallback {
            override fun onConnected(connection: BluetoothGattConnection, services: List<BluetoothGattService>) {
                val characteristics = services.flatMap { it.characteristics }
                write = characteristics.first { it.uuid == ModemStandIn.WRITE_UUID }
                ble.addEventListener(connection, events)
                ble.setCharacteristicNotification(true, characteristics.first { it.uuid == ModemStandIn.NOTIFY_UUID }, connection)
                link = connection
            }

            override fun onFailure(failure: BluetoothManager.BleFailure) = Unit
        })
        waitFor { notifying }

        fun ask(command: Container.Command): Container.Response2? {
            replies.clear()
            ble.write(Telegram.encode(command), write, link!!)
            waitFor { replies.isNotEmpty() }
            return Telegram.decode(replies.single())
        }

        assertEquals(Container.Response2.SetBaudRate(Container.BaudRate.Low), ask(Container.Command.SetBaudRate(Container.BaudRate.Low)))
        assertEquals(Container.Response2.ReadDongleVersion(modem.dongleVersion), ask(Container.Command.Poll))
        assertTrue(ask(Container.Command.WriteBytes()) is Container.Response2.RawRead)
        assertEquals(Container.Response2.BlockZeroRead(modem.containerId), ask(Container.Command.Idle))
        assertEquals(Container.Response2.LiveValuesRead(modem.supplyTemperature), ask(Container.Command.Clear))
        val values = ask(Container.Command.Reset) as Container.Response2.TripSummary
        assertEquals(modem.alarmCodes, values.alarmCodes)
        assertEquals(modem.setPoint, values.tempA, 1e-9)
        assertEquals(modem.returnTemperature, values.tempB, 1e-9)
    }
}

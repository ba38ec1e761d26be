/*
 * Retries a connection after an unwanted state change. It counts the attempt, drops and closes any
 * stored GATT, waits briefly, then reconnects through the manager using the same callback, wrapper
 * and listener.
 */
package com.obnefen.bluetooth.le

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal class RetryConnectCoroutine(
    private val retryCount: Ref.IntRef,
    private val manager: BluetoothManager,
    private val oldState: Int,
    private val newState: Int,
    private val device: ParcelableDevice,
    private val bluetoothDevice: BluetoothDevice,
    private val callback: BluetoothGattCallback,
    private val listener: BluetoothManager.ConnectionListener,
) {
    suspend operator fun invoke() {
        // The counter is a shared IntRef, so the caller also sees the new count; for example, 0
        // becomes 1 on the first retry.
        retryCount.element++
        manager.logWarning("Changed connection state from: $oldState to $newState for device: ${device.device.address}. Retry attempt #${retryCount.element}...")
        // Drop the current connection before reconnecting.
        manager.gatts.remove(device)?.let {
            it.disconnect()
            it.close()
        }

        // The 200 ms pause falls between closing the old GATT and opening a new connection.
        delay(200)
        manager.connectDevice(
            bluetoothDevice = bluetoothDevice,
            gattCallback = callback,
            delegate = device,
            passedConnectionListener = listener
        )
    }

}

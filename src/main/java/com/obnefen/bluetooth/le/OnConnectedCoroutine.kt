/*
 * Handles a device reporting connected by logging its address and then starting GATT service
 * discovery.
 */
package com.obnefen.bluetooth.le

import android.bluetooth.BluetoothGatt

internal class OnConnectedCoroutine(
    private val manager: BluetoothManager,
    private val device: ParcelableDevice,
    private val gatt: BluetoothGatt,
) {
    suspend operator fun invoke() {
        manager.logInfo("Connected to device: ${device.device.address}. Discovering services...")
        // Discovery completes asynchronously, and its result arrives through the GATT callback.
        gatt.discoverServices()
    }
}

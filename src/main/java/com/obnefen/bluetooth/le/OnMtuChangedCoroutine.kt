/*
 * Finishes the MTU step of connection setup. A missing GATT becomes a disconnect failure emitted
 * for the device; otherwise the MTU is logged and the GATT is handed to onGattReady.
 */
package com.obnefen.bluetooth.le

import android.bluetooth.BluetoothGatt

internal class OnMtuChangedCoroutine(
    private val gatt: BluetoothGatt?,
    private val manager: BluetoothManager,
    private val device: ParcelableDevice,
    private val mtu: Int,
    private val onGattReady: (BluetoothGatt) -> Unit
) {
    suspend operator fun invoke() {

        if (gatt == null) {
            manager.emitEvent(BluetoothManager.BleFailure.DisconnectEvent(), device)
        } else {
            manager.logInfo("Connection to device: ${device.device.address} configured to use MTU: $mtu")
            onGattReady(gatt)
        }
    }
}

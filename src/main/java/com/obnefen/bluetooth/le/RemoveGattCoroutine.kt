/*
 * Removes a device's state from the manager by closing and dropping its GATT and clearing its
 * pending entries.
 */
package com.obnefen.bluetooth.le

internal class RemoveGattCoroutine(
    private val manager: BluetoothManager,
    private val device: ParcelableDevice,
) {
    suspend operator fun invoke() {
        // close runs only when a GATT was stored for the device.
        manager.gatts.remove(device)?.close()
        manager.pendingConnections.remove(device)
        manager.pendingListeners.remove(device)
    }
}

/*
 * Reads the manager's stored GATT entry for the given device.
 */
package com.obnefen.bluetooth.le

internal class GetManagedGattCoroutine(
    private val manager: BluetoothManager,
    private val device: ParcelableDevice,
) {
    suspend operator fun invoke() = manager.gatts[device]
}

/*
 * Starts a connection to one Bluetooth device. It wraps the device in a ParcelableDevice and asks
 * the manager for a GATT callback bound to that wrapper and the listener. It then passes the
 * device, callback, wrapper and listener to the manager's connectDevice.
 */
package com.obnefen.bluetooth.le

import android.bluetooth.BluetoothDevice

internal class ConnectCoroutine(
    private val device: BluetoothDevice,
    private val manager: BluetoothManager,
    private val listener: BluetoothManager.ConnectionListener
) {
    suspend operator fun invoke() {
        val parcelableDevice = ParcelableDevice(device)
        val gattCallback = manager.createCommunicationDelegate(device, parcelableDevice, listener)
        manager.logDebug("Creating connection $parcelableDevice to ${device.address}...")

        manager.connectDevice(
            bluetoothDevice = device,
            gattCallback = gattCallback,
            delegate = parcelableDevice,
            passedConnectionListener = listener
        )
    }

}

package com.obnefen.bluetooth.le

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An open link to one device, handed out by [BluetoothManager.connect]. Events of the link reach
 * the listeners added through [BluetoothManager.addEventListener].
 */
class BluetoothGattConnection internal constructor(
    val device: ParcelableDevice,
    internal val gatt: BluetoothGatt,
) {

    /**
     * onDisconnected reports a change of the link's connection state after it was set up, that is
     * the link going down (status is the gatt status of that change).
     */
    interface GattEventListener {
        fun onDisconnected(connection: BluetoothGattConnection, status: Int)
        fun onMtuChanged(mtu: Int)
        fun onCharacteristicRead(characteristic: BluetoothGattCharacteristic, data: ByteArray)
        fun onCharacteristicWritten(characteristic: BluetoothGattCharacteristic)
        fun onDescriptorWritten(characteristic: BluetoothGattCharacteristic)
        fun onFailure(failure: BluetoothManager.BleFailure)
    }

    internal val listeners = CopyOnWriteArrayList<GattEventListener>()

    override fun toString() = "BluetoothGattConnection(${device.device.address})"
}

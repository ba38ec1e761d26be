package com.obnefen.bluetooth.le

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.os.Parcel
import android.os.Parcelable

/**
 * One remote device as the library tracks it: the key of its gatt, pending connect and listener
 * entries, and the delegate its gatt callback reports for.
 */
data class ParcelableDevice(val device: BluetoothDevice) : Parcelable {

    enum class ConnectionPriority(val value: Int) {
        High(BluetoothGatt.CONNECTION_PRIORITY_HIGH),
        Balanced(BluetoothGatt.CONNECTION_PRIORITY_BALANCED),
        Low(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER),
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(device, flags)
    }

    companion object CREATOR : Parcelable.Creator<ParcelableDevice> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(source: Parcel) =
            ParcelableDevice(source.readParcelable(BluetoothDevice::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<ParcelableDevice>(size)
    }
}

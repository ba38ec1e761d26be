/*
 * Adds two hooks to the Nordic BLE manager callbacks: one for string data received on a
 * characteristic, and one for a string sent to a device.
 */
package com.bradavex.starcool.log.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.BleManagerCallbacks;

public interface UARTManagerCallbacks extends BleManagerCallbacks {

    void onDataReceived(BluetoothDevice device, String serviceUUID, BluetoothGattCharacteristic charUUID, String data);

    void onDataSent(BluetoothDevice device, String string);
}

/*
 * Reports a disconnection to the listener as a state-change failure with the GATT_ERROR code.
 */
package com.obnefen.bluetooth.le

internal class OnDisconnectedCoroutine(
    private val listener: BluetoothManager.ConnectionListener,
) {
    suspend operator fun invoke() {
        listener.onEvent(
            BluetoothManager.BleFailure.StateChangeEvent(
                BluetoothManager.BleFailure.ErrorReason.ErrorCode.GATT_ERROR
            )
        )
    }
}

package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.bluetooth.BluetoothDevice2

/**
 * Drops the device it receives and has no side effect.
 */
object NoOpConsumer : (BluetoothDevice2) -> Unit {
    override fun invoke(it: BluetoothDevice2) {
        // no-op
    }
}

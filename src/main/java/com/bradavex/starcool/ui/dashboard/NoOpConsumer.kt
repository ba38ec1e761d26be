/*
 * Shared singleton callback that takes a ModemDevice and does nothing.
 */
package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.bluetooth.ModemDevice

object NoOpConsumer : (ModemDevice) -> Unit {
    override fun invoke(it: ModemDevice) {
        // no-op
    }
}

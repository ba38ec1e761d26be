package com.bradavex.starcool.ui.scanner

import com.bradavex.starcool.bluetooth.BluetoothDevice2

/**
 * Mutable holder pairing a scanned modem with its scan state for one list row.
 */
data class ModemUiElement(var modem: BluetoothDevice2, var state: ScanState, var knownDevice: Boolean = false)

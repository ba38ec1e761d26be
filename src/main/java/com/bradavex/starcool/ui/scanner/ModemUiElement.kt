/*
 * Pairs a scanned modem with its scan state and a known-device flag.
 */
package com.bradavex.starcool.ui.scanner

import com.bradavex.starcool.bluetooth.ModemDevice

data class ModemUiElement(var modem: ModemDevice, var state: ScanState, var knownDevice: Boolean = false)

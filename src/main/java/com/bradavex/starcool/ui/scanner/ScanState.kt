/*
 * Sealed set of per-device scan states, and only Loaded carries data, a ReadInfo.Result.
 */
package com.bradavex.starcool.ui.scanner

import com.bradavex.starcool.bluetooth.plans.ReadInfo

sealed class ScanState {
    object Idle : ScanState()
    object Disabled : ScanState()
    object Scanning : ScanState()
    data class Loaded(val modemResult: ReadInfo.Result) : ScanState()
    object Error : ScanState()
}

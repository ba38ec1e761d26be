package com.bradavex.starcool.bluetooth.le

/**
 * DfuManager passes these to ScanListener.onStateChanged as a run's stages.
 */
sealed class DfuState {
    object Started : DfuState()
    object Completed : DfuState()
    object Aborted : DfuState()
    object Failed : DfuState()
}

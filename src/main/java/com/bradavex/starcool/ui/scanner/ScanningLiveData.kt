/*
 * Combines the scanning flag and the scan mode into one Boolean. Each source change stores its
 * value and recomputes it, and init computes it once from the starting values.
 */
package com.bradavex.starcool.ui.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.bradavex.starcool.ui.scanner.ScannerDialogFragment.ScanMode
import com.bradavex.starcool.ui.scanner.ScannerDialogFragment.ScanMode.Enabled
import com.bradavex.starcool.ui.scanner.ScannerDialogFragment.ScanMode.Stopped

class ScanningLiveData(
    isScanning: LiveData<Boolean>,
    mode: LiveData<ScanMode>
) : MediatorLiveData<Boolean>() {
    companion object {
        const val SCAN_TIMEOUT_MS = 20000L
    }

    /**
     * These starting values are read before any source emits, and a missing mode counts as
     * Enabled.
     */
    private var scanning = isScanning.value == true
    private var mode = mode.value ?: Enabled

    init {
        // True only while no scan runs and the mode is Enabled or Stopped
        val update = {
            value = when {
                // A running scan overrides the mode, so scanning true with Enabled gives false,
                // and Idle or Disabled also give false.
                scanning -> false
                this.mode == Enabled -> true
                this.mode == Stopped -> true
                else -> false
            }
        }

        addSource(isScanning) {
            scanning = it
            update()
        }

        addSource(mode) {
            this.mode = it
            update()
        }

        update()
    }
}

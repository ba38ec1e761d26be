/*
 * Each callback posts the in-progress status and scales the fraction by 100, so 0.42 is posted as
 * 42.0.
 */
package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.R

class FirmwareProgressObserver (
    private val viewModel: ModemConnectionViewModel
) : (Double) -> Unit {
    override fun invoke(it: Double) {
        viewModel.mutableStatusResId.postValue(R.string.firmware_update_in_progress)
        viewModel.mutableProgress.postValue(it * 100)
    }
}

/*
 * Finishes a set-point change once the device info has been read again. It selects the modem with
 * the freshly loaded info, then posts a completed or failed set-point state, a title and a status,
 * all chosen from the SetPointPlan state the observer was built with.
 */
package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.ModemDevice
import com.bradavex.starcool.bluetooth.plans.ReadInfo
import com.bradavex.starcool.bluetooth.plans.SetPointPlan
import com.bradavex.starcool.ui.scanner.ModemUiElement
import com.bradavex.starcool.ui.scanner.ScanState

class SetPointResultObserver(
    private val viewModel: ModemConnectionViewModel,
    private val device: ModemDevice,
    private val state: SetPointPlan.State

) : (ReadInfo.Result) -> Unit {
    override fun invoke(
        it: ReadInfo.Result
    ) {
        // Runs before the outcome check, so the modem element is refreshed whether or not the set
        // point was applied.
        viewModel.onModemElementSelected(
            ModemUiElement(
                device,
                ScanState.Loaded(it)
            )
        )

        // Only Completed counts as success, and the ReadInfo result never affects the outcome;
        // each branch posts a title and yields the status id that is posted after the if.
        val statusResId = if(state  == SetPointPlan.State.Completed) {
            // Progress is set to 100 only on success.
            viewModel.mutableProgress.postValue(100.0)
            viewModel.setPointsState.postValue(ModemConnectionViewModel.UiState.Success(state))

            viewModel.mutableTitleResId.postValue(R.string.set_point_updated)
            R.string.set_point_updated
        } else {
            viewModel.setPointsState.postValue(ModemConnectionViewModel.UiState.Error(state))
            viewModel.mutableTitleResId.postValue(R.string.set_point_update_failed_title)
            R.string.set_point_update_failed
        }

        viewModel.mutableStatusResId.postValue(statusResId)
    }

}

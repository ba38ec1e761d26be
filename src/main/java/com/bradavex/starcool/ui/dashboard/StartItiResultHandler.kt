package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.bluetooth.plans.ItiPlan

/**
 * Handles the result of starting the ITI: only Matched (the container acknowledged the command
 * sent) is posted as Success, any other result as an Error carrying that result.
 */
class StartItiResultHandler(
    private val viewModel: ModemConnectionViewModel
) : (ItiPlan.Result) -> Unit {

    override fun invoke(it: ItiPlan.Result) {
        if (it == ItiPlan.Result.Matched) {
            viewModel.mutableItiState.postValue(ModemConnectionViewModel.UiState.Success(it))
        } else {
            viewModel.mutableItiState.postValue(ModemConnectionViewModel.UiState.Error(it))
        }
    }
}

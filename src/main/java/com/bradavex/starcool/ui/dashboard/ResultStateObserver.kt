package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.bluetooth.plans.ReadConfig

class ResultStateObserver(
    private val viewModel: ModemConnectionViewModel
) : (ReadConfig.Result) -> Unit {
    /**
     * Maps a config read onto the USDA read state; anything but Success is posted as Error.
     */
    override fun invoke(it: ReadConfig.Result) {
        if (it is ReadConfig.Result.Success) {
            viewModel.mutableReadUsdaState.postValue(
                ModemConnectionViewModel.UiState.Success(
                    it
                )
            )
        } else {
            viewModel.mutableReadUsdaState.postValue(
                ModemConnectionViewModel.UiState.Error(
                    it
                )
            )
        }
    }
}

/*
 * Turns a sensor read result into the calibration UI state. A Success result is posted wrapped in
 * UiState.Success, and any other result is wrapped in UiState.Error, with the result itself kept
 * as the payload.
 */
package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.bluetooth.plans.SensorReadPlan

class PlanStateObserver(
    private val viewModel: ModemConnectionViewModel
) : (SensorReadPlan.SensorReadResult) -> Unit {

    override fun invoke(it: SensorReadPlan.SensorReadResult) {
        if (it is SensorReadPlan.SensorReadResult.Success) {
            viewModel.mutableCalibrationState.postValue(
                ModemConnectionViewModel.UiState.Success(
                    it
                )
            )
        } else {
            viewModel.mutableCalibrationState.postValue(
                ModemConnectionViewModel.UiState.Error(
                    it
                )
            )
        }
    }
}

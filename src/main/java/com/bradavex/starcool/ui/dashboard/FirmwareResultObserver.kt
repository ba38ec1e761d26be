/*
 * Handles the state a firmware update ends in. It posts the finished status, then a Success UI
 * state for Completed, or an Error state plus a more specific status for any other state. It then
 * sets the view model's cancel flag and logs one analytics event with the update and fetch
 * durations and an outcome of Success, Canceled or Failed.
 */
package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.Container.DeviceStatus
import com.bradavex.starcool.bluetooth.plans.FirmwareUpdatePlan
import com.bradavex.starcool.util.Analytics

import java.util.Date

import timber.log.Timber

class FirmwareResultObserver (
    private val startedAt: Date,
    private val viewModel: ModemConnectionViewModel,
    private val deviceStatus: DeviceStatus,
    private val fetchDurationSeconds: Long,
    private val versions: String
) : (FirmwareUpdatePlan.State) -> Unit {
    override fun invoke(it: FirmwareUpdatePlan.State) {
        val now = Date()
        // Whole seconds: 90 500 ms elapsed gives 90.
        val durationSeconds = ((now.time - startedAt.time) / 1000)
        // Posted for every state; for any state other than Completed, a more specific status is
        // posted after it.
        viewModel.mutableStatusResId.postValue(R.string.firmware_update_finished)

        if (it is FirmwareUpdatePlan.State.Completed) {
            viewModel.mutableFirmwareUpdateState.postValue(
                ModemConnectionViewModel.UiState.Success(
                    it
                )
            )
        } else {
            viewModel.mutableFirmwareUpdateState.postValue(
                ModemConnectionViewModel.UiState.Error(
                    it
                )
            )

            // Maps the state the update stopped in to a message; Transferring and Idle both read
            // as interrupted. Cancelled and any other unlisted state give -1, which is posted as
            // it is.
            val statusResId = when (it) {
                FirmwareUpdatePlan.State.Failed -> R.string.firmware_state_failed
                FirmwareUpdatePlan.State.Erasing -> R.string.firmware_state_erasing
                FirmwareUpdatePlan.State.Writing -> R.string.firmware_state_writing
                FirmwareUpdatePlan.State.Rebooting -> R.string.firmware_state_rebooting
                FirmwareUpdatePlan.State.Verifying -> R.string.firmware_state_verifying
                FirmwareUpdatePlan.State.Verified -> R.string.firmware_state_verified
                FirmwareUpdatePlan.State.Transferring, FirmwareUpdatePlan.State.Idle -> R.string.firmware_state_interrupted
                else -> -1
            }
            viewModel.mutableStatusResId.postValue(statusResId)
        }
        Timber.d("stopped firmware update")
        // Changes the flag only while it is still false, so once set it stays set.
        viewModel.canceledFlag.compareAndSet(false, true)

        // Cancelled is logged as Canceled even though its UI state above was Error; every state
        // other than Cancelled and Completed is logged as Failed.
        val status = when (it) {
            FirmwareUpdatePlan.State.Cancelled -> Analytics.ContainerAction.UpdateStatus.Canceled
            FirmwareUpdatePlan.State.Completed -> Analytics.ContainerAction.UpdateStatus.Success
            else -> Analytics.ContainerAction.UpdateStatus.Failed
        }

        viewModel.analytics.logEvent(
            Analytics.AnalyticsEvent.Dashboard(
                Analytics.ContainerAction.SoftwareUpdate(
                    deviceStatus.id,
                    durationSeconds.toInt(),
                    fetchDurationSeconds.toInt(),
                    versions,
                    status
                )
            )
        )
    }
}

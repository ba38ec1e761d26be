/*
 * Receives the downloaded firmware image from a flow. A null emission counts as a failed download:
 * it is logged to analytics with a zero update duration and shown as a status message. A non-null
 * image starts a FirmwareUpdatePlan through the manager, with progress and result observers that
 * report back into the same view model.
 */
package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.ModemDevice
import com.bradavex.starcool.bluetooth.Container.DeviceStatus
import com.bradavex.starcool.bluetooth.plans.FirmwareUpdatePlan
import com.bradavex.starcool.util.Analytics

import java.util.Date

import kotlinx.coroutines.flow.FlowCollector

class FirmwareChunkCollector (
    private val startedAt: Date,
    private val viewModel: ModemConnectionViewModel,
    private val device: ModemDevice,
    private val deviceStatus: DeviceStatus,
    private val versions: String
): FlowCollector<ByteArray?> {

    override suspend fun emit(value: ByteArray?) {
        val now = Date()
        // Fetch time in whole seconds, measured from the constructor's startedAt; it is reported
        // as the fetch duration.
        val durationSeconds = ((now.time - startedAt.time) / 1000)
        // Shadows the field, so the result observer times the update itself from this moment and
        // not from the start of the fetch.
        val startedAt = Date()

        if(value == null){
            viewModel.analytics.logEvent(
                Analytics.AnalyticsEvent.Dashboard(
                    Analytics.ContainerAction.SoftwareUpdate(deviceStatus.id, 0, durationSeconds.toInt(), versions, Analytics.ContainerAction.UpdateStatus.Failed)))
            viewModel.mutableStatusResId.postValue(R.string.firmware_download_failed)
        } else {
            viewModel.manager.connect(
                FirmwareUpdatePlan(
                    value,
                    FirmwareProgressObserver(viewModel),
                    FirmwareResultObserver(startedAt, viewModel, deviceStatus, durationSeconds, versions),
                    eraseFirst = viewModel.isLegacyFirmware
                ), device
            )
        }

    }
}

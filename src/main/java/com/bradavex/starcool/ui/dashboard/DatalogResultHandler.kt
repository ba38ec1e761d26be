package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.bluetooth.Container
import com.bradavex.starcool.bluetooth.plans.FileDownloadPlan.FileDownloadResult
import com.bradavex.starcool.model.ConnectionHistory
import com.bradavex.starcool.util.Analytics
import java.util.Date
import timber.log.Timber

/**
 * Handles the result of a datalog download started at [start]. A downloaded datalog replaces the
 * one saved for [history].
 */
class DatalogResultHandler(
    private val start: Date,
    private val viewModel: ModemConnectionViewModel,
    private val info: Container.DeviceStatus,
    private val query: Container.LogQuery,
    private val history: ConnectionHistory?
) : (FileDownloadResult) -> Unit {

    override fun invoke(it: FileDownloadResult) {
        val seconds = (Date().time - start.time) / 1000L
        if (it is FileDownloadResult.Downloaded) {
            val date = Date()
            if (history != null) {
                // The new datalog is saved before the old one is deleted.
                val file = viewModel.datalogAndPicturesRepository.saveBinary(it.bytes, history.containerID, date)
                history.dataLogFileName?.let { oldFileName ->
                    viewModel.datalogAndPicturesRepository.deleteFile(oldFileName)
                }
                history.dataLogFileName = file.name
                history.dataLogDownloadedTime = date
                val id = history.id
                val saved = viewModel.connectionSessionRepository.saveConnectionHistory(history)
                // Only when the updated history is the current one is it selected again.
                if (viewModel.getCurrentHistory()?.id == id) {
                    viewModel.setCurrentHistory(saved)
                }
            }
            viewModel.datalogState.postValue(ModemConnectionViewModel.UiState.Success(it))
            Timber.i("Datalog of ${info.id}: ${it.bytes.size} bytes over ~$seconds seconds.")
            log(seconds, Analytics.ContainerAction.UpdateStatus.Success)
        } else {
            viewModel.datalogState.postValue(ModemConnectionViewModel.UiState.Error(it))
            log(seconds, if (it == FileDownloadResult.Canceled) Analytics.ContainerAction.UpdateStatus.Canceled
                else Analytics.ContainerAction.UpdateStatus.Failed)
        }
        Timber.d("stopped datalog done")
        viewModel.canceledFlag.compareAndSet(false, true)
    }

    private fun log(seconds: Long, status: Analytics.ContainerAction.UpdateStatus) {
        viewModel.analytics.logEvent(
            Analytics.AnalyticsEvent.Dashboard(
                Analytics.ContainerAction.DatalogDownload(info.id, seconds.toInt(), status, query != Container.LogQuery.All)
            )
        )
    }
}

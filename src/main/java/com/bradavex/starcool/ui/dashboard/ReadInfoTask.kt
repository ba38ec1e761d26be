package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.bluetooth.ModemDevice
import com.bradavex.starcool.bluetooth.plans.ReadInfo
import com.bradavex.starcool.ui.scanner.ScanState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits [delayMillis], then reads the info of [modem]. A successful read is saved as the current
 * history; the result is posted as the connection state and handed to [onResultNav].
 */
class ReadInfoTask(
    private val delayMillis: Long,
    private val viewModel: ModemConnectionViewModel,
    private val modem: ModemDevice,
    private val onResultNav: (ModemConnectionViewModel.UiState<ReadInfo.Result>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        viewModel.readInfo(modem) { result ->
            val state = if (result is ReadInfo.Result.Success) {
                // The info is saved before the state is posted and the callback runs.
                viewModel.saveHistoryFromInfo(result.info, modem)
                ModemConnectionViewModel.UiState.Success(result)
            } else {
                ModemConnectionViewModel.UiState.Error(result)
            }
            viewModel.connectionState.postValue(state)
            // Every scanned modem with the device's name is updated; anything but Success marks it Error.
            viewModel.modems.forEach {
                if (it.modem.name == modem.name) {
                    it.state = if (result is ReadInfo.Result.Success) ScanState.Loaded(result) else ScanState.Error
                }
            }
            onResultNav(state)
        }
    }
}

package com.bradavex.starcool.ui.dashboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Posts the published alarms for the codes of the selected [history], starting from an empty list.
 */
class SelectHistoryTask(
    private val history: com.bradavex.starcool.model.ConnectionHistory,
    private val viewModel: ModemConnectionViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val source = viewModel.alarmsRepository.observeAlarmsOfType(history.alarmsCodes, viewModel.getAlarmType())
        // collectLatest drops work on an older emission as soon as a newer one arrives.
        source.collectLatest { AlarmsFilterLoop(ArrayList(), viewModel).invoke(it) }
    }
}

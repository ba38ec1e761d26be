/*
 * Flow collector that posts each emitted connection-history list, unchanged, to the view model's
 * history list.
 */
package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.model.ConnectionHistory

import kotlinx.coroutines.flow.FlowCollector

class ConnectionHistoryCollector(private val viewModel: ModemConnectionViewModel): FlowCollector<List<ConnectionHistory>> {
    override suspend fun emit(value: List<ConnectionHistory>) {

        viewModel.mutableHistoryList.postValue(value)
    }
}

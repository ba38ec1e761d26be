/*
 * Adapts a plain callback to a FlowCollector so PartsDetailsViewModel can collect serial-pattern
 * results, passing every emitted ApiResult, Loading included, straight through.
 */
package com.bradavex.starcool.ui.warranty.partsdetails.viewmodels

import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.model.warranty.SerialNumberPatternItem
import kotlinx.coroutines.flow.FlowCollector

internal class SerialPatternCollector constructor(
        private val callback: (ApiResult<List<SerialNumberPatternItem>>) -> Unit
) : FlowCollector<ApiResult<List<SerialNumberPatternItem>>> {

    override suspend fun emit(value: ApiResult<List<SerialNumberPatternItem>>) {
        callback(value)
    }
}

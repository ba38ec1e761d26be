/*
 * Emits an ApiResult.Error to a collector of serial number pattern lists, so the failure reaches
 * downstream as a value, then logs the throwable.
 */
package com.bradavex.starcool.data

import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.model.warranty.SerialNumberPatternItem
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class GetSerialNumberPatternItemErrorHandler {
    suspend fun handleError(collector: FlowCollector<ApiResult<List<SerialNumberPatternItem>>>, cause: Throwable) {
        collector.emit(ApiResult.Error(cause))
        Timber.e(cause)
    }
}

/*
 * Wraps a failure from the repair-and-failure flow in an ApiResult.Error for the collector, then
 * logs it through Timber.
 */
package com.bradavex.starcool.data

import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.model.warranty.RepairAndFailureResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class GetRepairAndFailureErrorHandler {
    suspend fun handleError(collector: FlowCollector<ApiResult<RepairAndFailureResult>>, cause: Throwable) {
        collector.emit(ApiResult.Error(cause))
        Timber.e(cause)
    }
}

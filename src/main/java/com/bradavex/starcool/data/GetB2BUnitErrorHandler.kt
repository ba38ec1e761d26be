/*
 * Converts a failure in a B2BUnit flow into an ApiResult.Error emitted to the same collector, then
 * logs the throwable through Timber.
 */
package com.bradavex.starcool.data

import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.model.warranty.B2BUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class GetB2BUnitErrorHandler {
    suspend fun handleError(collector: FlowCollector<ApiResult<B2BUnit>>, cause: Throwable) {
        collector.emit(ApiResult.Error(cause))
        Timber.e(cause)
    }
}

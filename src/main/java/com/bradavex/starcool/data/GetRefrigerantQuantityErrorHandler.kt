/*
 * Handles a failure of a refrigerant quantity flow by emitting an ApiResult.Error to the collector
 * and logging it.
 */
package com.bradavex.starcool.data

import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.model.warranty.RefrigerantQuantity
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class GetRefrigerantQuantityErrorHandler {
    suspend fun handleError(collector: FlowCollector<ApiResult<RefrigerantQuantity>>, cause: Throwable) {
        // The emit comes first, so if it throws, the log line is never reached.
        collector.emit(ApiResult.Error(cause))
        Timber.e(cause)
    }
}

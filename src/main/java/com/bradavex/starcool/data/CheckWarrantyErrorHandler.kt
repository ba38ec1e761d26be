/*
 * Reports a failed warranty check to the flow's collector as an ApiResult.Error, then records the
 * throwable in the log through Timber.
 */
package com.bradavex.starcool.data

import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.model.warranty.WarrantyCheck
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class CheckWarrantyErrorHandler {
    suspend fun handleError(collector: FlowCollector<ApiResult<WarrantyCheck>>, cause: Throwable) {
        collector.emit(ApiResult.Error(cause))
        Timber.e(cause)
    }
}

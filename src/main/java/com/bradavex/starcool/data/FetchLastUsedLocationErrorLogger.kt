/*
 * Logs a failure from a flow of last-used location lists through Timber, without emitting anything
 * to the collector.
 */
package com.bradavex.starcool.data

import com.bradavex.starcool.model.warranty.UserLocationInfo
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class FetchLastUsedLocationErrorLogger {
    suspend fun handleError(collector: FlowCollector<List<UserLocationInfo>>, cause: Throwable) {
        Timber.e(cause)
    }
}

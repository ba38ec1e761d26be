/*
 * Pairs the failure and repair description lists that Moshi reads from a single JSON object.
 */
package com.bradavex.starcool.model.warranty

import com.squareup.moshi.Json

data class RepairAndFailureResult(
    @Json(name = "failureDescriptions")
    val failureDescriptions: List<FailureDescription>,
    @Json(name = "repairDescriptions")
    val repairDescriptions: List<RepairDescription>,
)

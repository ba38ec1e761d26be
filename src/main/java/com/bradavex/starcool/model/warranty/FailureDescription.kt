/*
 * Links a failure description and its code to an itemId, with JSON keys set by Moshi field
 * annotations.
 */
package com.bradavex.starcool.model.warranty

import com.squareup.moshi.Json

data class FailureDescription(
    @field:Json(name = "itemId")
    val itemId: String,
    @field:Json(name = "failureDescription")
    val failureDescription: String,
    @field:Json(name = "failureDescriptionCode")
    val failureDescriptionCode: String
)

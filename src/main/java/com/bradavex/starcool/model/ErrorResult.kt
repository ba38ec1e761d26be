/*
 * Describes a failure by its domain, type and text, plus an optional untyped data payload.
 */
package com.bradavex.starcool.model

import com.squareup.moshi.Json

data class ErrorResult (
    @Json(name="errorDomain")
    val errorDomain: ErrorDomain,

    @Json(name="errorType")
    val errorType: ErrorType,

    @Json(name="description")
    val description: String,

    @Json(name="data")
    val data: Any?
)

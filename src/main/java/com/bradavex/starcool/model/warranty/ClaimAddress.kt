/*
 * Holds one claim address that Moshi decodes, with each property read from the JSON key of the
 * same name.
 */
package com.bradavex.starcool.model.warranty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter needs every key present and non-null, since all seven properties are
 * non-null Strings without defaults.
 */
@JsonClass(generateAdapter = true)
data class ClaimAddress(
    @Json(name = "countryName") val countryName: String,
    @Json(name = "postalCode") val postalCode: String,
    @Json(name = "primaryKey") val primaryKey: String,
    @Json(name = "countryCode") val countryCode: String,
    @Json(name = "m3AddressId") val m3AddressId: String,
    @Json(name = "town") val town: String,
    @Json(name = "line") val line: String
)

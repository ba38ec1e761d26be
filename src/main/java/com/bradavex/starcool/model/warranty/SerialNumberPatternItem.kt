/*
 * A named, grouped serial number pattern item; regexPattern and sampleRegex are kept as plain
 * strings.
 */
package com.bradavex.starcool.model.warranty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen generates this class's adapter at compile time.
 */
@JsonClass(generateAdapter = true)
data class SerialNumberPatternItem(
    @Json(name = "itemId")
    val itemId: String,
    @Json(name = "groupName")
    val groupName: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "regexPattern")
    val regexPattern: String,
    @Json(name = "sampleRegex")
    val sampleRegex: String
)

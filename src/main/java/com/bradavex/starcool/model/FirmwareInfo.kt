/*
 * Firmware version and revision numbers, decoded from JSON by a Moshi-generated adapter.
 */
package com.bradavex.starcool.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirmwareInfo(
    @Json(name="version") val version: Int,
    @Json(name="revision") var revision: Int
)

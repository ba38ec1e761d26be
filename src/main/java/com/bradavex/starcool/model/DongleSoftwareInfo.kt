/*
 * Carries a release's version, file size and MD5 checksum, decoded by a Moshi-generated JSON
 * adapter.
 */
package com.bradavex.starcool.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DongleSoftwareInfo (
    @Json(name="version") val version: String,
    @Json(name="fileSize") val fileSize: Int,
    @Json(name="md5Checksum") val md5Checksum: String
)

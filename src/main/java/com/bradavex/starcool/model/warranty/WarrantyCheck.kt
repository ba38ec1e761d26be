/*
 * Warranty status of one container, read from and written to JSON through a Moshi-generated
 * adapter that maps each key to the property of the same name.
 */
package com.bradavex.starcool.model.warranty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WarrantyCheck(
    @Json(name = "containerCode")
    var containerCode: String,
    @Json(name = "ownerId")
    val ownerId: String,
    @Json(name = "ownerName")
    var ownerName: String,
    @Json(name = "activeStatus")
    var activeStatus: ActiveStatus,
    @Json(name = "deliveryDate")
    var deliveryDate: Long,
    @Json(name = "installationDate")
    var installationDate: Long,
    @Json(name = "expireDate")
    var expireDate: Long,
    @Json(name = "underWarranty")
    var underWarranty: Boolean,
    @Json(name = "documentationUrl")
    var documentationUrl: String
)

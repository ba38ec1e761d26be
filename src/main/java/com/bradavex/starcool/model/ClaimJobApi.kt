/*
 * Holds one claim job record read from or written to JSON with Moshi, where each property is bound
 * to the key named in its @Json annotation.
 */
package com.bradavex.starcool.model

import com.bradavex.starcool.model.warranty.PartType
import com.squareup.moshi.Json

/**
 * No property is nullable or has a default, so every value must be supplied. labourHours stays
 * text while quantity is a Double, the creation time is a Long, and partTypeDto is a nested
 * PartType object.
 */
data class ClaimJobApi(
    @Json(name = "underWarranty")
    val underWarranty: Boolean,
    @Json(name = "claimJobCreatedDateTime")
    val claimJobCreatedDateTime: Long,
    @Json(name = "oldItemNumber")
    val oldItemNumber: String,
    @Json(name = "partTypeDto")
    val partTypeDto: PartType,
    @Json(name = "comments")
    val comments: String,
    @Json(name = "oldItemSerialNumber")
    val oldItemSerialNumber: String,
    @Json(name = "failureDescriptionCode")
    val failureDescriptionCode: String,
    @Json(name = "reasonCode")
    val reasonCode: String,
    @Json(name = "labourHours")
    val labourHours: String,
    @Json(name = "repairDescription")
    val repairDescription: String,
    @Json(name = "newItemNumber")
    val newItemNumber: String,
    @Json(name = "failureDescription")
    val failureDescription: String,
    @Json(name = "newItemSerialNumber")
    val newItemSerialNumber: String,
    @Json(name = "quantity")
    val quantity: Double,
    @Json(name = "mediaFilesUrls")
    val mediaFilesUrls: List<String>
)

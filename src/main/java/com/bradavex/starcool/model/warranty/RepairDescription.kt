/*
 * A repair description entry read from JSON, with its code, hours and claim type.
 */
package com.bradavex.starcool.model.warranty

import com.squareup.moshi.Json

/**
 * repairHours is kept as the JSON string, not a number.
 */
data class RepairDescription(
    @Json(name = "itemId")
    val itemId: String,
    @Json(name = "repairDescription")
    val repairDescription: String,
    @Json(name = "repairDescriptionCode")
    val repairDescriptionCode: String,
    @Json(name = "repairHours")
    val repairHours: String,
    @Json(name = "claimType")
    val claimType: ClaimType,
)

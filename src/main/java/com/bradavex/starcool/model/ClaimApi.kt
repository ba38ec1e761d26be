/*
 * Holds one claim as read from or written to JSON through Moshi: container timestamps and codes,
 * the owning customer and business unit, the container's active status, the claim type, and a
 * nested list of claim jobs.
 */
package com.bradavex.starcool.model

import com.bradavex.starcool.model.warranty.ActiveStatus
import com.bradavex.starcool.model.warranty.ClaimType
import com.squareup.moshi.Json

data class ClaimApi (
    @Json(name = "containerDeliveryDateTime") val containerDeliveryDateTime: Long,
    @Json(name = "containerInstallationDateTime") val containerInstallationDateTime: Long,
    @Json(name = "claimCreatedDateTime") val claimCreatedDateTime: Long,
    @Json(name = "claimSubmissionDateTime") val claimSubmissionDateTime: Long,
    @Json(name = "containerOwnerId") val containerOwnerId: String,
    @Json(name = "containerActiveStatusDto") val containerActiveStatusDto: ActiveStatus,
    @Json(name = "containerCode") val containerCode: String,
    @Json(name = "customerId") val customerId: String,
    @Json(name = "employeeId") val employeeId: String,
    @Json(name = "b2bUnitName") val b2bUnitName: String,
    @Json(name = "b2bUnitId") val b2bUnitId: String,
    @Json(name = "b2bUnitM3AddressId") val b2bUnitM3AddressId: String,
    @Json(name = "b2bUnitAddressPrimaryKey") val b2bUnitAddressPrimaryKey: String,
    @Json(name = "ownReference") val ownReference: String,
    @Json(name = "claimTypeDto") val claimTypeDto: ClaimType,
    @Json(name = "datalogUrl") val datalogUrl: String,
    @Json(name = "claimJobsDtos") val claimJobsDtos: List<ClaimJobApi>
)

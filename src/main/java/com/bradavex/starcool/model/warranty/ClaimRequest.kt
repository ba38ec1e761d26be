/*
 * Room entity that stores a whole warranty claim as one table row.
 */
package com.bradavex.starcool.model.warranty

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ClaimRequest(
    @PrimaryKey
    var primaryKey:Int = 1,
    var sessionID:String,
    var claimCreatedDateTime:Long,
    var warrantyCheck: ClaimWarrantyCheck,
    var userLocation: ClaimUserLocation,
    var claimType: ClaimType,
    var ownReference: String,
    var localDataLogUrl: String?,
    var dataLogUri: String?,
    var jobs: List<ClaimJob> = mutableListOf()
)

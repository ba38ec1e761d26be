/*
 * Room entity storing one location row per b2bUnitAddressPK, its primary key, alongside the
 * employee, unit and customer ids.
 */
package com.bradavex.starcool.model.warranty

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UserLocationInfo(
    val employeeId: String,
    val b2bUnitId: String,
    @PrimaryKey
    val b2bUnitAddressPK: String,
    val customerId: String
)

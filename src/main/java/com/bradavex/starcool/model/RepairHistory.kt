/*
 * Repair record stored as a Room table and read from JSON by a generated Moshi adapter. The id
 * stays 0 until Room assigns one on insert. containerID has no Json name, so it is matched by its
 * property name, and it may be null, unlike the other fields.
 */
package com.bradavex.starcool.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity
@JsonClass(generateAdapter = true)
data class RepairHistory(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "containerID") var containerID: String?,
    @Json(name = "claimNumber") @ColumnInfo(name = "claimNumber") val claimNumber: String,
    @Json(name = "itemName") @ColumnInfo(name = "itemName") var itemName: String,
    @Json(name = "itemNumber") @ColumnInfo(name = "itemNumber") val itemNumber: String,
    @Json(name = "replacedOn") @ColumnInfo(name = "replacedOn") val replacedOn: String,
    @Json(name = "newSerialNumber") @ColumnInfo(name = "newSerialNumber") val newSerialNumber: String
)

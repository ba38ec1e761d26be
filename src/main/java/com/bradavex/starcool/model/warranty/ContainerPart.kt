/*
 * Describes a container part that Moshi reads from JSON through a generated adapter and Room
 * stores as a table row keyed by itemId, so the same class serves both the network data and the
 * local database.
 */
package com.bradavex.starcool.model.warranty

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class ContainerPart(
    @field:Json(name = "itemId")
    @PrimaryKey
    val itemId: String,
    @field:Json(name = "description")
    val description: String,
    @field:Json(name = "itemName")
    val itemName: String,
    @field:Json(name = "activeStatus")
    val activeStatus: ActiveStatus,
    @field:Json(name = "originalImage")
    val originalImage: String?,
    @field:Json(name = "thumbnailImage")
    val thumbnailImage: String?,
    @field:Json(name = "claimPhotoRequired")
    val claimPhotoRequired: Boolean,
    @field:Json(name = "claimDatalogRequired")
    val claimDatalogRequired: Boolean,
    @field:Json(name = "partType")
    val partType: PartType,
    @field:Json(name = "lastModified")
    val lastModified: Long,
)

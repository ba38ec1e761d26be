package com.bradavex.starcool.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A service guide as the backend sends it, and its Room row keyed by id. Guides of one groupId
 * are the same guide in different languages. bookmarked is local only: it marks a guide whose
 * file has been downloaded and is never read from JSON.
 */
@Entity
@JsonClass(generateAdapter = true)
data class ServiceGuide(
    @PrimaryKey
    @Json(name = "id") val id: String,
    @Json(name = "groupId") val groupId: String,
    @Json(name = "language") val language: Language,
    @Json(name = "name") val name: String,
    @Json(name = "guideLink") val guideLink: String,
    @Json(name = "groupType") val groupType: GroupType,
    @Json(name = "contentType") val contentType: ContentType,
    @Json(name = "lastModified") val lastModified: Long,
    @Json(name = "publishState") val publishState: PublishState,
    @Json(name = "categories") val categories: List<ServiceGuideCategory>?,
    @ColumnInfo(defaultValue = "false")
    val bookmarked: Boolean = false
) {
    @Keep
    enum class GroupType {
        ELearning,
        QuickGuide,
        Manuals,
        Videos
    }

    @Keep
    enum class ContentType {
        App,
        Pdf,
        Video,
        Other
    }
}

/*
 * Describes an inbox message that is stored as a Room row keyed by id and read from JSON through a
 * generated Moshi adapter.
 */
package com.bradavex.starcool.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON keys headline and published fill title and publishState, and a message without a read key
 * decodes as unread.
 */
@Entity
@JsonClass(generateAdapter = true)
data class InboxMessage (
    @PrimaryKey
    @Json(name = "id") val id: String,
    @Json(name = "groupId") var groupId: String,
    @Json(name = "language") val language: Language,
    @Json(name = "headline") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "link") val link: String,
    @Json(name = "type") val type: MessageType,
    @Json(name = "lastModified") val lastModified: Long,
    @Json(name = "published") val publishState: PublishState,
    val read: Boolean = false
) {
    @Keep
    enum class MessageType(val value: String) {
        @Json(name = "NEWSLETTER")
        Newsletter("NEWSLETTER"),
        @Json(name = "BULLETIN")
        Bulletin("BULLETIN")
    }
}

/*
 * Holds one alarm entry, which Moshi reads from and writes to JSON under the listed key names, and
 * which Room stores as a table row keyed by id. Only title can be reassigned after construction.
 * guidedTroubleShooting is the only field allowed to be null.
 */
package com.bradavex.starcool.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi builds this class's adapter by code generation. Room gives the type column the SQL default
 * STAR_COOL for rows inserted without that column.
 */
@JsonClass(generateAdapter = true)
@Entity
data class Alarm(
    @PrimaryKey @Json(name = "id") val id: String,
    @Json(name = "title") var title: String,
    @Json(name = "code") val code: String,
    @Json(name = "language") val language: Language,
    @Json(name = "level") val level: Level,
    @Json(name = "lastModified") val lastModified: String,
    @Json(name = "troubleshooting") val troubleShooting: Section,
    @Json(name = "guidedTroubleshooting") val guidedTroubleShooting: List<GuidedSection>?,
    @Json(name = "cause") val cause: Section,
    @Json(name = "description") val description: Section,
    @Json(name = "pdfLink") val pdfLink: String,
    @Json(name = "publishState") val publishState: PublishState,
    @Json(name = "type") @ColumnInfo(defaultValue = "STAR_COOL") val type: AlarmType
)

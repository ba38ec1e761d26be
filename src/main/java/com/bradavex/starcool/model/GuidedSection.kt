/*
 * A numbered guided step parsed from JSON; its media list may be null.
 */
package com.bradavex.starcool.model

import com.squareup.moshi.Json

/**
 * Starts inactive; equals ignores the parent's isActive.
 */
data class GuidedSection(
    @Json(name="number") val number: Int,
    @Json(name="title") val title: String,
    @Json(name="description") val description: String,
    @Json(name="showWarranty") val showWarranty: ShowWarranty,
    @Json(name="mediaList") val mediaList: List<GuidedMedia>?,
) : GuidedSectionClientObject(false)

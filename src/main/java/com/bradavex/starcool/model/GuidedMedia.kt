/*
 * A guided section's media link, tagged as video or image.
 */
package com.bradavex.starcool.model

data class GuidedMedia(
    val url: String,
    val formatType: FormatType
)

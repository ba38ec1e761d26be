/*
 * Tells whether a GuidedMedia item is a video or an image.
 */
package com.bradavex.starcool.model

enum class FormatType(value: String) {
    VIDEO("VIDEO"),
    IMAGE("IMAGE")
}

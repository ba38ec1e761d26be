/*
 * Content for an image given by URL, with separate Content for its alternative text.
 */
package com.bradavex.starcool.model

data class BlockImage constructor(val url: String, val alternativeText: Content) : Content(
    ContentType.BLOCK_IMAGE
)

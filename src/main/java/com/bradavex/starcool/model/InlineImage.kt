/*
 * An image content node that holds its URL and nested Content as its alternative text.
 */
package com.bradavex.starcool.model

data class InlineImage(val url: String, val alternativeText: Content) : Content(ContentType.INLINE_IMAGE)

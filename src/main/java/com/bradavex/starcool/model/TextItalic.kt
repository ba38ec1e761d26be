/*
 * Leaf content node holding a string run typed TEXT_ITALIC.
 */
package com.bradavex.starcool.model

data class TextItalic(val value: String): Content(ContentType.TEXT_ITALIC)

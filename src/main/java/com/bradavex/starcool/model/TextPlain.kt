/*
 * Leaf content node holding a string run typed TEXT_PLAIN.
 */
package com.bradavex.starcool.model

data class TextPlain(val value: String): Content(ContentType.TEXT_PLAIN)

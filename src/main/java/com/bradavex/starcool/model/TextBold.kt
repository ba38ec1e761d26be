/*
 * Leaf content node holding a string run typed TEXT_BOLD.
 */
package com.bradavex.starcool.model

data class TextBold(val value: String): Content(ContentType.TEXT_BOLD)

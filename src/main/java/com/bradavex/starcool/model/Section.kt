/*
 * Content node of type SECTION wrapping an ordered list of children.
 */
package com.bradavex.starcool.model

data class Section(val content: List<Content>) : Content(ContentType.SECTION)

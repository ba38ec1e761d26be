/*
 * A link content node that pairs a URL with the nested Content it wraps.
 */
package com.bradavex.starcool.model

data class Link(val url: String, val value: List<Content>) : Content(ContentType.LINK)

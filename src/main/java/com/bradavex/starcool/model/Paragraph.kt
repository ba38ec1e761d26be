/*
 * Content node grouping an ordered list of child content items.
 */
package com.bradavex.starcool.model

data class Paragraph(
    val value: List<Content>
): Content(ContentType.PARAGRAPH)

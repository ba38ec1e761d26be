/*
 * A list item content node whose value is a sequence of nested Content nodes.
 */
package com.bradavex.starcool.model

data class Item(val value: List<Content>) : Content(ContentType.ITEM)

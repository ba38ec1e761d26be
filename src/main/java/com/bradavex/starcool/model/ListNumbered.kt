/*
 * A numbered list content node that carries firstNumber along with its Item entries.
 */
package com.bradavex.starcool.model

data class ListNumbered(val value: List<Item>, val firstNumber: Int) : Content(ContentType.NUMBERED_LIST)

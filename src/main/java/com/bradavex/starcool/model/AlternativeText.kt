/*
 * Content that carries one alternative-text string, tagged ALTERNATIVE_TEXT.
 */
package com.bradavex.starcool.model

data class AlternativeText constructor(val value: String) : Content(ContentType.ALTERNATIVE_TEXT)

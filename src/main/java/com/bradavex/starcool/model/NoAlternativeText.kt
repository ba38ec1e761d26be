/*
 * Content marker node of type NO_ALTERNATIVE_TEXT that carries no data.
 */
package com.bradavex.starcool.model

class NoAlternativeText: Content(ContentType.NO_ALTERNATIVE_TEXT)

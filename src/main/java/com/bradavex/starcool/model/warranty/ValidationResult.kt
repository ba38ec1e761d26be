/*
 * Two email validation outcomes, each carrying a string value equal to its constant name.
 */
package com.bradavex.starcool.model.warranty

enum class ValidationResult (val value: String) {
    VALID_EMAIL("VALID_EMAIL"),
    NOT_VALID_EMAIL("NOT_VALID_EMAIL")
}

package com.bradavex.starcool.ui.warranty.partsdetails.viewmodels

/**
 * Fields are mutable vars, so equality and hash code follow whatever values they hold at the time.
 */
data class InputField(
    var text: String = "",
    var validationEnabled: Boolean = false,
    var regexPatterns: List<String> = listOf(),
    var hints: List<String> = listOf()
) {
    // Valid when no patterns are set or the whole text matches at least one of them.
    val isValid: Boolean
        get() {
            // With no patterns, any text is valid, including an empty one.
            if (regexPatterns.isEmpty()) {
                return true
            }

            var matched = false
            regexPatterns.forEach { regexPattern ->
                if ("^$regexPattern$".toRegex().containsMatchIn(text)) {
                    matched = true
                }
            }
            return matched
        }
}

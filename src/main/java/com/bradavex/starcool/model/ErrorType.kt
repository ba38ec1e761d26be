/*
 * Classifies what went wrong within an ErrorDomain, from input checks such as length or format to
 * HTTP and storage failures; each value repeats its name.
 */
package com.bradavex.starcool.model

enum class ErrorType(val value: String) {
    DUPLICATE("DUPLICATE"),
    NOT_FOUND("NOT_FOUND"),
    NULL_NOT_ALLOWED("NULL_NOT_ALLOWED"),
    WRONG_LENGTH("WRONG_LENGTH"),
    ONLY_NUMBERS_ALLOWED("ONLY_NUMBERS_ALLOWED"),
    WRONG_FORMAT("WRONG_FORMAT"),
    INVALID_VALUE("INVALID_VALUE"),
    INVALID_TYPE("INVALID_TYPE"),
    MARKDOWN_ERROR("MARKDOWN_ERROR"),
    ERROR("ERROR"),
    HTTP_ERROR("HTTP_ERROR"),
    EMPTY("EMPTY"),
    STORAGE("STORAGE"),
    FAILURE("FAILURE")
}

/*
 * Publication states; each value string matches its constant's name exactly.
 */
package com.bradavex.starcool.model

enum class PublishState(val value: String) {
    UNPUBLISHED("UNPUBLISHED"),
    PUBLISHED("PUBLISHED"),
    DELETED("DELETED")
}

/*
 * Groups an ErrorResult by area; each value equals its constant's name.
 */
package com.bradavex.starcool.model

enum class ErrorDomain(val value: String) {
    ALARMS("ALARMS"),
    WARRANTY("WARRANTY"),
    AUTHENTICATION("AUTHENTICATION"),
    FIRMWARE("FIRMWARE"),
    STORAGE("STORAGE"),
    INBOX("INBOX")
}

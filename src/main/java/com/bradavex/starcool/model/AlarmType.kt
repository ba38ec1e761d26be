/*
 * Lists the alarm types. get finds a type by its string value and returns null when none matches.
 */
package com.bradavex.starcool.model

enum class AlarmType(val value: String) {
    STAR_COOL("STAR_COOL"),
    STAR_FREEZE("STAR_FREEZE");

    companion object {
        private val map = AlarmType.values().associateBy(AlarmType::value)
        fun get(value: String) = map[value]
    }
}

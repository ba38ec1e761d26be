/*
 * Maps each alarm level to the color and string resources used to show it. Every property is an
 * exhaustive when, so a new constant will not compile until each mapping covers it.
 */
package com.bradavex.starcool.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.bradavex.starcool.R

enum class Level(val value: String) {
    WARNING("WARNING"),
    ALARM("ALARM"),
    LOG_ALARM("LOG_ALARM"),
    LOG("LOG"),
    FATAL_ALARM("FATAL_ALARM"),
    UNKNOWN("UNKNOWN"),
    FATAL("FATAL");

    /**
     * Only FATAL_ALARM, FATAL and UNKNOWN use the fatal text color, and the other four share the
     * normal one.
     */
    @get:ColorRes
    val textColor get() = when(this) {
        WARNING,
        ALARM,
        LOG_ALARM,
        LOG -> R.color.level_text
        FATAL_ALARM,
        FATAL,
        UNKNOWN -> R.color.level_text_fatal
    }

    @get:ColorRes
    val alarmTextBackgroundColor get() = when(this) {
        WARNING, ALARM -> R.color.level_text_background_warning
        LOG_ALARM, LOG -> R.color.level_text_background_log
        FATAL_ALARM, FATAL, UNKNOWN -> R.color.level_text_background_fatal
    }

    /**
     * Differs from alarmTextBackgroundColor only for LOG_ALARM and LOG, which use the
     * code-specific log background.
     */
    @get:ColorRes
    val alarmCodeTextBackgroundColor get() = when(this) {
        WARNING, ALARM -> R.color.level_text_background_warning
        LOG_ALARM, LOG -> R.color.level_code_background_log
        FATAL_ALARM, FATAL, UNKNOWN -> R.color.level_text_background_fatal
    }

    /**
     * Groups the levels the same way as the text backgrounds, so UNKNOWN is shown like a fatal
     * level.
     */
    @get:ColorRes
    val backgroundColor get() = when(this) {
        WARNING, ALARM -> R.color.level_background_warning
        LOG_ALARM, LOG -> R.color.level_background_log
        FATAL_ALARM, FATAL, UNKNOWN -> R.color.level_background_fatal
    }

    /**
     * LOG_ALARM and LOG share one label, so this text alone cannot tell them apart.
     */
    @get:StringRes
    val textRes: Int get() = when (this) {
        LOG_ALARM -> R.string.level_log
        LOG -> R.string.level_log
        WARNING -> R.string.level_warning
        ALARM -> R.string.level_alarm
        FATAL_ALARM -> R.string.level_fatal_alarm
        FATAL -> R.string.level_fatal
        UNKNOWN -> R.string.level_unknown
    }
}

/*
 * Holds one container alarm's code, title, level and description, along with a type that may be
 * null.
 */
package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.model.AlarmType
import com.bradavex.starcool.model.Level

data class ContainerAlarm(
    val code: String,
    val title: String,
    val level: Level,
    val description: String,
    val type: AlarmType?,
)

/*
 * Gives the alarm screen the same three shared actions that AlarmDirections provides. Each method
 * only passes its arguments through by name, so the defaults of null for alarmType and true for
 * fromAlarmMode apply here too.
 */
package com.bradavex.starcool.ui.alarm

import androidx.navigation.NavDirections
import com.bradavex.starcool.AlarmDirections

class AlarmFragmentDirections private constructor() {
  companion object {
    public fun actionDefault(): NavDirections = AlarmDirections.actionDefault()

    public fun actionWithTitle(alarmCode: String, alarmTitle: String): NavDirections =
        AlarmDirections.actionWithTitle(alarmCode = alarmCode, alarmTitle = alarmTitle)

    public fun actionWithDetails(
        alarmCode: String,
        fromCode: String?,
        alarmType: String? = null,
        fromAlarmMode: Boolean = true
    ): NavDirections = AlarmDirections.actionWithDetails(alarmCode = alarmCode, fromCode = fromCode,
        alarmType = alarmType, fromAlarmMode = fromAlarmMode)
  }
}

/*
 * Builds NavDirections from the alarm navigation graph to the troubleshooting screen. One path
 * wraps an alarm code and title in a private data class, whose arguments getter writes both
 * strings into a fresh Bundle on each read. The other path passes an optional fromCode to
 * NotificationDirections.
 */
package com.bradavex.starcool.ui.alarm

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R

class AlarmNavigationDirections private constructor() {
  companion object {
    public fun actionToTroubleshooting(alarmCode: String, alarmTitle: String): NavDirections =
        ActionNavigationAlarmToTroubleShootingFragment(alarmCode = alarmCode,
            alarmTitle = alarmTitle)

    /**
     * fromCode defaults to null when the caller has no origin to pass.
     */
    public fun actionToTroubleshootingFrom(`fromCode`: String? = null): NavDirections =
        NotificationDirections.actionToTroubleshootingFrom(`fromCode`)
  }

  private data class ActionNavigationAlarmToTroubleShootingFragment(
    public val alarmCode: String,
    public val alarmTitle: String
  ) : NavDirections {
    override public val actionId: Int = R.id.action_navigation_alarm_to_trouble_shooting_fragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("alarm_code", this.alarmCode)
        result.putString("alarm_title", this.alarmTitle)
        return result
      }
  }
}

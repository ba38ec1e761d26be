/*
 * Builds NavDirections for leaving the alarm details screen. actionToSelf returns a private data
 * class that targets the same destination again with its own four arguments, and actionToHome
 * carries only an action id. The other three calls pass their arguments unchanged to
 * AlarmDirections. Nothing is cached, so each call returns a new value.
 */
package com.bradavex.starcool.ui.alarm

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.AlarmDirections
import com.bradavex.starcool.R

class AlarmDetailsFragmentDirections private constructor() {
  companion object {
    /**
     * alarmType defaults to null and fromAlarmMode to true, the same defaults as the data class it
     * builds.
     */
    public fun actionToSelf(
        alarmCode: String,
        fromCode: String?,
        alarmType: String? = null,
        fromAlarmMode: Boolean = true
    ): NavDirections = ActionAlarmDetailsFragmentSelf(alarmCode = alarmCode, fromCode = fromCode,
        alarmType = alarmType, fromAlarmMode = fromAlarmMode)

    public fun actionToHome(): NavDirections =
        ActionOnlyNavDirections(actionId = R.id.action_to_home)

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

  private data class ActionAlarmDetailsFragmentSelf(
    public val alarmCode: String,
    public val fromCode: String?,
    public val alarmType: String? = null,
    public val fromAlarmMode: Boolean = true
  ) : NavDirections {
    override public val actionId: Int = R.id.action_alarm_details_fragment_self

    /**
     * A new Bundle is built on every read, so changes made to one returned Bundle do not reach the
     * next read. A null fromCode or alarmType is still written under its key, so that key is
     * present and holds null.
     */
    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("alarm_code", this.alarmCode)
        result.putString("from_code", this.fromCode)
        result.putString("alarm_type", this.alarmType)
        result.putBoolean("fromAlarmMode", this.fromAlarmMode)
        return result
      }
  }
}

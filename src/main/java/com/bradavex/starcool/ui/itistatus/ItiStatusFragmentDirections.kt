/*
 * Builds the NavDirections the ITI status screen passes to navigation. The alarm-detail builders
 * carry their values in a private NavDirections whose Bundle is rebuilt on each read. The plain
 * actions carry no arguments, and the notification action is delegated to NotificationDirections.
 * The private constructor leaves the companion functions as the only entry points.
 */
package com.bradavex.starcool.ui.itistatus

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R

class ItiStatusFragmentDirections private constructor() {
  companion object {
    /**
     * alarmType and fromAlarmMode have defaults, so a caller passing only the two codes sends a
     * null type and true.
     */
    fun actionToAlarmDetails(
      alarmCode: String,
      fromCode: String?,
      alarmType: String? = null,
      fromAlarmMode: Boolean = true
    ): NavDirections = ActionITIStatusFragmentToAlarmDetailsFragment(alarmCode, fromCode, alarmType, fromAlarmMode)

    fun actionOnly(): NavDirections = ActionOnlyNavDirections(R.id.action_only)

    /**
     * Resolves to the same action_only id with no arguments as actionOnly, so the two navigate
     * identically.
     */
    fun finalizeButtonToFinalizeITI(): NavDirections = ActionOnlyNavDirections(R.id.action_only)

    /**
     * Reuses the alarm-details action: stepId goes under alarm_code, historyID under from_code and
     * newAlarm under fromAlarmMode, so the destination cannot tell which builder made it.
     */
    fun actionRunningModeToItemDetails(
      stepId: String,
      historyID: String?,
      alarmType: String? = null,
      newAlarm: Boolean = true
    ): NavDirections = ActionITIStatusFragmentToAlarmDetailsFragment(stepId, historyID, alarmType, newAlarm)

    fun actionToNotification(fromCode: String? = null): NavDirections =
        NotificationDirections.actionToNotification(fromCode)
  }

  /**
   * The action id is fixed, and data-class equality covers only the four argument fields.
   */
  private data class ActionITIStatusFragmentToAlarmDetailsFragment(
    val alarmCode: String,
    val fromCode: String?,
    val alarmType: String? = null,
    val fromAlarmMode: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_alarm_details

    /**
     * A new Bundle is built on every get, so changes a caller makes to one returned Bundle do not
     * reach later reads.
     */
    override val arguments: Bundle
      get() {
        return Bundle().apply {
            putString("alarm_code", this@ActionITIStatusFragmentToAlarmDetailsFragment.alarmCode)
            // A null fromCode or alarmType is still put under its key, as a null value.
            putString("from_code", this@ActionITIStatusFragmentToAlarmDetailsFragment.fromCode)
            putString("alarm_type", this@ActionITIStatusFragmentToAlarmDetailsFragment.alarmType)
            putBoolean("fromAlarmMode", this@ActionITIStatusFragmentToAlarmDetailsFragment.fromAlarmMode)
        }
      }
  }
}

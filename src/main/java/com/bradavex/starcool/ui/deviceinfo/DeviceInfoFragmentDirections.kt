/*
 * Builds the NavDirections for each navigation action that leaves the device info screen. Callers
 * reach them only through the companion functions, because the argument-carrying classes are
 * private. Each private data class pairs a fixed action id with an arguments getter that writes
 * every property under its destination's key. Actions with no arguments use
 * ActionOnlyNavDirections instead. Non-string arguments are stored as Parcelable or Serializable,
 * and the choice is made by checking the declared class each time arguments is read.
 */
package com.bradavex.starcool.ui.deviceinfo

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.DialogMode
import com.bradavex.starcool.ui.connectionprogress.BluetoothLoadingMode

import java.io.Serializable

class DeviceInfoFragmentDirections private constructor() {
  /**
   * Writes all four values even when they are null, so the destination always finds the keys
   * present. fromAlarmMode defaults to true when callers omit it.
   */
  private data class ActionDeviceInfoFragmentToAlarmDetailsFragment(
    val alarmCode: String,
    val fromCode: String?,
    val alarmType: String? = null,
    val fromAlarmMode: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_device_info_fragment_to_alarm_details_fragment

    /**
     * A new Bundle is built on each access, so changes made to a returned Bundle do not reach
     * later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("alarm_code", this.alarmCode)
        result.putString("from_code", this.fromCode)
        result.putString("alarm_type", this.alarmType)
        result.putBoolean("fromAlarmMode", this.fromAlarmMode)
        return result
      }
  }

  private data class ActionDeviceInfoFragmentToConnectionProgressFragment(
    val mode: BluetoothLoadingMode
  ) : NavDirections {
    override val actionId: Int = R.id.action_device_info_fragment_to_connection_progress_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class, not on mode itself, so every value takes the same
        // branch. Parcelable wins if both interfaces apply, and a Kotlin enum, being Serializable,
        // takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        } else {
          // This fails only when arguments is read, not when the directions object is created.
          throw UnsupportedOperationException(BluetoothLoadingMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionDeviceInfoFragmentToEditSetpoints(
    val completedDate: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_device_info_fragment_to_edit_setpoints

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null completedDate is still stored under completed_date as a null string.
        result.putString("completed_date", this.completedDate)
        return result
      }
  }

  private data class ActionDeviceInfoFragmentToNavigationAdvisory(
    val mode: BluetoothLoadingMode
  ) : NavDirections {
    override val actionId: Int = R.id.action_device_info_fragment_to_navigation_advisory

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        } else {
          throw UnsupportedOperationException(BluetoothLoadingMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionDeviceInfoFragmentToNavigationDashboard(
    val containerID: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_device_info_fragment_to_navigation_dashboard

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("containerID", this.containerID)
        return result
      }
  }

  private data class ActionDeviceInfoFragmentToNavigationDialog(
    val dialogMode: DialogMode
  ) : NavDirections {
    override val actionId: Int = R.id.action_device_info_fragment_to_navigation_dialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uses the same type-based choice as the mode arguments, applied to DialogMode under the
        // key dialogMode.
        if (Parcelable::class.java.isAssignableFrom(DialogMode::class.java)) {
          result.putParcelable("dialogMode", this.dialogMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DialogMode::class.java)) {
          result.putSerializable("dialogMode", this.dialogMode as Serializable)
        } else {
          throw UnsupportedOperationException(DialogMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * alarmCode is required, and fromCode must be passed even though it may be null. The last two
     * parameters default to null and true.
     */
    public fun actionDeviceInfoFragmentToAlarmDetailsFragment(
      alarmCode: String,
      fromCode: String?,
      alarmType: String? = null,
      fromAlarmMode: Boolean = true,
    ): NavDirections = ActionDeviceInfoFragmentToAlarmDetailsFragment(alarmCode, fromCode, alarmType,
        fromAlarmMode)

    public fun actionDeviceInfoFragmentToConnectionProgressFragment(mode: BluetoothLoadingMode): NavDirections =
        ActionDeviceInfoFragmentToConnectionProgressFragment(mode)

    public fun actionDeviceInfoFragmentToEditSetpoints(completedDate: String? = null): NavDirections =
        ActionDeviceInfoFragmentToEditSetpoints(completedDate)

    /**
     * ActionOnlyNavDirections carries only the action id and an empty arguments Bundle.
     */
    public fun actionDeviceInfoFragmentNoArgsOne(): NavDirections =
        ActionOnlyNavDirections(R.id.action_device_info_fragment_no_args_one)

    public fun actionDeviceInfoFragmentToNavigationAdvisory(mode: BluetoothLoadingMode): NavDirections =
        ActionDeviceInfoFragmentToNavigationAdvisory(mode)

    public fun actionDeviceInfoFragmentToNavigationDashboard(containerID: String? = null): NavDirections =
        ActionDeviceInfoFragmentToNavigationDashboard(containerID)

    public fun actionDeviceInfoFragmentNoArgsTwo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_device_info_fragment_no_args_two)

    /**
     * Uses the same action id as actionDeviceInfoFragmentNoArgsTwo, so the two calls navigate the
     * same way.
     */
    public fun actionDeviceInfoFragmentToDatalogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_device_info_fragment_no_args_two)

    /**
     * Likewise shares its action id with actionDeviceInfoFragmentNoArgsOne.
     */
    public fun actionDeviceInfoFragmentToItiStatusFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_device_info_fragment_no_args_one)

    public fun actionDeviceInfoFragmentToNavigationDialog(dialogMode: DialogMode): NavDirections =
        ActionDeviceInfoFragmentToNavigationDialog(dialogMode)

    /**
     * Hands the optional route to NotificationDirections.actionToRoute, so this action's id and
     * arguments come from there rather than from this class.
     */
    public fun actionDeviceInfoFragmentToRoute(route: String? = null): NavDirections =
        NotificationDirections.actionToRoute(route)
  }
}

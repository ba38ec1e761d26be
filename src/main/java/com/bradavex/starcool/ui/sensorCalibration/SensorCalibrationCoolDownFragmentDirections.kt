/*
 * Builds navigation actions that leave the cool-down calibration screen. Each companion factory
 * returns a NavDirections whose action id picks the graph edge and whose arguments Bundle carries
 * its parameters. The private constructor leaves the companion functions as the only entry points.
 */
package com.bradavex.starcool.ui.sensorCalibration

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R

class SensorCalibrationCoolDownFragmentDirections private constructor() {
  private data class ActionSensorCalibrationCoolDownFragmentToDeviceInfoFragment(
    public val softwareUpdateSuccess: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_sensor_calibration_cool_down_fragment_to_device_info_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the argument name that the device info destination reads. When the
        // caller passes nothing, false is stored.
        result.putBoolean("softwareUpdateSuccess", this.softwareUpdateSuccess)
        return result
      }
  }

  private data class ActionSensorCalibrationCoolDownFragmentToEditSetPointsFragment(
    public val completedDate: String? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_sensor_calibration_cool_down_fragment_to_edit_set_points_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null completedDate is still written, so the destination finds the key with a null
        // value.
        result.putString("completed_date", this.completedDate)
        return result
      }
  }

  public companion object {
    public fun actionToDestination(completedDate: String? = null): NavDirections =
        NotificationDirections.actionWithSetPoints(completedDate)

    public fun actionToDeviceInfo(softwareUpdateSuccess: Boolean = false): NavDirections =
        ActionSensorCalibrationCoolDownFragmentToDeviceInfoFragment(softwareUpdateSuccess)

    public fun actionToEditSetPoints(completedDate: String? = null): NavDirections =
        ActionSensorCalibrationCoolDownFragmentToEditSetPointsFragment(completedDate)
  }
}

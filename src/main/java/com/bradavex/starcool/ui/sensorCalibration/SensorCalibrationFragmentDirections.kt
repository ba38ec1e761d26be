/*
 * Builds navigation actions that leave the sensor calibration screen, pairing each graph action id
 * with the Bundle arguments its target expects.
 */
package com.bradavex.starcool.ui.sensorCalibration

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R

class SensorCalibrationFragmentDirections private constructor() {
  private data class ActionSensorCalibrationFragmentToDeviceInfoFragment(
    public val softwareUpdateSuccess: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_sensor_calibration_fragment_to_device_info_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("softwareUpdateSuccess", this.softwareUpdateSuccess)
        return result
      }
  }

  public companion object {
    /**
     * Delegates to NotificationDirections, so the action and its arguments come from there rather
     * than from this screen's own actions.
     */
    public fun actionWithSetPoints(completedDate: String? = null): NavDirections =
        NotificationDirections.actionWithSetPoints(completedDate)

    public fun actionToDeviceInfo(softwareUpdateSuccess: Boolean = false): NavDirections =
        ActionSensorCalibrationFragmentToDeviceInfoFragment(softwareUpdateSuccess)

    /**
     * ActionOnlyNavDirections carries an empty arguments Bundle, so this route passes no data.
     */
    public fun actionToDestination(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sensor_calibration_fragment_to_destination)
  }
}

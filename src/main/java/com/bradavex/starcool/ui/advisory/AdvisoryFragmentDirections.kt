/*
 * Builds the navigation actions that leave the advisory screen. Each private data class pairs an
 * action id with an argument Bundle, which is rebuilt every time the arguments getter is read. The
 * companion functions are the only way to create these classes, and they expose them only as
 * NavDirections.
 */
package com.bradavex.starcool.ui.advisory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.connectionprogress.BluetoothLoadingMode
import java.io.Serializable

/**
 * The private constructor means only the companion functions are used.
 */
class AdvisoryFragmentDirections private constructor() {
  private data class ActionNavigationAdvisoryToConnectionProgressFragment(
    val mode: BluetoothLoadingMode,
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigation_advisory_to_connection_progress_fragment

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

  private data class ActionNavigationAdvisoryToDeviceInfoFragment(
    val softwareUpdateSuccess: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigation_advisory_to_device_info_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The flag is always written, even when it is false. For example, navigateToDeviceInfo
        // calls with no argument and yields a Bundle holding softwareUpdateSuccess=false.
        result.putBoolean("softwareUpdateSuccess", this.softwareUpdateSuccess)
        return result
      }
  }

  companion object {
    fun actionNavigationAdvisoryToConnectionProgressFragment(mode: BluetoothLoadingMode):
        NavDirections = ActionNavigationAdvisoryToConnectionProgressFragment(mode)

    fun actionNavigationAdvisoryToDeviceInfoFragment(softwareUpdateSuccess: Boolean = false):
        NavDirections = ActionNavigationAdvisoryToDeviceInfoFragment(softwareUpdateSuccess)

    /**
     * Delegates to NotificationDirections and passes a null destination through unchanged.
     */
    fun actionNavigationAdvisoryToDestination(destination: String? = null): NavDirections =
        NotificationDirections.actionGlobalDestination(destination)
  }
}

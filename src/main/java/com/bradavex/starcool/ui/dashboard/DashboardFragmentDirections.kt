/*
 * Builds NavDirections for the navigation actions that leave the dashboard, each one pairing an
 * action id with an arguments Bundle. Callers must go through the companion factories, because the
 * constructor and both action classes are private. actionDashboardToNext carries no arguments, and
 * the deep-link factory returns whatever NotificationDirections.actionDashboardToDeepLink builds.
 */
package com.bradavex.starcool.ui.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.connectionprogress.BluetoothLoadingMode
import java.io.Serializable

public class DashboardFragmentDirections private constructor() {
  private data class ActionNavigationDashboardToConnectionProgressFragment(
    public val mode: BluetoothLoadingMode,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_dashboard_to_connection_progress

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The mode is stored as Parcelable if its class implements that interface, and otherwise
        // as Serializable. The check looks at the declared class, so it takes the same branch on
        // every call.
        if (Parcelable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        } else {
          // This branch runs only when BluetoothLoadingMode implements neither interface. It then
          // fails when arguments is read, not when the action is built.
          throw UnsupportedOperationException(BluetoothLoadingMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
  }

  private data class ActionNavigationDashboardToDeviceInfoFragment(
    public val softwareUpdateSuccess: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_dashboard_to_device_info

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The default false is still written, so the receiving side always finds the key.
        result.putBoolean("softwareUpdateSuccess", this.softwareUpdateSuccess)
        return result
    }
  }

  public companion object {
    public fun actionDashboardToConnectionProgress(mode: BluetoothLoadingMode): NavDirections =
        ActionNavigationDashboardToConnectionProgressFragment(mode)

    public fun actionDashboardToDeviceInfo(softwareUpdateSuccess: Boolean = false): NavDirections =
        ActionNavigationDashboardToDeviceInfoFragment(softwareUpdateSuccess)

    public fun actionDashboardToNext(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboard_to_next)

    public fun actionDashboardToDeepLink(uri: String? = null): NavDirections =
        NotificationDirections.actionDashboardToDeepLink(uri)
  }
}

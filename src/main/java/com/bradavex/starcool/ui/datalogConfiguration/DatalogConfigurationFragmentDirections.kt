/*
 * Builds the navigation action from the datalog configuration screen to the advisory destination
 * and packs the chosen BluetoothLoadingMode into its argument Bundle under the key "mode". It also
 * offers a shortcut to the notification action.
 */
package com.bradavex.starcool.ui.datalogConfiguration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.connectionprogress.BluetoothLoadingMode
import java.io.Serializable

class DatalogConfigurationFragmentDirections private constructor() {
  private data class ActionDatalogConfigurationToNavigationAdvisory(
    public val mode: BluetoothLoadingMode
  ) : NavDirections {
    public override val actionId: Int = R.id.navigation_advisory

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check tests the declared class, not the value, so the same branch runs every time.
        // An enum class takes the Serializable branch because every Java enum is Serializable. The
        // suppressed warning covers casts the compiler cannot prove.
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

  public companion object {
    public fun actionDatalogConfigurationToNavigationAdvisory(mode: BluetoothLoadingMode):
        NavDirections = ActionDatalogConfigurationToNavigationAdvisory(mode)

    public fun actionToNotification(param1: String? = null): NavDirections =
        NotificationDirections.toNotification(param1)
  }
}

/*
 * Holds the single boolean argument softwareUpdateSuccess for the device info screen and moves it
 * into and out of a Bundle or a SavedStateHandle under the same key. Both readers fall back to
 * false when the key is absent.
 */
package com.bradavex.starcool.ui.deviceinfo

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeviceInfoFragmentArgs(
  val softwareUpdateSuccess: Boolean = false
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("softwareUpdateSuccess", this.softwareUpdateSuccess)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("softwareUpdateSuccess", this.softwareUpdateSuccess)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeviceInfoFragmentArgs {
      bundle.setClassLoader(DeviceInfoFragmentArgs::class.java.classLoader)
      val __softwareUpdateSuccess : Boolean
      if (bundle.containsKey("softwareUpdateSuccess")) {
        // getBoolean would also return false for a missing key, so the containsKey check only
        // makes the default explicit.
        __softwareUpdateSuccess = bundle.getBoolean("softwareUpdateSuccess")
      } else {
        __softwareUpdateSuccess = false
      }
      return DeviceInfoFragmentArgs(__softwareUpdateSuccess)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeviceInfoFragmentArgs {
      val __softwareUpdateSuccess : Boolean?
      if (savedStateHandle.contains("softwareUpdateSuccess")) {
        __softwareUpdateSuccess = savedStateHandle.get<Boolean>("softwareUpdateSuccess")
        // Unlike fromBundle, a key that is present but holds null is rejected with
        // IllegalArgumentException instead of falling back to false.
        if (__softwareUpdateSuccess == null) {
          throw IllegalArgumentException("Argument \"softwareUpdateSuccess\" of type boolean does not support null values")
        }
      } else {
        __softwareUpdateSuccess = false
      }
      return DeviceInfoFragmentArgs(__softwareUpdateSuccess)
    }
  }
}

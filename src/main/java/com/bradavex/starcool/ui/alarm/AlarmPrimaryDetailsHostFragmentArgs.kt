/*
 * Carries the two required strings, alarm code and alarm title, for the alarm primary details host
 * screen. toBundle and toSavedStateHandle write them under the keys alarm_code and alarm_title,
 * and the matching from methods read those same keys back. A round trip therefore yields an equal
 * data object. Reading throws IllegalArgumentException when a key is absent or holds null.
 */
package com.bradavex.starcool.ui.alarm

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AlarmPrimaryDetailsHostFragmentArgs(
  public val alarmCode: String,
  public val alarmTitle: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("alarm_code", this.alarmCode)
    result.putString("alarm_title", this.alarmTitle)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("alarm_code", this.alarmCode)
    result.set("alarm_title", this.alarmTitle)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AlarmPrimaryDetailsHostFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(AlarmPrimaryDetailsHostFragmentArgs::class.java.classLoader)
      val __alarmCode : String?
      if (bundle.containsKey("alarm_code")) {
        __alarmCode = bundle.getString("alarm_code")
        if (__alarmCode == null) {
          throw IllegalArgumentException("Argument \"alarm_code\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"alarm_code\" is missing and does not have an android:defaultValue")
      }
      val __alarmTitle : String?
      if (bundle.containsKey("alarm_title")) {
        __alarmTitle = bundle.getString("alarm_title")
        if (__alarmTitle == null) {
          throw IllegalArgumentException("Argument \"alarm_title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"alarm_title\" is missing and does not have an android:defaultValue")
      }
      return AlarmPrimaryDetailsHostFragmentArgs(__alarmCode, __alarmTitle)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AlarmPrimaryDetailsHostFragmentArgs {
      // Repeats the bundle checks against a SavedStateHandle, without the class loader step. The
      // non-null error texts here lack the final period.
      val __alarmCode : String?
      if (savedStateHandle.contains("alarm_code")) {
        __alarmCode = savedStateHandle.get<String>("alarm_code")
        if (__alarmCode == null) {
          throw IllegalArgumentException("Argument \"alarm_code\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"alarm_code\" is missing and does not have an android:defaultValue")
      }
      val __alarmTitle : String?
      if (savedStateHandle.contains("alarm_title")) {
        __alarmTitle = savedStateHandle.get<String>("alarm_title")
        if (__alarmTitle == null) {
          throw IllegalArgumentException("Argument \"alarm_title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"alarm_title\" is missing and does not have an android:defaultValue")
      }
      return AlarmPrimaryDetailsHostFragmentArgs(__alarmCode, __alarmTitle)
    }
  }
}

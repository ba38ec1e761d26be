/*
 * Holds the single required "mode" argument of the advisory screen and moves it into and out of a
 * Bundle or a SavedStateHandle under the key "mode". Writers choose Parcelable first and
 * Serializable second, based on the declared BluetoothLoadingMode class, and throw
 * UnsupportedOperationException if it is neither. Readers require the key to be present and its
 * value to be non-null, otherwise they throw IllegalArgumentException. fromBundle is what
 * AdvisoryFragment uses to recover its mode.
 */
package com.bradavex.starcool.ui.advisory

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.bradavex.starcool.ui.connectionprogress.BluetoothLoadingMode
import java.io.Serializable

data class AdvisoryFragmentArgs(
    val mode: BluetoothLoadingMode,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not on the value, so every instance takes the same
    // branch. A Java enum is Serializable, so an enum mode lands in the second branch unless it
    // also implements Parcelable.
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

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
      result.set("mode", this.mode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
      result.set("mode", this.mode as Serializable)
    } else {
      throw UnsupportedOperationException(BluetoothLoadingMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AdvisoryFragmentArgs {
      // Lets a Parcelable value be unmarshalled with this app's classes.
      bundle.setClassLoader(AdvisoryFragmentArgs::class.java.classLoader)
      val __mode : BluetoothLoadingMode?
      if (bundle.containsKey("mode")) {
        if (Parcelable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java) ||
            Serializable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
          // A stored value of another type makes this cast throw ClassCastException. A null value
          // passes the cast and is rejected just below.
          __mode = bundle.get("mode") as BluetoothLoadingMode?
        } else {
          throw UnsupportedOperationException(BluetoothLoadingMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null counts as an error, just like a missing key.
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return AdvisoryFragmentArgs(__mode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AdvisoryFragmentArgs {
      val __mode : BluetoothLoadingMode?
      if (savedStateHandle.contains("mode")) {
        if (Parcelable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java) ||
            Serializable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
          // A SavedStateHandle needs no class loader step; the value comes back in the form it was
          // stored.
          __mode = savedStateHandle.get<BluetoothLoadingMode?>("mode")
        } else {
          throw UnsupportedOperationException(BluetoothLoadingMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value")
        }
      } else {
        // There is no default value, so a handle without "mode" cannot produce args.
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return AdvisoryFragmentArgs(__mode)
    }
  }
}

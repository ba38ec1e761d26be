/*
 * Carries the one required navigation argument, mode, to and from a Bundle and a SavedStateHandle
 * under the key "mode". Kotlin enums are Serializable and this one is not Parcelable, so each
 * method takes the Serializable path. The exception branches are never reached for this enum type.
 * Both readers reject a missing key or a null value with IllegalArgumentException. A toBundle and
 * fromBundle round trip therefore yields an equal data-class instance.
 */
package com.bradavex.starcool.ui.connectionprogress

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class ConnectionProgressFragmentArgs(
        val mode: BluetoothLoadingMode

) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Checks the declared class, not the value: Parcelable is false for the enum, so
        // putSerializable stores the constant.
        if (Parcelable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
            result.putParcelable("mode", mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
            result.putSerializable("mode", mode as Serializable)
        } else {
            throw UnsupportedOperationException(BluetoothLoadingMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Builds a new handle whose only entry is "mode".
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
            result.set("mode", mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
            result.set("mode", mode as Serializable)
        } else {
            throw UnsupportedOperationException(BluetoothLoadingMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConnectionProgressFragmentArgs {
            // Bundle values are unmarshalled lazily, so the app's class loader must be set before
            // get() to resolve BluetoothLoadingMode.
            bundle.setClassLoader(ConnectionProgressFragmentArgs::class.java.classLoader)
            val __mode : BluetoothLoadingMode?
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
                    // A stored value of another type makes this cast throw ClassCastException, not
                    // IllegalArgumentException.
                    __mode = bundle.get("mode") as BluetoothLoadingMode?
                } else {
                    throw UnsupportedOperationException(
                            BluetoothLoadingMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Handles a "mode" key that is present but explicitly holds null.
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key is an error because the argument has no default.
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            return ConnectionProgressFragmentArgs(__mode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ConnectionProgressFragmentArgs {
                    // Follows the same checks as fromBundle; no class loader step is needed
                    // because the handle holds objects directly.
                    val __mode : BluetoothLoadingMode?
                    if (savedStateHandle.contains("mode")) {
                        if (Parcelable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java) ||
                                Serializable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
                            __mode = savedStateHandle.get("mode")
                        } else {
                            throw UnsupportedOperationException(
                                    BluetoothLoadingMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        if (__mode == null) {
                            throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
                    }
                    return ConnectionProgressFragmentArgs(__mode)
                }
    }
}

/*
 * Holds one boolean navigation argument for a dialog and converts it to or from a Bundle or a
 * SavedStateHandle under the same key. The write methods always store the key, and the read
 * methods fall back to false when the key is missing.
 */
package navargs

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BlankDialogFragmentArgs(
    val softwareUpdateSuccess: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("softwareUpdateSuccess", this.softwareUpdateSuccess)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("softwareUpdateSuccess", this.softwareUpdateSuccess)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BlankDialogFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = BlankDialogFragmentArgs::class.java.classLoader
            // A missing key gives false, which matches the constructor default, so an empty Bundle
            // produces softwareUpdateSuccess=false.
            val softwareUpdateSuccess = if (bundle.containsKey("softwareUpdateSuccess")) {
                bundle.getBoolean("softwareUpdateSuccess")
            } else {
                false
            }
            return BlankDialogFragmentArgs(
                softwareUpdateSuccess = softwareUpdateSuccess
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BlankDialogFragmentArgs {
            // The variable is declared nullable, but both branches assign it a non-null Boolean.
            val softwareUpdateSuccess : Boolean?
            if (savedStateHandle.contains("softwareUpdateSuccess")) {
                // If the key is present but maps to null, this throws instead of using the
                // default, unlike the path that reads from a Bundle.
                softwareUpdateSuccess = savedStateHandle.get<Boolean>("softwareUpdateSuccess")
                    ?: throw IllegalArgumentException("Argument \"softwareUpdateSuccess\" of type boolean does not support null values")
            } else {
                softwareUpdateSuccess = false
            }
            return BlankDialogFragmentArgs(
                softwareUpdateSuccess = softwareUpdateSuccess
            )
        }
    }
}

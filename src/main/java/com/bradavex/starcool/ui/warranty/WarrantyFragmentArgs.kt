/*
 * Holds a single Boolean navigation argument, cameFromConfirmList, which defaults to false. It
 * converts that argument to and from a Bundle or a SavedStateHandle, using the same key string in
 * each direction.
 */
package com.bradavex.starcool.ui.warranty

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class WarrantyFragmentArgs(
    val cameFromConfirmList: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("cameFromConfirmList", this.cameFromConfirmList)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("cameFromConfirmList", this.cameFromConfirmList)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WarrantyFragmentArgs {
            // Sets the class loader so values read from the Bundle resolve against this app's
            // classes.
            bundle.setClassLoader(WarrantyFragmentArgs::class.java.classLoader)
            val __cameFromConfirmList : Boolean
            // A missing key gives false, the same default as the constructor.
            if (bundle.containsKey("cameFromConfirmList")) {
                __cameFromConfirmList = bundle.getBoolean("cameFromConfirmList")
            } else {
                __cameFromConfirmList = false
            }
            return WarrantyFragmentArgs(__cameFromConfirmList)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                WarrantyFragmentArgs {
            val __cameFromConfirmList : Boolean?
            if (savedStateHandle.contains("cameFromConfirmList")) {
                __cameFromConfirmList =
                    savedStateHandle.get<Boolean?>("cameFromConfirmList")
                // The key is present but holds null, which a non-null Boolean cannot take. Unlike
                // an absent key, this case fails instead of falling back to false.
                if (__cameFromConfirmList == null) {
                    throw
                            IllegalArgumentException("Argument \"cameFromConfirmList\" of type boolean does not support null values")
                }
            } else {
                __cameFromConfirmList = false
            }
            return WarrantyFragmentArgs(__cameFromConfirmList)
        }
    }
}

/*
 * Carries the required SelectListData argument of the select list screen under the key
 * "selectListData" and moves it in and out of a Bundle or a SavedStateHandle. The writers choose
 * the storage form by checking at run time which interface SelectListData implements. Its
 * declaration implements Serializable and not Parcelable, so the Serializable branch is the one
 * taken. The readers throw IllegalArgumentException for a missing key or a null value, so every
 * built instance holds a non-null selectListData.
 */
package com.bradavex.starcool.ui.warranty.selectlist

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class SelectListFragmentArgs(
    val selectListData: SelectListData
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implemented both interfaces would be stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SelectListData::class.java)) {
            result.putParcelable("selectListData", this.selectListData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectListData::class.java)) {
            result.putSerializable("selectListData", this.selectListData as Serializable)
        } else {
            // This is reached only if SelectListData implements neither interface, and then
            // nothing is stored.
            throw UnsupportedOperationException(SelectListData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SelectListData::class.java)) {
            result.set("selectListData", this.selectListData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectListData::class.java)) {
            result.set("selectListData", this.selectListData as Serializable)
        } else {
            throw UnsupportedOperationException(SelectListData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectListFragmentArgs {
            // The class loader is set before reading so that the stored SelectListData can be
            // resolved when the bundle is read.
            bundle.classLoader = SelectListFragmentArgs::class.java.classLoader
            val __selectListData : SelectListData?
            if (bundle.containsKey("selectListData")) {
                if (Parcelable::class.java.isAssignableFrom(SelectListData::class.java) ||
                        Serializable::class.java.isAssignableFrom(SelectListData::class.java)) {
                    // The value is read untyped and then cast, so a stored value of another type
                    // fails here with ClassCastException rather than at the null check below.
                    __selectListData = bundle.get("selectListData") as SelectListData?
                } else {
                    throw UnsupportedOperationException(SelectListData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected the same way as a missing key.
                if (__selectListData == null) {
                    throw IllegalArgumentException("Argument \"selectListData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectListData\" is missing and does not have an android:defaultValue")
            }
            return SelectListFragmentArgs(__selectListData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectListFragmentArgs {
            val __selectListData : SelectListData?
            if (savedStateHandle.contains("selectListData")) {
                if (Parcelable::class.java.isAssignableFrom(SelectListData::class.java) ||
                        Serializable::class.java.isAssignableFrom(SelectListData::class.java)) {
                    // Unlike fromBundle, no class loader is set here, and the value comes back
                    // from the handle as it was stored.
                    __selectListData = savedStateHandle.get<SelectListData?>("selectListData")
                } else {
                    throw UnsupportedOperationException(SelectListData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__selectListData == null) {
                    throw IllegalArgumentException("Argument \"selectListData\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectListData\" is missing and does not have an android:defaultValue")
            }
            return SelectListFragmentArgs(__selectListData)
        }
    }
}

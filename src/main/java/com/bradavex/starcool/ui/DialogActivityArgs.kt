/*
 * Carries the single required dialogMode navigation argument for DialogActivity and converts it to
 * and from a Bundle or a SavedStateHandle under the key "dialogMode". Each conversion checks at
 * runtime whether DialogMode is Parcelable or Serializable and stores or reads the value in that
 * form. Reading back casts the stored value to DialogMode. A missing key or a null value raises
 * IllegalArgumentException, and a DialogMode that is neither type raises
 * UnsupportedOperationException.
 */
package com.bradavex.starcool.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class DialogActivityArgs(
    val dialogMode: DialogMode
) : NavArgs {
    /**
     * Parcelable is checked first, so a DialogMode that implements both interfaces is stored as
     * Parcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DialogMode::class.java)) {
            result.putParcelable("dialogMode", this.dialogMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DialogMode::class.java)) {
            result.putSerializable("dialogMode", this.dialogMode as Serializable)
        } else {
            throw UnsupportedOperationException(
                    DialogMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * The key and the Parcelable-first order must match fromSavedStateHandle for a round trip to
     * succeed.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DialogMode::class.java)) {
            result.set("dialogMode", this.dialogMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DialogMode::class.java)) {
            result.set("dialogMode", this.dialogMode as Serializable)
        } else {
            throw UnsupportedOperationException(
                    DialogMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DialogActivityArgs {
            // Setting the bundle's class loader to this class's loader lets the bundle find the
            // app's DialogMode class when unmarshalling the stored value.
            bundle.classLoader = DialogActivityArgs::class.java.classLoader
            val __dialogMode : DialogMode?
            if (bundle.containsKey("dialogMode")) {
                if (Parcelable::class.java.isAssignableFrom(DialogMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(DialogMode::class.java)) {
                    // A stored value of some other type fails this cast with ClassCastException
                    // instead of the null check below.
                    __dialogMode = bundle.get("dialogMode") as DialogMode?
                    if (__dialogMode == null) {
                        throw IllegalArgumentException("Argument \"dialogMode\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DialogMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dialogMode\" is missing and does not have an android:defaultValue")
            }
            return DialogActivityArgs(__dialogMode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DialogActivityArgs {
            val __dialogMode : DialogMode?
            if (savedStateHandle.contains("dialogMode")) {
                if (Parcelable::class.java.isAssignableFrom(DialogMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(DialogMode::class.java)) {
                    // The indexed get infers DialogMode? from the declared type. The null check
                    // that follows then enforces the non-null contract.
                    __dialogMode = savedStateHandle["dialogMode"]
                    if (__dialogMode == null) {
                        throw IllegalArgumentException("Argument \"dialogMode\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(DialogMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dialogMode\" is missing and does not have an android:defaultValue")
            }
            return DialogActivityArgs(__dialogMode)
        }
    }
}

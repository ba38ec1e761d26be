/*
 * Carries the single required itemId string argument of the search part detail screen. It converts
 * that argument to and from a Bundle or a SavedStateHandle under the key "itemId". Both readers
 * throw IllegalArgumentException for a missing key or a null value, so a built instance always has
 * a non-null itemId.
 */
package com.bradavex.starcool.ui.warranty.searchpart

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SearchPartDetailFragmentArgs(
    val itemId: kotlin.String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("itemId", this.itemId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("itemId", this.itemId)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchPartDetailFragmentArgs {
            // Before any value is read, the bundle is given this class's own class loader.
            bundle.classLoader = SearchPartDetailFragmentArgs::class.java.classLoader
            val __itemId : kotlin.String?
            if (bundle.containsKey("itemId")) {
                __itemId = bundle.getString("itemId")
                // A key that is present but holds null is rejected just like a missing key; for
                // example, putString("itemId", null) ends up throwing here.
                if (__itemId == null) {
                    throw IllegalArgumentException("Argument \"itemId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
            }
            return SearchPartDetailFragmentArgs(__itemId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchPartDetailFragmentArgs {
            val __itemId : kotlin.String?
            if (savedStateHandle.contains("itemId")) {
                // The same rules apply as in fromBundle, but no class loader step is needed for a
                // handle.
                __itemId = savedStateHandle.get<kotlin.String?>("itemId")
                if (__itemId == null) {
                    throw IllegalArgumentException("Argument \"itemId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
            }
            return SearchPartDetailFragmentArgs(__itemId)
        }
    }
}

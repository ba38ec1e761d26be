/*
 * Carries one optional completed date into the set points edit screen. It converts the date to and
 * from a Bundle or a SavedStateHandle under the single key completed_date.
 */
package com.bradavex.starcool.ui.setpoints

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditSetPointsFragmentArgs(
    val completedDate: String? = null,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("completed_date", completedDate) }
    fun toSavedStateHandle() = SavedStateHandle().also {
        it["completed_date"] = completedDate
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditSetPointsFragmentArgs {
            // Setting the class loader before any read lets the Bundle unparcel its contents with
            // this app's classes.
            bundle.classLoader = EditSetPointsFragmentArgs::class.java.classLoader

            return EditSetPointsFragmentArgs(
                completedDate = bundle.takeIf { it.containsKey("completed_date") }?.getString("completed_date")
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditSetPointsFragmentArgs {
            return EditSetPointsFragmentArgs(
                completedDate = savedStateHandle.takeIf { it.contains("completed_date") }?.get<String?>("completed_date")
            )
        }
    }
}

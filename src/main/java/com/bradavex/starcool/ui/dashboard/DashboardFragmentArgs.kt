/*
 * Carries the dashboard's optional containerID navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "containerID". Both read paths give null when the key
 * is missing.
 */
package com.bradavex.starcool.ui.dashboard

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class DashboardFragmentArgs(
    public val containerID: String? = null,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("containerID", this.containerID)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("containerID", this.containerID)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): DashboardFragmentArgs {
            // The class loader is set before reading so that classes stored in the bundle resolve
            // through this app's loader.
            bundle.classLoader = DashboardFragmentArgs::class.java.classLoader
            val __containerId : String?
            if (bundle.containsKey("containerID")) {
                __containerId = bundle.getString("containerID")
            } else {
                __containerId = null
            }
            return DashboardFragmentArgs(__containerId)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DashboardFragmentArgs {
            val __containerId : String?
            if (savedStateHandle.contains("containerID")) {
                __containerId = savedStateHandle["containerID"]
            } else {
                __containerId = null
            }
            return DashboardFragmentArgs(__containerId)
        }
    }
}

/*
 * Carries the optional guide id for the details screen. It converts the id to and from a Bundle or
 * a SavedStateHandle under the same key, so each route round-trips.
 */
package com.bradavex.starcool.ui.serviceGuides

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ServiceGuideDetailsFragmentArgs(
    val serviceGuideId: String? = null
) : NavArgs {
    @Suppress("CAST_NULLABLE_TO_NON_NULLABLE_TYPE")
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null id is still written, so the key is present with a null value.
        result.putString("service_guide_id", this.serviceGuideId)
        return result
    }

    @Suppress("CAST_NULLABLE_TO_NON_NULLABLE_TYPE")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("service_guide_id", this.serviceGuideId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceGuideDetailsFragmentArgs {
            // The loader is set before reading so the bundle can unparcel its contents.
            bundle.setClassLoader(ServiceGuideDetailsFragmentArgs::class.java.classLoader)
            val __serviceGuideId : String?
            if (bundle.containsKey("service_guide_id")) {
                __serviceGuideId = bundle.getString("service_guide_id")
            } else {
                __serviceGuideId = null
            }
            return ServiceGuideDetailsFragmentArgs(__serviceGuideId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ServiceGuideDetailsFragmentArgs {
            val __serviceGuideId : String?
            if (savedStateHandle.contains("service_guide_id")) {
                __serviceGuideId = savedStateHandle["service_guide_id"]
            } else {
                __serviceGuideId = null
            }
            return ServiceGuideDetailsFragmentArgs(__serviceGuideId)
        }
    }
}

/*
 * Builds the directions for opening a detail screen. Both factories wrap a nullable service guide
 * id in OpenDetailAction, whose arguments getter builds a new Bundle holding that id under
 * "service_guide_id".
 */
package com.bradavex.starcool

import android.os.Bundle
import androidx.navigation.NavDirections

class OpenDetailDirections private constructor() {
    companion object {
        fun toOpenDetail(
            serviceGuideId: String?
        ): NavDirections = OpenDetailAction(
            serviceGuideId = serviceGuideId
        )

        fun openDetail(
            serviceGuideId: String?
        ): NavDirections = OpenDetailAction(
            serviceGuideId = serviceGuideId
        )
    }

    private data class OpenDetailAction(
        val serviceGuideId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.open_detail_action

        override val arguments: Bundle
            get() = Bundle().apply {
                // A null id is still put, so the key exists and reads back as null.
                putString("service_guide_id", this@OpenDetailAction.serviceGuideId)
            }

        override fun toString(): String = "OpenDetail(" +
                "serviceGuideId=${serviceGuideId})"
    }
}

/*
 * Gives a navigation action that opens guide details, passing an optional guide id through the
 * open-detail directions.
 */
package com.bradavex.starcool.ui.serviceGuides

import androidx.navigation.NavDirections
import com.bradavex.starcool.OpenDetailDirections

class ServiceGuideDetailsDirections private constructor() {
    companion object {
        fun actionOpenDetails(serviceGuideId: String?): NavDirections =
            OpenDetailDirections.openDetail(serviceGuideId)

    }
}

/*
 * Gives a navigation action that opens a category, passing an optional category string to the
 * notification directions.
 */
package com.bradavex.starcool.ui.serviceGuides

import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections

class ServiceGuideListDirections private constructor() {
    companion object {
        fun actionOpenCategory(category: String? = null): NavDirections =
            NotificationDirections.openCategory(category)
    }
}

/*
 * Builds URL navigation directions by delegating to NotificationDirections, with the URL optional
 * and null by default.
 */
package com.bradavex.starcool.ui.about

import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections

class UrlNavigation private constructor() {
    companion object {
        fun createUrlAction(url: String? = null): NavDirections =
            NotificationDirections.Companion.create(url)
    }
}

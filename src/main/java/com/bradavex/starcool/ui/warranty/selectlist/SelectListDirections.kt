/*
 * Provides one navigation action that passes an optional itemId, defaulting to null, to the global
 * notification action.
 */
package com.bradavex.starcool.ui.warranty.selectlist

import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections

class SelectListDirections private constructor() {
    companion object {
        fun actionSelectListFragment(itemId: kotlin.String? = null): NavDirections =
            NotificationDirections.actionGlobalNotification(itemId=itemId)
    }
}

/*
 * Exposes one navigation action that forwards an optional itemId, null by default, to the global
 * notification action.
 */
package com.bradavex.starcool.ui.warranty.searchpart

import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections

class SearchPartFragmentDirections private constructor() {
    companion object {
        fun actionSearchPart(itemId: kotlin.String? = null): NavDirections = NotificationDirections.actionGlobalNotification(itemId=itemId)
    }
}

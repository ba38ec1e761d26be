/*
 * Builds the navigation actions that leave the search part screen. One goes to the detail screen
 * carrying itemId, and the other delegates to the global notification action.
 */
package com.bradavex.starcool.ui.warranty.searchpart

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R

class SearchPartDirections private constructor() {

    private data class ActionSearchPartFragmentToSearchPartDetailFragment(
        val itemId: kotlin.String
    ) : NavDirections {

        override val actionId: Int = R.id.action_search_part_fragment_to_search_part_detail_fragment

        /**
         * The bundle is built fresh on every read, so it holds the current itemId under the key
         * that SearchPartDetailFragmentArgs.fromBundle requires.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("itemId", this.itemId)
                return result
            }
    }

    companion object {

        fun actionSearchPartDetail(itemId: kotlin.String): NavDirections = ActionSearchPartFragmentToSearchPartDetailFragment(itemId)

        fun actionSearchPartFragment(itemId: kotlin.String? = null): NavDirections = NotificationDirections.actionGlobalNotification(itemId=itemId)
    }
}

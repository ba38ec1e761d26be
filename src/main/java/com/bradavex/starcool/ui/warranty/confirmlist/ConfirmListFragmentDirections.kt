/*
 * Builds navigation requests out of the confirm-list screen. These are an argument-free action to
 * the claim-received screen, an action to the warranty destination with a boolean flag, and a
 * pass-through to the shared deep-link directions.
 */
package com.bradavex.starcool.ui.warranty.confirmlist

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R

class ConfirmListFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id, so the claim-received screen
         * receives no arguments.
         */
        fun actionNoArgs(): NavDirections =
            ActionOnlyNavDirections(R.id.action_confirm_parts_list_fragment_to_claim_recieved_fragment)

        fun actionWithFlag(cameFromConfirmList: Boolean = false): NavDirections =
            ActionConfirmPartsListFragmentToNavigationWarranty(cameFromConfirmList)

        fun actionWithText(url: String? = null): NavDirections =
            NotificationDirections.actionToDeepLink(url)
    }

    private data class ActionConfirmPartsListFragmentToNavigationWarranty(
        val cameFromConfirmList: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_confirm_parts_list_fragment_to_navigation_warranty


        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Uses the same key, cameFromConfirmList, as the claim-received directions, and
                // stays false unless a caller passes true.
                result.putBoolean("cameFromConfirmList", this.cameFromConfirmList)
                return result
            }

    }
}

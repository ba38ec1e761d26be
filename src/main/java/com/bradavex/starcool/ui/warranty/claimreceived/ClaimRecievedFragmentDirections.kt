/*
 * Builds navigation requests out of the claim-received screen. One goes to the warranty
 * destination with a boolean flag, and the other passes straight through to the shared deep-link
 * directions. The private data class pairs a fixed action id with its single argument.
 */
package com.bradavex.starcool.ui.warranty.claimreceived

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R

class ClaimRecievedFragmentDirections private constructor() {
    companion object {
        fun actionToWarranty(cameFromConfirmList: Boolean = false): NavDirections =
            ActionClaimRecievedFragmentToNavigationWarranty(cameFromConfirmList)

        fun actionToDeepLink(url: String? = null): NavDirections =
            NotificationDirections.actionToDeepLink(url)
    }

    private data class ActionClaimRecievedFragmentToNavigationWarranty(
        val cameFromConfirmList: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_claim_recieved_fragment_to_navigation_warranty


        /**
         * A new Bundle is built on every read, with the flag stored under the key
         * cameFromConfirmList.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("cameFromConfirmList", this.cameFromConfirmList)
                return result
            }

    }
}

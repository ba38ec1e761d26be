/*
 * Builds the navigation directions that lead away from the user-location screen. Three companion
 * functions wrap fixed action ids with no arguments. The warranty-location action is handed to
 * NotificationDirections. The select-list action carries a SelectListData value, which is packed
 * into a Bundle under the key "selectListData". The private constructor leaves the companion
 * functions as the only entry point.
 */
package com.bradavex.starcool.ui.warranty.userlocation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.warranty.selectlist.SelectListData
import java.io.Serializable

class UserLocationFragmentDirections private constructor() {
    companion object {
        fun actionToClaimFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_to_claim_flow)
        fun actionToManualEntry(): NavDirections = ActionOnlyNavDirections(R.id.action_to_manual_entry)
        fun actionToSelectList(selectListData: SelectListData): NavDirections =
            ActionUserLocationFragmentToSelectListFragment(selectListData)
        /**
         * The deeplink defaults to null and is passed through unchanged.
         */
        fun actionToWarrantyLocation(deeplink: String? = null): NavDirections =
            NotificationDirections.actionToWarrantyLocation(deeplink)
    }
    private data class ActionUserLocationFragmentToSelectListFragment(
        val selectListData: SelectListData,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_select_list_fragment
        /**
         * A new Bundle is built on every read of arguments.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made on the declared class, not on the instance, so every instance
                // takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(SelectListData::class.java)) {
                    result.putParcelable("selectListData", this.selectListData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SelectListData::class.java)) {
                    result.putSerializable("selectListData", this.selectListData as Serializable)
                } else {
                    // Reached only if SelectListData implements neither interface; the navigation
                    // call then fails with this exception.
                    throw UnsupportedOperationException(SelectListData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}

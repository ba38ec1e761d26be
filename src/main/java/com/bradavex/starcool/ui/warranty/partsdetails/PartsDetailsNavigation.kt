/*
 * Builds navigation directions for the parts-details screen: two fixed action IDs wrapped as
 * argument-free directions, plus a route-based direction delegated to NotificationDirections.
 */
package com.bradavex.starcool.ui.warranty.partsdetails

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R

class PartsDetailsNavigation private constructor() {

    companion object {

        fun primaryRoute(): NavDirections = ActionOnlyNavDirections(R.id.action_primary_route)

        fun secondaryRoute(): NavDirections = ActionOnlyNavDirections(R.id.action_secondary_route)

        fun routeTo(route: String? = null): NavDirections = NotificationDirections.routeTo(route)
    }
}

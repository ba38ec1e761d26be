package com.bradavex.starcool.ui.warranty.partsdetails

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.ResourceIds

/**
 * Not instantiable; routes are reached only through the companion functions.
 */
class PartsDetailsNavigation private constructor() {

    companion object {

        fun primaryRoute(): NavDirections = ActionOnlyNavDirections(ResourceIds.Id.actionPrimaryRoute)

        fun secondaryRoute(): NavDirections = ActionOnlyNavDirections(ResourceIds.Id.actionSecondaryRoute)

        /**
         * With no route given, null is passed on.
         */
        fun routeTo(route: String? = null): NavDirections = NotificationDirections.routeTo(route)
    }
}

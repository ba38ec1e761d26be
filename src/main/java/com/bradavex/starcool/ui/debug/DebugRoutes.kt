/*
 * Builds the navigation action into the debug screen as action-only directions carrying no
 * arguments.
 */
package com.bradavex.starcool.ui.debug

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.R

class DebugRoutes private constructor() {
    companion object {
        fun debugRoute(): NavDirections = ActionOnlyNavDirections(R.id.action_debug)
    }
}

package com.bradavex.starcool.ui.debug

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.ResourceIds

class DebugRoutes private constructor() {
    companion object {
        /**
         * Action-only directions carry no arguments, just the action_debug id.
         */
        fun debugRoute(): NavDirections = ActionOnlyNavDirections(ResourceIds.Id.action_debug)
    }
}

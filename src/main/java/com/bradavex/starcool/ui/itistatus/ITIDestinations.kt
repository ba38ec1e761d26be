/*
 * Non-instantiable holder whose buildRoute passes the optional mac straight to
 * NotificationDirections.buildRoute and adds nothing else.
 */
package com.bradavex.starcool.ui.itistatus

import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections

class ITIDestinations private constructor() {
    companion object {
        fun buildRoute(mac: String? = null): NavDirections {
            return NotificationDirections.buildRoute(mac)
        }
    }
}

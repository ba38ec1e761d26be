/*
 * Gives DialogActivity a navigation entry point that passes the optional deep link unchanged to
 * NotificationDirections.toDirections.
 */
package com.bradavex.starcool.ui

import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections

class DialogActivityDirections private constructor() {
    companion object {
        fun toDirections(deepLink: String? = null): NavDirections = NotificationDirections.toDirections(deepLink)
    }
}

/*
 * Exposes one factory for the toolkit navigation action, forwarding an optional share link.
 */
package com.bradavex.starcool.ui.toolkit

import androidx.navigation.NavDirections

class ToolkitNavigation private constructor(){
     companion object {
         fun actionToolkit(shareLink: String? = null):NavDirections  = com.bradavex.starcool.NotificationDirections.actionToolkit(shareLink)
     }
}

/*
 * Offers the navigation actions leaving the warranty screen. Two of them go by action id only, and
 * the notification action is delegated to NotificationDirections with an optional containerID.
 */
package com.bradavex.starcool.ui.warranty

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R

class WarrantyFragmentDirections private constructor() {
  companion object {
    fun actionToDashboard(): NavDirections =
      ActionOnlyNavDirections(R.id.action_warranty_to_dashboard)

    fun actionToSelectList(): NavDirections =
      ActionOnlyNavDirections(R.id.action_warranty_to_select_list)

    fun actionToNotification(
      containerID: String? = null
    ): NavDirections = NotificationDirections.actionToNotification(containerID)
  }
}

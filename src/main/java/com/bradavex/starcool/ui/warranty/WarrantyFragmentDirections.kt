package com.bradavex.starcool.ui.warranty

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.ResourceIds

class WarrantyFragmentDirections private constructor() {
  companion object {
    fun actionToDashboard(): NavDirections =
      ActionOnlyNavDirections(ResourceIds.Id.actionWarrantyToDashboard)

    fun actionToSelectList(): NavDirections =
      ActionOnlyNavDirections(ResourceIds.Id.actionWarrantyToSelectList)

    /**
     * This delegates to NotificationDirections, so the action id comes from there. containerID
     * defaults to null.
     */
    fun actionToNotification(
      containerID: String? = null
    ): NavDirections = NotificationDirections.actionToNotification(containerID)
  }
}

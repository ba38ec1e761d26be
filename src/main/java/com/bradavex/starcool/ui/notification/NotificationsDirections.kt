/*
 * Provides one action toward the detail screen and passes the given message id straight to
 * DetailDirections.
 */
package com.bradavex.starcool.ui.notification

import androidx.navigation.NavDirections

import com.bradavex.starcool.DetailDirections

class NotificationsDirections private constructor() {
  companion object {
    public fun actionToDetail(messageId: String?): NavDirections =
        DetailDirections.actionToDetail(messageId)
  }
}

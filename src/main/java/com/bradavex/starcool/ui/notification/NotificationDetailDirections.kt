/*
 * Exposes one navigation action toward the message screen by passing the message id straight to
 * OpenNotificationDirections.
 */
package com.bradavex.starcool.ui.notification

import androidx.navigation.NavDirections

import com.bradavex.starcool.OpenNotificationDirections

class NotificationDetailDirections private constructor() {
  companion object {
    public fun actionToMessage(messageId: String?): NavDirections =
        OpenNotificationDirections.actionToMessage(messageId)
  }
}

/*
 * Offers the message action with a default null id and forwards it unchanged to
 * NotificationDirections.
 */
package com.bradavex.starcool.ui.notification

import androidx.navigation.NavDirections

import com.bradavex.starcool.NotificationDirections

class NotificationHostDirections private constructor() {
  companion object {
    public fun actionToMessage(messageId: String? = null): NavDirections =
        NotificationDirections.actionToMessage(messageId)
  }
}

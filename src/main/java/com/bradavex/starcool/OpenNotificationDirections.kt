/*
 * Builds the directions for opening a notification message. Both factories wrap a nullable message
 * id in OpenNotificationAction, whose arguments getter builds a new Bundle holding it under
 * "message_id".
 */
package com.bradavex.starcool

import android.os.Bundle
import androidx.navigation.NavDirections

class OpenNotificationDirections private constructor() {
    companion object {
        fun toOpenNotification(
            messageId: String?
        ): NavDirections = OpenNotificationAction(
            messageId = messageId
        )

        fun actionToMessage(
            messageId: String?
        ): NavDirections = OpenNotificationAction(
            messageId = messageId
        )
    }

    private data class OpenNotificationAction(
        val messageId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.open_notification_action

        override val arguments: Bundle
            get() = Bundle().apply {
                // A null id is still put, so the key exists and reads back as null.
                putString("message_id", this@OpenNotificationAction.messageId)
            }

        override fun toString(): String = "OpenNotification(" +
                "messageId=${messageId})"
    }
}

package com.bradavex.starcool

import android.os.Bundle
import androidx.navigation.NavDirections

class NotificationDirections private constructor() {
    companion object {
        fun openNotification(messageId: String? = null): NavDirections = OpenNotification(messageId)
    }

    private data class OpenNotification(val messageId: String? = null) : NavDirections {
        override val actionId: Int = R.id.openNotification

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The destination must read this exact key; a null messageId is stored as a null
                // value.
                result.putString("message_id", this.messageId)
                return result
            }
    }
}

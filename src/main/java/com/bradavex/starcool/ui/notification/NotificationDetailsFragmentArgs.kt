/*
 * Carries the optional message id for the notification details screen, moving it in and out of a
 * Bundle or SavedStateHandle under the single key "message_id". Both read paths fall back to null
 * when the key is absent, so a missing argument and an explicit null give equal instances.
 */
package com.bradavex.starcool.ui.notification

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NotificationDetailsFragmentArgs(
    val messageId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // putString also stores a null value, so the key is present after toBundle even when
        // messageId is null.
        result.putString("message_id", this.messageId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("message_id", this.messageId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationDetailsFragmentArgs {
            bundle.classLoader = NotificationDetailsFragmentArgs::class.java.classLoader
            val __messageId : String?
            if (bundle.containsKey("message_id")) {
                __messageId = bundle.getString("message_id")
            } else {
                __messageId = null
            }
            return NotificationDetailsFragmentArgs(__messageId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                NotificationDetailsFragmentArgs {
            val __messageId : String?
            if (savedStateHandle.contains("message_id")) {
                __messageId = savedStateHandle["message_id"]
            } else {
                __messageId = null
            }
            return NotificationDetailsFragmentArgs(__messageId)
        }
    }
}

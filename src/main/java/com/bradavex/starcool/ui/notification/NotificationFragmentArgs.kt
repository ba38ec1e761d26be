/*
 * Carries an optional message id between navigation destinations, converting it to and from a
 * Bundle or SavedStateHandle under the key "message_id". Writing always stores the key, even when
 * the id is null. Reading treats a missing key the same as a stored null, so a round trip keeps
 * the id and defaults to null.
 */
package com.bradavex.starcool.ui.notification

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NotificationFragmentArgs(
  val messageId: String? = null,
) : NavArgs {
  @SuppressWarnings("CheckResult")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("message_id", this.messageId)
    return result
  }

  @SuppressWarnings("CheckResult")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("message_id", this.messageId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NotificationFragmentArgs {
      // The class loader is set before any read, so the bundle unpacks its contents with this
      // class's loader.
      bundle.setClassLoader(NotificationFragmentArgs::class.java.classLoader)
      val __messageId : String?
      if (bundle.containsKey("message_id")) {
        __messageId = bundle.getString("message_id")
      } else {
        __messageId = null
      }
      return NotificationFragmentArgs(__messageId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NotificationFragmentArgs {
      val __messageId : String?
      if (savedStateHandle.contains("message_id")) {
        __messageId = savedStateHandle["message_id"]
      } else {
        __messageId = null
      }
      return NotificationFragmentArgs(__messageId)
    }
  }
}

/*
 * Builds NavDirections for the open_detail action carrying a single optional message id;
 * openDetail and actionToDetail are interchangeable.
 */
package com.bradavex.starcool

import android.os.Bundle
import androidx.navigation.NavDirections

class DetailDirections private constructor() {
    companion object {
        fun openDetail(messageId: String?): NavDirections = OpenDetail(messageId)

        fun actionToDetail(messageId: String?): NavDirections = OpenDetail(messageId)
    }

    private data class OpenDetail(val messageId: String?) : NavDirections {
        override val actionId: Int = R.id.open_detail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null messageId is still stored under message_id.
                result.putString("message_id", this.messageId)
                return result
            }
    }
}

/*
 * Builds NavDirections for the open_notification action carrying one optional string. All twenty
 * companion factories differ only in their parameter name. Each passes its argument unchanged into
 * OpenNotification, so whatever the parameter holds reaches the destination under the message_id
 * key.
 */
package com.bradavex.starcool

import android.os.Bundle
import androidx.navigation.NavDirections

class NotificationDirections private constructor() {
    companion object {
        /**
         * Called with no argument, every factory yields an OpenNotification whose message_id is
         * null, and calls with equal arguments return equal objects.
         */
        fun openNotification(messageId: String? = null): NavDirections = OpenNotification(messageId)

        fun toDirections(deepLink: String? = null): NavDirections = OpenNotification(deepLink)

        fun actionGlobalDestination(destination: String? = null): NavDirections = OpenNotification(destination)

        fun actionWithMessage(message: String? = null): NavDirections = OpenNotification(message)

        fun actionDashboardToDeepLink(uri: String? = null): NavDirections = OpenNotification(uri)

        fun toNotification(param1: String? = null): NavDirections = OpenNotification(param1)

        fun actionToRoute(route: String? = null): NavDirections = OpenNotification(route)

        fun actionToTroubleshootingFrom(fromCode: String? = null): NavDirections = OpenNotification(fromCode)

        fun actionWithSetPoints(completedDate: String? = null): NavDirections = OpenNotification(completedDate)

        fun actionToInstallerInputFragment(pair: String? = null): NavDirections = OpenNotification(pair)

        fun actionToDeepLink(url: String? = null): NavDirections = OpenNotification(url)

        fun openCategory(category: String? = null): NavDirections = OpenNotification(category)

        fun actionToMessage(messageId: String? = null): NavDirections = OpenNotification(messageId)

        fun actionToNotification(containerID: String? = null): NavDirections = OpenNotification(containerID)

        fun actionGlobalNotification(itemId: String? = null): NavDirections = OpenNotification(itemId)

        fun actionToolkit(shareLink: String? = null): NavDirections = OpenNotification(shareLink)

        fun actionToWarrantyLocation(deeplink: String? = null): NavDirections = OpenNotification(deeplink)

        fun routeTo(route: String? = null): NavDirections = OpenNotification(route)

        fun buildRoute(mac: String? = null): NavDirections = OpenNotification(mac)

        fun create(url: String? = null): NavDirections = OpenNotification(url)
    }

    /**
     * As a data class, equality and hashCode follow messageId only, since actionId is declared in
     * the body rather than the constructor.
     */
    private data class OpenNotification(val messageId: String? = null) : NavDirections {
        override val actionId: Int = R.id.open_notification

        /**
         * Built fresh on every read; a null messageId is still put under message_id.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("message_id", this.messageId)
                return result
            }
    }
}

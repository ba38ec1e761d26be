/*
 * Builds navigation actions from the connection progress screen. actionWithMessage delegates to
 * NotificationDirections. Both device-info factories create the same private
 * ConnectionProgressToDeviceInfo, so for the same flag they give equal directions with one action
 * id.
 */
package com.bradavex.starcool.ui.connectionprogress

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R

class ConnectionProgressFragmentDirections private constructor() {
    companion object {
        fun actionWithMessage(message: String? = null): NavDirections =
                NotificationDirections.actionWithMessage(message)

        fun actionToDeviceInfo(softwareUpdateSuccess: Boolean = false): NavDirections =
                ConnectionProgressToDeviceInfo(softwareUpdateSuccess)

        fun actionToDeviceInfoAfterFirmware(softwareUpdateSuccess: Boolean = false): NavDirections =
                ConnectionProgressToDeviceInfo(softwareUpdateSuccess)
    }

    /**
     * Equality comes from the data class, so two instances with the same flag compare equal.
     */
    private data class ConnectionProgressToDeviceInfo(
            val softwareUpdateSuccess: Boolean = false
    ): NavDirections  {
        override val actionId: Int = R.id.connection_progress_to_device_info
        /**
         * A new Bundle is built on each read, holding only the flag under "softwareUpdateSuccess".
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("softwareUpdateSuccess", this.softwareUpdateSuccess)
                return result
            }
    }
}

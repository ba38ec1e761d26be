/*
 * Runs firmware-update transfers on the Nordic DFU base service with debug output off. Taps on its
 * notification open NotificationActivity, and the foreground notification builder is left
 * unchanged.
 */
package com.bradavex.starcool.bluetooth

import android.app.Activity
import androidx.core.app.NotificationCompat
import com.bradavex.starcool.ui.NotificationActivity
import no.nordicsemi.android.dfu.DfuBaseService

class DFUService : DfuBaseService() {
    override fun isDebug(): Boolean = false

    override fun getNotificationTarget(): Class<out Activity>? = NotificationActivity::class.java

    override fun updateForegroundNotification(builder: NotificationCompat.Builder) {
        //do nothing
    }
}

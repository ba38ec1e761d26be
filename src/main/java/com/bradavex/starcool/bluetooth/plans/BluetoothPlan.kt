/*
 * Base for one Bluetooth exchange: attach sets the listener, then execute calls onConnected unless
 * cancel came first. Subclasses handle replies in onReply and report their result in
 * onDisconnected.
 */
package com.bradavex.starcool.bluetooth.plans

import com.bradavex.starcool.bluetooth.BluetoothManager
import com.bradavex.starcool.bluetooth.Container
import timber.log.Timber

abstract class BluetoothPlan {

    var cancelled: Boolean = false

    abstract val maxRetries: Int

    abstract val result: Any

    /**
     * Set by attach, which must run before cancel or execute, since the subclass hooks use it and
     * reading an unset lateinit throws.
     */
    protected lateinit var manager: BluetoothManager.ConnectionListener

    fun cancel() {
        this.cancelled = true
        this.onCanceled()
    }

    fun attach(manager: BluetoothManager.ConnectionListener) {
        this.manager = manager
    }

    fun execute() {
        if (cancelled) {
            onCanceled()
            Timber.i("$this Canceled, abort connection")
            return
        }

        Timber.i("Connected, $this")

        onConnected()
    }

    protected abstract fun onCanceled()

    protected abstract fun onConnected()

    abstract fun onDisconnected()

    abstract fun onReply(reply: Container.Response)

}

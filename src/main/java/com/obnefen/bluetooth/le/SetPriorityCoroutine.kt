/*
 * Requests a connection priority for a connected device. It maps the priority to a log label, then
 * looks up the device's GATT and gives up with a warning if none is stored. A refused request is
 * emitted as a GATT_ERROR state-change event. On Android versions below O, a timer then resets the
 * priority through the manager.
 */
package com.obnefen.bluetooth.le

import android.os.Build
import java.util.Timer
import java.util.TimerTask

internal class SetPriorityCoroutine(
    private val priority: ParcelableDevice.ConnectionPriority,
    private val manager: BluetoothManager,
    private val device: ParcelableDevice
) {
    suspend operator fun invoke() {
        val priorityText = when (priority) {
            ParcelableDevice.ConnectionPriority.High -> "high"
            ParcelableDevice.ConnectionPriority.Balanced -> "balanced"
            ParcelableDevice.ConnectionPriority.Low -> "low"
        }
        // The return inside also exits invoke, so the let block below runs only when a GATT
        // exists.
        manager.gatts[device].also {
            if (it == null) {
                manager.logWarning("Cannot set priority $priorityText for device: ${device.device.address} which is not connected.")
                return
            } else {
                manager.logDebug("Setting priority $priorityText for device: ${device.device.address}.")
            }
        }?.let { gatt ->
            if (!gatt.requestConnectionPriority(priority.value)) {
                // The code still goes on to the timer step after emitting this failure.
                manager.emitEvent(
                    BluetoothManager.BleFailure.StateChangeEvent(BluetoothManager.BleFailure.ErrorReason.ErrorCode.GATT_ERROR),
                    device
                )
            }

            // Below API 26, a one-shot Timer runs ConnectionPriorityTask after 100 ms. The finally
            // block cancels the timer so its thread ends even if the task throws.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        try {
                            ConnectionPriorityTask(manager, device).run()
                        } finally {
                            timer.cancel()
                        }
                    }
                }, 100)
            }
        }
    }

    /**
     * Resets the connection priority of the device after a short delay on older Android versions.
     */
    class ConnectionPriorityTask(
        private val manager: BluetoothManager,
        private val device: ParcelableDevice
    ) : TimerTask() {
        override fun run() {
            // This runs on the Timer's thread, not in the coroutine.
            manager.resetPriority(-1, device)
        }
    }
}

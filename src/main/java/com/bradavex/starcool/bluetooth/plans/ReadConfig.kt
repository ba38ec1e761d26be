package com.bradavex.starcool.bluetooth.plans

import com.bradavex.starcool.bluetooth.Container
import com.bradavex.starcool.bluetooth.decodeVoltage
import timber.log.Timber

/**
 * A [BluetoothPlan] that can be used to retrieve the CA/CO/RH reference values of the connected
 * container unit.
 */
class ReadConfig(private val completion: (Result) -> Unit) : BluetoothPlan() {
    override val maxRetries: Int = 3

    private var resultState: Result = Result.Pending

    /**
     * Only the Usda reply is used. Three of its blocks become volts through decodeVoltage, and usda4
     * is not read.
     */
    override fun onReply(reply: Container.Response) {
        when (reply) {
            is Container.Response.Usda -> {
                resultState = Result.Success(
                    reply.usda1.decodeVoltage(),
                    reply.usda2.decodeVoltage(),
                    reply.usda3.decodeVoltage()
                )
                // The plan ends on the first Usda reply, so completion receives Success. If the
                // link drops earlier, completion receives Running instead.
                manager.disconnect()
            }

            else -> {
                // ignore other results for this BluetoothPlan...
            }
        }
    }

    override fun onConnected() {
        // Running is set before sending, so a disconnect without a reply reports Running rather
        // than Pending.
        resultState = Result.Running
        manager.send(
            Container.Command.ExtendedUsda(
                byteArrayOf(0x00, 0x00),
                byteArrayOf(0x00, 0x00),
                byteArrayOf(0x00, 0x00),
                byteArrayOf(0x00, 0x00), 0x00
            )
        )
    }

    override fun onDisconnected() {
        completion(resultState)
        Timber.i("OnDisconnected with result: $resultState")
    }

    override fun onCanceled() {
        // Canceled is set before disconnecting so that onDisconnected passes it to completion.
        resultState = Result.Canceled
        // Disconnect...
        manager.disconnect()
        Timber.i("Canceled")
    }

    override val result: Any
        get() = resultState

    /**
     * Possible results for the relevant [BluetoothPlan].
     */
    sealed interface Result {
        /**
         * The initial state of the [BluetoothPlan].
         */
        object Pending : Result

        /**
         * The [BluetoothPlan] is currently running.
         */
        object Running : Result

        /**
         * The task was canceled by the caller.
         */
        object Canceled : Result

        /**
         * The current reference values were successfully retrieved.
         *
         * @property ca Current CA reference, in Volts.
         * @property co Current CO reference, in Volts.
         * @property rh Current RH reference, in Volts.
         */
        class Success(val ca: Double, val co: Double, val rh: Double) : Result
    }
}

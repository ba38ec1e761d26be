package com.bradavex.starcool.bluetooth.plans

import com.bradavex.starcool.bluetooth.Container
import timber.log.Timber

/**
 * A [BluetoothPlan] that can be used to send an ITI command to the connected container unit and
 * check its acknowledgement.
 */
class ItiPlan(
    private val completion: (Result) -> Unit,
    private val itiCommand: Container.ITICommand
) : BluetoothPlan() {
    override val maxRetries: Int = 1

    private var resultState: Result = Result.Initial

    override fun onReply(reply: Container.Response) {
        when (reply) {
            is Container.Response.StartITI -> {
                // Any acknowledgement ends the plan. The result is Matched only when the
                // acknowledged command equals the one sent, and Mismatch otherwise.
                resultState =
                    if (reply.itiCommand == itiCommand) Result.Matched else Result.Mismatch
                manager.disconnect()
            }

            else -> {
                // ignore other results for this BluetoothPlan...
            }
        }
    }


    override fun onConnected() {
        // Started is set before the command goes out. If the link drops with no acknowledgement,
        // completion receives Started.
        resultState = Result.Started
        manager.send(Container.Command.StartITI(itiCommand))
        Timber.i("Started ITI")
    }

    override fun onDisconnected() {
        completion(resultState)
        Timber.i("OnDisconnected with result: $resultState")
    }

    override fun onCanceled() {
        // Canceled is set before disconnecting so that onDisconnected reports it to completion.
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
        object Initial : Result

        /**
         * The [BluetoothPlan] has been started successfully.
         */
        object Started : Result

        /**
         * The acknowledged ITI command did not match the one that was sent.
         */
        object Mismatch : Result


        /**
         * The acknowledged ITI command matched the one that was sent.
         */
        object Matched : Result

        /**
         * The task was canceled by the caller.
         */
        object Canceled : Result
    }
}

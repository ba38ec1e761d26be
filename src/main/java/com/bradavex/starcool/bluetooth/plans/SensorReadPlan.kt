/*
 * Reads three USDA sensor voltages in one request and reports them when the link closes.
 * onConnected sends an ExtendedUsda command. The Usda reply is decoded with decodeVoltage and
 * stored as Success, or as NoData if any value is zero. The plan then disconnects, and
 * onDisconnected hands the state to completion.
 */
package com.bradavex.starcool.bluetooth.plans

import com.bradavex.starcool.bluetooth.Container.Command
import com.bradavex.starcool.bluetooth.Container.Response
import com.bradavex.starcool.bluetooth.decodeVoltage
import timber.log.Timber

@Suppress("MemberVisibilityCanBePrivate")
class SensorReadPlan(
    private val completion: (SensorReadResult) -> Unit
) : BluetoothPlan() {

    sealed interface SensorReadResult {
        object Canceled : SensorReadResult
        object Idle : SensorReadResult
        object NoData : SensorReadResult
        object Requesting : SensorReadResult
        data class Success(
            val usda1: Double,
            val usda2: Double,
            val usda3: Double,
        ) : SensorReadResult
    }

    /**
     * Idle until onConnected sets Requesting, so if onDisconnected runs before a Usda reply,
     * completion receives Requesting.
     */
    private var resultState: SensorReadResult = SensorReadResult.Idle

    override val result: Any
        get() = resultState

    override val maxRetries = 3

    override fun onDisconnected() {
        completion(resultState)

        Timber.i("OnDisconnected with result: $resultState")
    }

    override fun onReply(reply: Response) {
        // Other replies are ignored and leave the state unchanged.
        if (reply is Response.Usda) {
            val volt1 = reply.usda1.decodeVoltage()
            val volt2 = reply.usda2.decodeVoltage()
            val volt3 = reply.usda3.decodeVoltage()

            Timber.i("$volt1 - $volt2 - $volt3")

            // A zero reading on any sensor means no usable data
            resultState = if (volt1 == 0.0 || volt2 == 0.0 || volt3 == 0.0) {
                SensorReadResult.NoData
            } else {
                SensorReadResult.Success(
                    usda1 = volt1,
                    usda2 = volt2,
                    usda3 = volt3,
                )
            }

            // Disconnects whether the result is Success or NoData.
            manager.disconnect()
        }
    }

    override fun onCanceled() {
        resultState = SensorReadResult.Canceled
        manager.disconnect()

        Timber.i("Canceled")
    }

    override fun onConnected() {
        resultState = SensorReadResult.Requesting

        manager.send(
            Command.ExtendedUsda(
                byteArrayOf(0, 0),
                byteArrayOf(0, 0),
                byteArrayOf(0, 0),
                byteArrayOf(0, 0),
                supplyMax = 2
            )
        )
    }
}

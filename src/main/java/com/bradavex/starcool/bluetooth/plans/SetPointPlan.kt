/*
 * Applies humidity, temperature and extended set points in one connection and reports a single
 * outcome state. onConnected sends the commands in order, leaving out humidity and temperature
 * when a cold treatment is given. Each reply records its own failure and advances progress, and
 * the ChangeSetExt reply settles the final state and disconnects. onDisconnected then hands the
 * last state to completion. Progress here runs on a scale of 0 to 100.
 */
package com.bradavex.starcool.bluetooth.plans

import com.bradavex.starcool.bluetooth.Container
import timber.log.Timber

class SetPointPlan(
    val oxygenSetPoint: Double? = null,
    val carbonDioxideSetPoint: Double? = null,
    val temperatureSetPoint: Double,
    val humidity: Container.Humidity,
    val coldTreatment: Container.ColdTreatment? = null,
    val runningMode: Container.RunningMode,
    private val progress: (Double) -> Unit,
    val completion: (State) -> Unit,
) : BluetoothPlan() {

    sealed interface State {
        object CaSetPointFailed : State
        object CaCardSetPointFailed : State
        object StdSetPointFailed : State
        object AvPlusSetPointFailed : State
        object HumiditySetFailed : State
        object TemperatureSetFailed : State
        object Running : State
        object Cancelled : State
        object Idle : State
        object Completed : State
    }

    private var state: State = State.Idle

    override val maxRetries: Int
        get() = 1

    override val result: State
        get() = this.state

    override fun onConnected() {
        // Progress steps through 1, 3, 5 and 10 while commands are sent, then 40, 70 and 100 as
        // replies arrive.
        progress(1.0)
        state = State.Running
        // With a cold treatment, neither the humidity nor the temperature command is sent, so
        // only the ChangeSetExt reply is awaited.
        if (coldTreatment == null) {
            manager.send(Container.Command.ChangeSet(humidity))
        }
        progress(3.0)
        if (coldTreatment == null) {
            manager.send(Container.Command.SoftwareWrite(temperatureSetPoint))
        }
        progress(5.0)
        manager.send(Container.Command.ChangeSetExt(oxygenSetPoint, carbonDioxideSetPoint, runningMode, coldTreatment))
        progress(10.0)
    }

    override fun onReply(reply: Container.Response) {
        when(reply) {
            is Container.Response.ChangeSet -> {
                // A failed write only records the failure; progress still advances and the plan
                // keeps waiting for the remaining replies.
                if (!reply.isDataSet) {
                    state = State.HumiditySetFailed
                    Timber.e("Error Setting humidity")
                }
                progress(40.0)
            }

            is Container.Response.SoftwareWrite -> {
                if (!reply.isDataSet) {
                    state = State.TemperatureSetFailed
                    Timber.e("Error Setting Temperature")
                }
                progress(70.0)
            }

            is Container.Response.ChangeSetExt -> {
                // A set-point failure overrides any earlier humidity or temperature failure; CA
                // splits on whether a cold treatment was given.
                if (!reply.isAllSetPointsSet) {
                    // For example, CA with a cold treatment and a rejected set point gives
                    // CaCardSetPointFailed, and CA without one gives CaSetPointFailed.
                    state = when(runningMode) {
                        Container.RunningMode.CA -> if (coldTreatment != null) State.CaCardSetPointFailed else State.CaSetPointFailed
                        Container.RunningMode.STD -> State.StdSetPointFailed
                        Container.RunningMode.AVPLUS -> State.AvPlusSetPointFailed
                    }
                    Timber.e("Error when setting set points %s", Unit)
                } else if (state != State.HumiditySetFailed && state != State.TemperatureSetFailed) {
                    state = State.Completed
                }
                progress(100.0)
                // Disconnecting after the last expected reply leads to onDisconnected, which
                // delivers the final state.
                manager.disconnect()
            }

            else -> {}
        }
    }

    override fun onDisconnected() {
        completion(state)
        Timber.i("OnDisconnected with result: $state")
    }

    override fun onCanceled() {
        // Cancelled is stored before disconnecting so that the completion call in onDisconnected
        // reports it.
        state  = State.Cancelled
        manager.disconnect()
        Timber.i("Canceled")
    }
}

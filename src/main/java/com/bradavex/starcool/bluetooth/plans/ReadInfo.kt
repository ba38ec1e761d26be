/*
 * Reads a container unit's device information by sending a fixed burst of commands on connect and
 * collecting each reply type into its own nullable field, reporting a fixed progress percentage as
 * each reply arrives. The TripSummary reply acts as the final step: it combines the stored fields
 * with its own values into a Container.DeviceStatus. It then disconnects, and onDisconnected hands
 * the final Result to the completion callback. A successful read therefore needs every other reply
 * to arrive before TripSummary. Cancelling sets Canceled and disconnects through the same path.
 */
package com.bradavex.starcool.bluetooth.plans

import com.bradavex.starcool.bluetooth.Container
import timber.log.Timber

/**
 * A [BluetoothPlan] that can be used to read the device information of the connected container unit.
 */
class ReadInfo(
    private val completion: (Result) -> Unit,
    private val progress: (Double) -> Unit,
) : BluetoothPlan() {
    override val maxRetries: Int = 1

    /**
     * Each field starts null and is filled only by its matching reply. All of them are required by
     * the TripSummary branch. They are never cleared, so a repeated reply of the same type simply
     * overwrites the earlier value.
     */
    private var containerId: String? = null
    private var softwareVersion: ByteArray? = null
    private var flags: Byte? = null
    private var serialNumber: String? = null
    private var softwareRevision: ByteArray? = null
    private var supplyTemperature: Double? = null
    private var availableRunningModes: List<Container.RunningMode>? = null
    private var enabledItiRunningModes: List<Container.ITIRunningMode>? = null
    /**
     * Unlike its neighbours this field is public, so a non-null value set from outside also
     * satisfies the TripSummary check.
     */
    var coldTreatmentDuration: Int? = null
    private var treatmentLimit: Double? = null
    private var treatmentSetPoint: Double? = null
    private var newSetPoint: Double? = null
    private var itiStatus: Container.ITIStatus? = null
    private var usda1: ByteArray? = null
    private var usda2: ByteArray? = null
    private var usda3: ByteArray? = null
    private var usda4: ByteArray? = null
    /**
     * Moves from Pending to Running in onConnected, then to Success or Failure on TripSummary, or
     * to Canceled in onCanceled.
     */
    private var resultState: Result = Result.Pending
    /**
     * Nothing in this class adds to the list; the RetrieveITIStatus branch passes a sorted copy of
     * it into ITIStatus.
     */
    private val stepStatuses: MutableList<Container.ITIStepStatus> = mutableListOf()

    override fun onReply(reply: Container.Response) {
        when (reply) {
            is Container.Response.BlockZeroRead -> {
                // Each reply type reports a fixed value (22, 33, 44, 56, 67, 78, 89) when it
                // arrives. If replies arrive out of order, the reported progress can move
                // backwards.
                progress(22.0)
                containerId = reply.containerID
            }

            is Container.Response.HardwareRead -> {
                progress(33.0)
                serialNumber = reply.serialNumber
            }

            is Container.Response.FirmwareVersion -> {
                progress(44.0)
                // The firmware reply's major byte is stored as flags.
                flags = reply.major
                softwareVersion = reply.version
                softwareRevision = reply.revision
            }

            is Container.Response.LiveValuesRead -> {
                progress(56.0)
                supplyTemperature = reply.supplyTemp
            }

            is Container.Response.EquipmentRead -> {
                progress(67.0)
                availableRunningModes = reply.availableRunningModes
                enabledItiRunningModes = reply.enabledITIRunningModes
            }

            is Container.Response.RetrieveACTStatus -> {
                progress(78.0)
                coldTreatmentDuration = reply.duration
                treatmentLimit = reply.treatmentLimit
                newSetPoint = reply.newTemperatureSetPoint
                treatmentSetPoint = reply.temperatureSetPoint
            }

            is Container.Response.RetrieveITIStatus -> {
                progress(89.0)
                // The destructuring is positional and takes the reply's first five components.
                // Reordering the reply type's properties would silently shift these statuses.
                val (overallStatus, stdStatus, rhStatus, caStatus, crStatus) = reply
                // steps in ascending order of their step number
                val steps = stepStatuses.sortedBy { it.stepNumber }
                itiStatus = Container.ITIStatus(
                    overallStatus = overallStatus,
                    stdStatus = stdStatus,
                    rhStatus = rhStatus,
                    caStatus = caStatus,
                    crStatus = crStatus,
                    stepsStatus = steps
                )
            }

            is Container.Response.Usda -> {
                // Unlike the other replies, this one reports no progress.
                usda1 = reply.usda1
                usda2 = reply.usda2
                usda3 = reply.usda3
                usda4 = reply.usda4
            }

            is Container.Response.TripSummary -> {
                // Each stored value is unwrapped with a throwing elvis. The first missing one
                // aborts construction, and the catch turns it into Failure. For example, if
                // EquipmentRead never arrived, availableRunningModes is null, the result is
                // Failure and progress stays at its last value below 100. humidityActive is true
                // unless relativeHumidity is Off.
                try {
                    val deviceStatus = Container.DeviceStatus(
                        id = containerId ?: throw IllegalStateException(),
                        actualHumidity = reply.actualHumidity.toInt(),
                        tripStart = reply.latestTrip,
                        softwareVersion = softwareVersion ?: throw IllegalStateException(),
                        flags = flags ?: throw IllegalStateException(),
                        serialNumber = serialNumber ?: throw IllegalStateException(),
                        softwareRevision = softwareRevision ?: throw IllegalStateException(),
                        usda1 = usda1 ?: throw IllegalStateException(),
                        usda2 = usda2 ?: throw IllegalStateException(),
                        usda3 = usda3 ?: throw IllegalStateException(),
                        usda4 = usda4 ?: throw IllegalStateException(),
                        temperature = reply.temperature,
                        supplyTemperature = supplyTemperature ?: throw IllegalStateException(),
                        returnTemperature = reply.returnTemperature,
                        relativeHumidity = reply.relativeHumidity.value,
                        alarmCodes = reply.alarmCodes,
                        humidityActive = reply.relativeHumidity != Container.Humidity.Off,
                        oxygen = reply.oxygen,
                        actualOxygen = reply.actualOxygen,
                        co2 = reply.co2,
                        actualCo2 = reply.actualCo2,
                        runningMode = reply.runningMode,
                        availableRunningModes = availableRunningModes ?: throw IllegalStateException(),
                        enabledITIRunningModes = enabledItiRunningModes ?: throw IllegalStateException(),
                        coldTreatment = Container.ColdTreatment(
                            coldTreatmentDuration ?: throw IllegalStateException(),
                            treatmentLimit ?: throw IllegalStateException(),
                            treatmentSetPoint ?: throw IllegalStateException(),
                            newSetPoint ?: throw IllegalStateException()
                        ),
                        itiStatus = itiStatus ?: throw IllegalStateException(),
                    )
                    // 100 is reported only when DeviceStatus was built.
                    progress(100.0)
                    Timber.w("Oxygen : ${reply.oxygen}/Actual oxygen ${reply.actualOxygen}/Co2 : ${reply.co2}/Actual oxygen ${reply.actualCo2}")
                    resultState = Result.Success(deviceStatus)
                } catch (e: Exception) {
                    // One or more required records were not retrieved; set failure
                    resultState = Result.Failure
                }
                // Disconnect and complete when we receive the last data...
                manager.disconnect()
            }

            else -> {
                // no-op...
            }
        }
    }

    /**
     * Every command is queued back to back without waiting for any reply, and the progress calls
     * mark the send steps from 3 to 13. They skip 9, going straight from 8 to 10.
     */
    override fun onConnected() {
        progress(3.0) //3
        resultState = Result.Running
        manager.send(Container.Command.Idle)
        progress(4.0) //4
        manager.send(Container.Command.Abort)
        progress(5.0) //5
        manager.send(Container.Command.Stop)
        progress(6.0) //6
        manager.send(Container.Command.Clear)
        progress(7.0) //7
        manager.send(Container.Command.Start)
        progress(8.0) //8
        manager.send(Container.Command.Ping)
        progress(10.0) //10
        manager.send(Container.Command.Read)
        progress(11.0) //11
        // This is the same ExtendedUsda request that ReadConfig sends. Its Usda reply fills
        // usda1 to usda4, which TripSummary requires.
        manager.send(
            Container.Command.ExtendedUsda(
                byteArrayOf(0x00, 0x00),
                byteArrayOf(0x00, 0x00),
                byteArrayOf(0x00, 0x00),
                byteArrayOf(0x00, 0x00), 0x00
            )
        )
        progress(12.0) //12
        manager.send(Container.Command.Reset)
        progress(13.0) //13

    }

    /**
     * The completion runs on every disconnect with whatever state is current. If the link drops
     * before TripSummary arrives, it receives Running.
     */
    override fun onDisconnected() {
        completion(resultState)
        Timber.i("OnDisconnected with result: $resultState")
    }

    /**
     * The state is set before disconnecting so that the disconnect callback reports Canceled
     * rather than Running.
     */
    override fun onCanceled() {
        resultState = Result.Canceled
        // Disconnect...
        manager.disconnect()
        Timber.i("Canceled")
    }

    /**
     * Returns the same state that the completion receives, typed as Any.
     */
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
         * Not all of the required data could be read.
         */
        object Failure : Result

        /**
         * The task was canceled by the caller.
         */
        object Canceled : Result

        /**
         * The task completed successfully.
         *
         * @property info Information read from the container device.
         */
        data class Success(val info: Container.DeviceStatus) : Result
    }
}

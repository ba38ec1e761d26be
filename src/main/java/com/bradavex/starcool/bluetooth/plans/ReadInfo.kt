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
    override val priority: Int = 1

    private var serial: String? = null
    private var rawHeader: ByteArray? = null
    private var status: Byte? = null
    private var firmwareVersion: String? = null
    private var checksum: ByteArray? = null
    private var temperature: Double? = null
    private var readings: List<Container.RunningMode>? = null
    private var alarms: List<Container.ITIRunningMode>? = null
    var sampleCount: Int? = null
    private var voltage: Double? = null
    private var current: Double? = null
    private var power: Double? = null
    private var sensorInfo: Container.ITIStatus? = null
    private var dataBlockA: ByteArray? = null
    private var dataBlockB: ByteArray? = null
    private var dataBlockC: ByteArray? = null
    private var dataBlockD: ByteArray? = null
    /**
     * This is the value handed to completion on disconnect. It is Pending until onConnected sets
     * Running, and it stays Running if the link drops before TripSummary arrives.
     */
    private var resultState: Result = Result.Pending
    private val records: MutableList<Container.ITIStepStatus> = mutableListOf()

    /**
     * Only the replies listed here change state. Progress climbs from 22 to 89 as each record
     * arrives, and the Usda reply reports no progress.
     */
    override fun onReply(reply: Container.Response) {
        when (reply) {
            is Container.Response.BlockZeroRead -> {
                progress(22.0)
                serial = reply.containerID
            }

            is Container.Response.HardwareRead -> {
                progress(33.0)
                firmwareVersion = reply.serialNumber
            }

            is Container.Response.FirmwareVersion -> {
                progress(44.0)
                status = reply.major
                rawHeader = reply.version
                checksum = reply.revision
            }

            is Container.Response.LiveValuesRead -> {
                progress(56.0)
                temperature = reply.supplyTemp
            }

            is Container.Response.EquipmentRead -> {
                progress(67.0)
                readings = reply.availableRunningModes
                alarms = reply.enabledITIRunningModes
            }

            is Container.Response.RetrieveACTStatus -> {
                progress(78.0)
                sampleCount = reply.duration
                voltage = reply.treatmentLimit
                power = reply.newTemperatureSetPoint
                current = reply.temperatureSetPoint
            }

            is Container.Response.RetrieveITIStatus -> {
                progress(89.0)
                val (overallStatus, stdStatus, rhStatus, caStatus, crStatus) = reply
                // steps in ascending order of their step number
                val step = records.sortedBy { it.stepNumber }
                sensorInfo = Container.ITIStatus(
                    overallStatus = overallStatus,
                    stdStatus = stdStatus,
                    rhStatus = rhStatus,
                    caStatus = caStatus,
                    crStatus = crStatus,
                    stepsStatus = step
                )
            }

            is Container.Response.Usda -> {
                dataBlockA = reply.usda1
                dataBlockB = reply.usda2
                dataBlockC = reply.usda3
                dataBlockD = reply.usda4
            }

            is Container.Response.TripSummary -> {
                // TripSummary is the final reply. Every field it needs must already be filled by
                // earlier replies. Any missing one throws inside the try and turns the result into
                // Failure instead of Success.
                try {
                    // available is false only when the reported humidity is Off. alarmCodes is
                    // widened to Int.
                    val deviceStatus = Container.DeviceStatus(
                        id = serial ?: throw IllegalStateException(),
                        actualHumidity = reply.actualHumidity.toInt(),
                        tripStart = reply.latestTrip,
                        softwareVersion = rawHeader ?: throw IllegalStateException(),
                        flags = status ?: throw IllegalStateException(),
                        serialNumber = firmwareVersion ?: throw IllegalStateException(),
                        softwareRevision = checksum ?: throw IllegalStateException(),
                        usda1 = dataBlockA ?: throw IllegalStateException(),
                        usda2 = dataBlockB ?: throw IllegalStateException(),
                        usda3 = dataBlockC ?: throw IllegalStateException(),
                        usda4 = dataBlockD ?: throw IllegalStateException(),
                        temperature = reply.temperature,
                        supplyTemperature = temperature ?: throw IllegalStateException(),
                        returnTemperature = reply.returnTemperature,
                        relativeHumidity = reply.relativeHumidity.value,
                        alarmCodes = reply.alarmCodes,
                        humidityActive = reply.relativeHumidity != Container.Humidity.Off,
                        oxygen = reply.oxygen,
                        actualOxygen = reply.actualOxygen,
                        co2 = reply.co2,
                        actualCo2 = reply.actualCo2,
                        runningMode = reply.runningMode,
                        availableRunningModes = readings ?: throw IllegalStateException(),
                        enabledITIRunningModes = alarms ?: throw IllegalStateException(),
                        coldTreatment = Container.ColdTreatment(
                            sampleCount ?: throw IllegalStateException(),
                            voltage ?: throw IllegalStateException(),
                            current ?: throw IllegalStateException(),
                            power ?: throw IllegalStateException()
                        ),
                        itiStatus = sensorInfo ?: throw IllegalStateException(),
                    )
                    // 100 is reported only after every record resolved. On Failure, progress stays
                    // at the last value reached, at most 89.
                    progress(100.0)
                    Timber.w("Oxygen : ${reply.oxygen}/Actual oxygen ${reply.actualOxygen}/Co2 : ${reply.co2}/Actual oxygen ${reply.actualCo2}")
                    resultState = Result.Success(deviceStatus)
                } catch (e: Exception) {
                    // One or more required records were not retrieved; set failure
                    resultState = Result.Failure
                }
                // Disconnect and complete when we receive the last data...
                manager.onConnectionLost()
            }

            else -> {
                // no-op...
            }
        }
    }

    /**
     * Commands are queued in this fixed order. The progress values from 3 to 13 mark commands
     * sent, not replies received. Replies arrive later through onReply.
     */
    override fun onConnected() {
        progress(3.0) //3
        resultState = Result.Running
        manager.onConnectionChanged(Container.Command.Idle)
        progress(4.0) //4
        manager.onConnectionChanged(Container.Command.Abort)
        progress(5.0) //5
        manager.onConnectionChanged(Container.Command.Stop)
        progress(6.0) //6
        manager.onConnectionChanged(Container.Command.Clear)
        progress(7.0) //7
        manager.onConnectionChanged(Container.Command.Start)
        progress(8.0) //8
        manager.onConnectionChanged(Container.Command.Ping)
        progress(10.0) //10
        manager.onConnectionChanged(Container.Command.Read)
        progress(11.0) //11
        // This is the same ExtendedUsda request that ReadConfig sends. Its Usda reply fills
        // dataBlockA to dataBlockD, which TripSummary requires.
        manager.onConnectionChanged(
            Container.Command.ExtendedUsda(
                byteArrayOf(0x00, 0x00),
                byteArrayOf(0x00, 0x00),
                byteArrayOf(0x00, 0x00),
                byteArrayOf(0x00, 0x00), 0x00
            )
        )
        progress(12.0) //12
        manager.onConnectionChanged(Container.Command.Reset)
        progress(13.0) //13

    }

    /**
     * completion receives whatever resultState was last set, which can be Running if no
     * TripSummary was handled.
     */
    override fun onDisconnected() {
        completion(resultState)
        Timber.i("OnDisconnected with result: $resultState")
    }

    /**
     * Canceled is set before disconnecting so that onDisconnected reports it to completion.
     */
    override fun onCanceled() {
        resultState = Result.Canceled
        // Disconnect...
        manager.onConnectionLost()
        Timber.i("Canceled")
    }

    /**
     * The declared type is Any, so callers must cast to ReadInfo.Result.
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

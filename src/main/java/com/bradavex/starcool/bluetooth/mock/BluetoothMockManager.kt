/*
 * Simulates a Bluetooth modem link by answering each queued command with a canned Response that
 * reaches the attached plan after a timer delay, and simulates scanning with a flow of fake
 * devices. sendCommand queues a command and processNextCommand takes the head only while running
 * and not busy. It builds the reply and schedules a task that calls plan.onReply, clears busy and
 * pulls the next command, so replies arrive one at a time in queue order. connect must come first
 * because plan is lateinit and running starts false. Counters such as blockIndex, frameIndex,
 * statusIndex and downloadOffset persist between commands, so repeated commands give advancing or
 * cycling replies.
 */
package com.bradavex.starcool.bluetooth.mock

import com.bradavex.starcool.bluetooth.ModemDevice
import com.bradavex.starcool.bluetooth.BluetoothManager
import com.bradavex.starcool.bluetooth.Container
import com.bradavex.starcool.bluetooth.Container.Response
import com.bradavex.starcool.bluetooth.Container.State
import com.bradavex.starcool.bluetooth.plans.BluetoothPlan
import com.bradavex.starcool.bluetooth.le.BluetoothModemManager
import com.bradavex.starcool.bluetooth.resizeBytes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.parcelize.Parcelize
import java.util.LinkedList
import java.util.Date
import java.util.Queue
import java.util.Timer
import java.util.TimerTask

/**
 * An implementation of [BluetoothManager] that generates mock data.
 */
class BluetoothMockManager(
    private val tickMillis: Long = 100L
) : BluetoothManager, BluetoothManager.ConnectionListener {
    /**
     * True from the moment a command is taken until its reply task has run, or until a Cancel is
     * handled, so at most one reply is pending.
     */
    private var busy = false
    /**
     * Set by connect and cleared by disconnect; while false, sendCommand still queues commands but
     * nothing is answered.
     */
    private var running = false
    /**
     * Reset to 0 by PrepareLogData and raised by each RetrieveLogData; it is the block number
     * reported in BlockRead.
     */
    private var blockIndex = 0
    /**
     * Running byte count for WriteBlock, reset to 0 by every ChangeMode.
     */
    private var downloadOffset = 0
    private var scanTask: TimerTask? = null
    private var responseTask: TimerTask? = null
    /**
     * Assigned only in connect; disconnect, cancel or a reply before the first connect would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var plan: BluetoothPlan
    /**
     * Only stored and returned through setDfuCallback and getDfuCallback.
     */
    private var scanListener: BluetoothModemManager.DfuCallback? = null

    private val startDate = Date(946684800000L)
    private val serialNumber = "S00700ID010M2021"
    private val deviceId = "MOCK0000010"
    private val revision = byteArrayOf(0xFF.toByte(), 0xFF.toByte())
    private val version = "#361".toByteArray()
    /**
     * Echoed as the alarm list of every TripSummary.
     */
    private val alarmCodes = listOf(101, 401, 402)
    /**
     * Number of fake devices each scan emits, named "Mocked device 1" to "Mocked device 7".
     */
    private val deviceCount = 7

    /**
     * A var because connect cancels the old Timer and makes a new one, since a cancelled Timer
     * cannot schedule again; every reply task runs on this timer's single thread.
     */
    private var timer = Timer()
    /**
     * FIFO of commands waiting for a reply, guarded by its own monitor.
     */
    private val commandQueue: Queue<Container.Command> = LinkedList()

    /**
     * If a reply is already pending, processNextCommand returns at once and this command waits
     * until the reply task pulls it.
     */
    override fun sendCommand(command: Container.Command) {
        synchronized(commandQueue) {
            commandQueue.add(command)
        }

        processNextCommand()
    }

    private fun processNextCommand() {
        if (!running) {
            return
        }

        // The head is only peeked until busy is claimed, so a caller that loses the busy check
        // leaves the command queued for the reply chain to take.
        val command = synchronized(commandQueue) {
            commandQueue.peek() ?: return

            synchronized(busy) {
                if (busy) {
                    return
                }

                busy = true
            }

            commandQueue.remove()
        }

        // Default delay of two ticks, 200 ms with the default tickMillis of 100; some cases below
        // override it.
        var additionalDelay = tickMillis * 2
        val response = when (command) {
            is Container.Command.Cancel -> {
                // No reply is sent and processNextCommand is not called, so any commands still
                // queued wait for the next sendCommand.
                synchronized(busy) {
                    busy = false
                }
                return
            }
            is Container.Command.Poll -> Response.ReadDongleVersion(
                "1.0"
            )
            is Container.Command.SetBaudRate -> Response.BaudRateSet(
                command.rate
            )
            is Container.Command.ChangeSystemSetup -> Response.Ack
            is Container.Command.WriteBytes -> Response.RawRead(
                command.bytes
            )
            Container.Command.Idle -> Response.BlockZeroRead(
                deviceId
            )
            Container.Command.Stop -> Response.HardwareRead(
                serialNumber
            )
            Container.Command.Abort -> Response.FirmwareVersion(
                revision,
                version,
                0,
                0
            )
            // Uses the frame of the last ExtendedUsda; before the first one, frameIndex is -1 and
            // the first frame is used.
            Container.Command.Reset -> Response.TripSummary(
                startDate = startDate,
                alarmCodes = alarmCodes,
                cargoSetPointA = frames[maxOf(frameIndex, 0)],
                cargoSetPointB = frames[maxOf(frameIndex, 0)],

                compressorStartA = frames[maxOf(frameIndex, 0)],
                compressorStartB = frames[maxOf(frameIndex, 0)],

                minA = tempA,
                maxA = tempB,
                minHumidity = relativeHumidity,
                maxHumidity = tempC,
                minSupply = tempD,
                maxSupply = tempE,
                minReturn = tempF,
                maxReturn = tempG,
                savedArdSet = runningMode
            )
            is Container.Command.PrepareLogData -> {
                // Restarts numbering so the next RetrieveLogData reports block 1.
                blockIndex = 0
                Response.LogBlockCount(
                    batchSize
                )
            }
            is Container.Command.RetrieveLogData -> {
                // One fifth of a tick, 20 ms at the default tickMillis.
                additionalDelay = tickMillis / 5
                // Pre-increment makes blocks 1-based; the last flag is true only when blockIndex
                // equals batchSize, so block 50 of 50 is last and a 51st request reports false.
                ++blockIndex
                Response.BlockRead(
                    blockIndex,
                    batchSize,
                    ByteArray(0).resizeBytes(256),
                    batchSize == blockIndex
                )
            }
            is Container.Command.ExtendedUsda -> {
                // Fifty ticks, 5000 ms at the default tickMillis.
                additionalDelay = tickMillis * 50
                ++frameIndex
                // Cycles 0..4: starting from -1, five requests give indices 0,1,2,3,4 and the
                // sixth gives 0 again.
                frameIndex %= frames.size

                Response.Usda(
                    frames[frameIndex],
                    frames[frameIndex],
                    frames[frameIndex],
                    frames[frameIndex]
                )
            }
            is Container.Command.WriteBlock -> {
                // Integer division gives 1 ms at the default tickMillis and 0 for any tickMillis
                // below 100.
                additionalDelay = tickMillis / 100
                val offset = downloadOffset
                // The reply carries the offset before this block; blocks of 200 and 50 bytes give
                // offsets 0 and 128, leaving downloadOffset at 178.
                downloadOffset += 128.coerceAtMost(command.block.size)

                Response.FlashLoad(offset)
            }
            is Container.Command.ChangeMode -> {
                // Every mode change restarts offsets at 0, so a new download reports from the
                // start.
                downloadOffset = 0

                Response.ModeChange(
                    when (command.mode) {
                        is Container.DownloadStep.Prepare -> State.ControllerReadyToFlash
                        is Container.DownloadStep.Complete -> State.DownloadComplete
                        is Container.DownloadStep.Download -> State.Ready
                    }
                )
            }
            Container.Command.Start -> Response.EquipmentRead(
                availableRunningModes,
                enabledItiRunningModes
            )
            Container.Command.Clear -> Response.LiveValuesRead(
                supplyTemp
            )
            Container.Command.Ping -> Response.RetrieveACTStatus(
                sampleCount = sampleCount,
                treatmentLimit = treatmentLimit,
                currentTemperatureSetPoint = temperatureSetPoint,
                questionablePrintingTemperature = newTemperatureSetPoint
            )
            is Container.Command.Read -> {
                // Starts at -1, so the first Read returns the first TestStatus value, then
                // advances and wraps over all values.
                statusIndex += 1
                statusIndex %= Container.TestStatus.values().size
                Response.RetrieveITIStatus(
                    Container.TestStatus.values()[statusIndex],
                    std = stdStatus,
                    rh = passedStatus,
                    ca = reservedStatus,
                    cr = defaultStepStatus
                )
            }
            is Container.Command.ChangeSetExt -> Response.SetExtChange(
                allSetPointsSet
            )
            is Container.Command.ChangeSet -> Response.SetChange(
                true,
                defaultHumidity()
            )
            is Container.Command.SoftwareWrite -> Response.SoftwareWriteAck(
                true,
                DEFAULT_TEMPERATURE
            )
            is Container.Command.RetrieveITIStepStatusFirst -> Response.RetrieveITIStepStatus(
                firstSteps,
                10
            )
            is Container.Command.RetrieveITIStepStatusSecond -> Response.RetrieveITIStepStatus(
                secondSteps,
                10
            )
            is Container.Command.StartITI -> Response.StartITIAck(
                command.itiCommand
            )
        }

        // deliver the reply after the delay, then continue with the next queued command
        val task = object : TimerTask() {
            override fun run() {
                // The plan sees the reply before busy is released; the recursive call then takes
                // the next command on the timer thread.
                plan.onReply(response)
                synchronized(busy) {
                    busy = false
                }
                processNextCommand()
            }
        }
        timer.schedule(task, additionalDelay)
        // Kept so disconnect can cancel a reply that has not been delivered yet.
        responseTask = task
    }

    /**
     * Parcelable fake device whose RSSI can be changed after creation through setRssi.
     */
    @Parcelize
    class MockDevice(
        private val name: String = "Mocked device",
        private var rssi: Int = 1000
    ) : ModemDevice {
        override fun getName(): String = name
        override fun getRssi(): Int = rssi
        override fun setRssi(value: Int) {
            rssi = value
        }
    }

    private suspend fun generateMockModems(): Flow<MockDevice> = flow {
        repeat(deviceCount) {
            // Blocks the IO thread for one second per device, so a full scan takes about seven
            // seconds. The flow is cold, so each scan or scanByName call produces a fresh set
            // with new random RSSI values in -127..126.
            Thread.sleep(1000)
            emit(MockDevice("Mocked device ${it + 1}", (-127..126).random()))
        }
    }

    /**
     * running is cleared first so that a reply task finishing now finds processNextCommand
     * stopped; TimerTask.cancel does not stop a task that is already running, so one reply can
     * still arrive.
     */
    override fun disconnect() {
        running = false
        synchronized(commandQueue) {
            commandQueue.clear()
        }
        responseTask?.cancel()
        // busy is reset after onDisconnected, so a later connect starts with no reply pending.
        plan.onDisconnected()
        synchronized(commandQueue) {
            busy = false
        }
    }

    /**
     * Runs the plan on the timer thread once the connect delay has passed.
     */
    private class ExecutePlanTask(private val plan: BluetoothPlan) : TimerTask() {
        override fun run() {
            plan.execute()
        }
    }

    override fun connect(plan: BluetoothPlan, modem: ModemDevice) {
        // The plan is attached before running is set, and the old timer is cancelled to drop any
        // reply task scheduled under the previous connection.
        this.plan = plan
        plan.attach(this)
        running = true
        timer.cancel()
        timer = Timer().apply {
            // The plan starts after ten ticks, 1000 ms at the default tickMillis.
            schedule(ExecutePlanTask(plan), 10 * tickMillis)
        }
    }

    /**
     * Scans run on the IO dispatcher, so found and stopped are invoked on an IO thread rather than
     * on the caller's thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Case-sensitive substring match on the name: filter "device 3" yields only "Mocked device 3",
     * and stopped is called after all seven devices have been generated.
     */
    override fun scanByName(
        filter: String,
        found: (ModemDevice) -> Unit,
        stopped: () -> Unit
    ) {
        scope.launch {
            generateMockModems()
                .filter { it.getName().contains(filter) }
                .collect { found(it) }
            stopped()
        }
    }

    override fun setDfuCallback(listener: BluetoothModemManager.DfuCallback?) {
        scanListener = listener
    }

    override fun getDfuCallback(): BluetoothModemManager.DfuCallback? = scanListener

    override fun stopScan() {
        scanTask?.cancel()
    }

    private val enabled = true

    /**
     * Reports all seven devices unfiltered, then calls stopped.
     */
    override fun scan(
        found: (ModemDevice) -> Unit,
        stopped: () -> Unit
    ) {
        scope.launch {
            generateMockModems()
                .collect { found(it) }
            stopped()
        }
    }

    /**
     * Reported as questionablePrintingTemperature in Ping replies and exposed through
     * temperatureSetPointValue.
     */
    private var newTemperatureSetPoint = 20.0

    var temperatureSetPointValue
        get() = newTemperatureSetPoint
        set(value) {
            newTemperatureSetPoint = value
        }

    /**
     * Only delegates to the plan; the command queue and any pending reply are left as they are.
     */
    override fun cancel() {
        plan.cancel()
    }

    override val isEnabled: Boolean
        get() = enabled

    // Mocked document data

    private val frames = listOf(
        byteArrayOf(0x01, 0xF4.toByte()),
        byteArrayOf(0x00, 0x64),
        byteArrayOf(0x00, 0x50),
        byteArrayOf(0x00, 0x1E),
        byteArrayOf(0x00, 0x1C)
    )

    private var frameIndex = -1

    /**
     * Public and read each time a reply is built, so changes show up in the next Ping reply.
     */
    var sampleCount = 50
    var treatmentLimit = 40.0
    var temperatureSetPoint = 30.0

    /**
     * These eight values fill TripSummary as minA, maxA, minHumidity, maxHumidity, minSupply,
     * maxSupply, minReturn and maxReturn, in that order.
     */
    private val tempA = 26.012
    private val tempB = 26.012
    private val relativeHumidity = Container.Humidity.On(50)
    private val tempC = 50.0
    private val tempD = 20.12345
    private val tempE = 50.12345
    private val tempF = 70.12345
    private val tempG = 10.12345

    /**
     * Serves both as the block count from PrepareLogData and as the index of the block flagged
     * last.
     */
    private val batchSize = 50
    private var statusIndex = -1
    private val failedStatus = Container.TestStatus.FAILED
    private val stdStatus = failedStatus
    private val passedStatus = Container.TestStatus.PASSED
    private val reservedStatus = Container.TestStatus.RESERVED
    private val defaultStepStatus = passedStatus

    private val allSetPointsSet = true

    /**
     * Nineteen step statuses returned in this unsorted order by RetrieveITIStepStatusFirst; only
     * step 4000 carries stdStatus, which is FAILED.
     */
    private val firstSteps = listOf(
        Container.ITIStepStatus(
            step = 1000,
            status = defaultStepStatus,
            retry = 803
        ),
        Container.ITIStepStatus(
            step = 2000,
            status = defaultStepStatus,
            retry = null
        ),
        Container.ITIStepStatus(
            step = 2300,
            status = defaultStepStatus,
            retry = null
        ),
        Container.ITIStepStatus(
            step = 3000,
            status = defaultStepStatus,
            retry = null
        ),
        Container.ITIStepStatus(
            step = 4000,
            status = stdStatus,
            retry = 100
        ),
        Container.ITIStepStatus(
            step = 5000,
            status = defaultStepStatus,
            retry = 111
        ),
        Container.ITIStepStatus(
            step = 6000,
            status = defaultStepStatus,
            retry = null
        ),
        Container.ITIStepStatus(
            step = 8000,
            status = defaultStepStatus,
            retry = null
        ),
        Container.ITIStepStatus(
            step = 8100,
            status = defaultStepStatus,
            retry = null
        ),
        Container.ITIStepStatus(
            step = 12000,
            status = defaultStepStatus,
            retry = null
        ),
        Container.ITIStepStatus(
            step = 11000,
            status = defaultStepStatus,
            retry = null
        ),
        Container.ITIStepStatus(
            step = 9000,
            status = defaultStepStatus,
            retry = null
        ),
        Container.ITIStepStatus(
            step = 7000,
            status = defaultStepStatus,
            retry = null
        ),
        Container.ITIStepStatus(
            step = 9100,
            status = defaultStepStatus,
            retry = null
        ),
        Container.ITIStepStatus(
            step = 9200,
            status = defaultStepStatus,
            retry = null
        ),
        Container.ITIStepStatus(
            step = 1100,
            status = defaultStepStatus,
            retry = null
        ),
        Container.ITIStepStatus(
            step = 1200,
            status = defaultStepStatus,
            retry = null
        ),
        Container.ITIStepStatus(
            step = 1300,
            status = defaultStepStatus,
            retry = null
        ),
        Container.ITIStepStatus(
            step = 1400,
            status = defaultStepStatus,
            retry = null
        )
    )
    /**
     * Four step statuses for RetrieveITIStepStatusSecond, the first three FAILED with retry codes.
     */
    private val secondSteps = listOf(
        Container.ITIStepStatus(
            step = 7200,
            status = stdStatus,
            retry = 803
        ),
        Container.ITIStepStatus(
            step = 300,
            status = stdStatus,
            retry = 111
        ),
        Container.ITIStepStatus(
            step = 9000,
            status = stdStatus,
            retry = 812
        ),
        Container.ITIStepStatus(
            step = 12000,
            status = defaultStepStatus,
            retry = null
        )
    )
    private val runningMode = Container.RunningMode.CA
    /**
     * Start replies with these lists; the saved mode in TripSummary is the first entry, CA.
     */
    private val availableRunningModes = arrayListOf(runningMode, Container.RunningMode.AVPLUS)
    private val enabledItiRunningModes = arrayListOf(
        Container.ITIRunningMode.STD,
        Container.ITIRunningMode.RH,
        Container.ITIRunningMode.CA,
        Container.ITIRunningMode.CR
    )
    /**
     * The single value sent back for Clear as LiveValuesRead.
     */
    private val supplyTemp = 26.012

    companion object {
        const val DEFAULT_TEMPERATURE = 26.0
        private val DEFAULT_HUMIDITY = Container.Humidity.On(50)
        /**
         * Returns the same instance on every call; ChangeSet replies with it, and SoftwareWrite
         * echoes DEFAULT_TEMPERATURE.
         */
        fun defaultHumidity() = DEFAULT_HUMIDITY
    }
}

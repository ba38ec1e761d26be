/*
 * Manages a BLE link to a modem: it scans for devices by advertised name prefix, connects no
 * sooner than two seconds after the last reset, and exchanges telegrams through a single serial
 * command queue. send appends commands to commandQueue, and drive writes the head command to the
 * receive characteristic and arms a timeout. A reply notified on the transmit characteristic
 * removes that head, clears busy and drives the next command. Until a RawRead reply completes the
 * handshake, replies are handled here; after that they go to the active plan. A version reply can
 * instead start a firmware update through dfuManager, and while it runs, disconnect and failure
 * events are ignored.
 */
package com.bradavex.starcool.bluetooth.le

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.bradavex.starcool.bluetooth.ModemDevice
import com.bradavex.starcool.bluetooth.BluetoothManager
import com.bradavex.starcool.bluetooth.Container
import com.bradavex.starcool.bluetooth.Telegram
import com.bradavex.starcool.bluetooth.plans.BluetoothPlan
import com.bradavex.starcool.bluetooth.plans.ReadInfo
import com.bradavex.starcool.util.Analytics
import com.bradavex.starcool.util.CrashlyticsErrorReporter
import com.obnefen.bluetooth.le.BluetoothGattConnection
import com.obnefen.bluetooth.le.BluetoothManager.BleFailure
import com.obnefen.bluetooth.le.BluetoothManager.ConnectCallback
import com.obnefen.bluetooth.le.BluetoothManager.ScanCallbackListener
import com.obnefen.bluetooth.le.ParcelableDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import timber.log.Timber
import java.util.Date
import java.util.LinkedList
import java.util.Queue
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlin.math.max

/**
 * Holds one active plan and at most one pending plan. The flags connecting, connected,
 * handshakeDone, busy and dfuInProgress, together with connection, decide which events are acted
 * on. Work runs on the Timer thread, the main-dispatcher scope and the threads the obnefen manager
 * calls back on. Only commandQueue and the busy updates in drive and the release paths are guarded
 * by locks.
 */
class BluetoothModemManager(
    private val bluetoothManager: com.obnefen.bluetooth.le.BluetoothManager,
    private val dfuManager: DfuManager,
    private val analytics: Analytics
) : BluetoothManager, BluetoothManager.ConnectionListener {

    companion object {
        /**
         * Found in onConnected and stored as transmitCharacteristic. Notifications from it carry
         * the modem's replies.
         */
        private val RX_UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E")
        /**
         * Found in onConnected and stored as receiveCharacteristic. drive writes every encoded
         * command to it.
         */
        private val TX_UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E")

        /**
         * Default name prefix for scan, matched case-insensitively against the advertised name.
         */
        private const val DEVICE_NAME = "star cool"
        /**
         * Name prefix scanned for before the firmware update is started on the matching device.
         */
        private const val DFU_TARGET_NAME = "DfuTarg"

        /**
         * Minimum gap between the last resetState and the next GATT connect. For example, connect
         * called 500 ms after a reset waits another 1500 ms.
         */
        private const val TIMEOUT_MS = 2000L

        /**
         * Limit on handshake restarts. The first five undecodable replies or timeouts before
         * RawRead restart the handshake, and the sixth disconnects.
         */
        private const val MAX_RETRY_ATTEMPTS = 5
    }

    /**
     * Set through setDfuCallback and invoked only from the update listener installed in
     * onCharacteristicRead.
     */
    interface DfuCallback {
        fun onCancelled()
        fun onFinished()
        fun onProgress(progress: Int)
    }

    /**
     * Pairs a plan with the modem it runs against. It is used for both the active plan and the one
     * saved while a connect is in flight.
     */
    data class ModemPlan(
        val plan: BluetoothPlan,
        val modem: ModemDevice
    )

    /**
     * Built only after both characteristics are found in onConnected. drive and disconnect treat
     * its absence as having no link.
     */
    private class ModemConnection(
        val connection: BluetoothGattConnection,
        val transmitCharacteristic: BluetoothGattCharacteristic,
        val receiveCharacteristic: BluetoothGattCharacteristic
    )

    /**
     * Wraps a scan result as a Parcelable ModemDevice. The JvmName annotations keep the generated
     * property accessors from clashing with the getName, getRssi and setRssi overrides.
     */
    @Parcelize
    data class BluetoothModem(
        @get:JvmName("modemName") val name: String,
        val device: BluetoothDevice,
        @get:JvmName("modemRssi") @set:JvmName("modemRssi") var rssi: Int
    ) : ModemDevice {
        override fun getName() = name

        override fun getRssi() = rssi

        override fun setRssi(rssi: Int) {
            this.rssi = rssi
        }

        override fun describeContents() = 0

        /**
         * The write order (name, device, rssi) must match the read order in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeParcelable(device, flags)
            dest.writeInt(rssi)
        }

        companion object CREATOR : Parcelable.Creator<BluetoothModem> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel) = BluetoothModem(
                source.readString()!!,
                source.readParcelable(BluetoothDevice::class.java.classLoader)!!,
                source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<BluetoothModem>(size)
        }

        // The signal strength is not part of a modem's identity
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as BluetoothModem
            return name == other.name && device == other.device
        }

        /**
         * Like equals, this leaves out rssi, so setRssi does not change the hash of an instance
         * already held in a hash-based collection.
         */
        override fun hashCode(): Int = name.hashCode() * 31 + device.hashCode()
    }

    /**
     * drive and the start of the firmware update run as coroutines on the main dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * FIFO of outgoing commands. The head stays in place while it is in flight and is removed only
     * when a reply arrives, so a timeout retry resends the same command.
     */
    private val commandQueue: Queue<Container.Command> = LinkedList()
    /**
     * A single Timer thread runs delayed connects, command timeouts and the update's scan
     * watchdog.
     */
    private val timer = Timer()

    /**
     * Assigned only when connect receives a BluetoothModem. The listener and timeout tasks read it
     * without checking, whereas cancel checks isInitialized first.
     */
    private lateinit var activePlan: ModemPlan
    /**
     * A plan that arrived while connecting. onConnected drops the new link if this is set, and
     * onDisconnected then connects it and clears it.
     */
    private var pendingPlan: ModemPlan? = null
    /**
     * The most recently scheduled command timeout. It is cancelled by any reply, descriptor write,
     * disconnect or failure.
     */
    private var connectTimeoutTask: TimerTask? = null
    /**
     * Replays the caller's last scan or scanByName request. It is invoked again right after the
     * firmware update starts.
     */
    private var restartScan: (() -> Unit)? = null
    private var dfuWatchdogTask: TimerTask? = null
    private var connection: ModemConnection? = null

    /**
     * True from the moment drive starts writing a command until its reply is handled or a retry
     * path releases it. While it is true, drive writes nothing else.
     */
    private var busy = false
    private var connected = false
    private var connecting = false
    /**
     * Set by the first RawRead reply. Before that, replies steer the handshake; after it, they go
     * to activePlan.
     */
    private var handshakeDone = false
    private var dfuInProgress = false

    private var retryCount = 0
    /**
     * The epoch value makes the first connect's delay negative, so it is clamped to zero and the
     * connect starts at once.
     */
    private var lastConnectAttempt = Date(0)
    private var callback: DfuCallback? = null

    /**
     * Registered on the GATT connection in onConnected, before notifications are enabled.
     */
    private inner class BluetoothConnectionListener : BluetoothGattConnection.GattEventListener {
        /**
         * Returning early during an update leaves both the manager state and the plan untouched by
         * the drop.
         */
        override fun onDisconnected(connection: BluetoothGattConnection, status: Int) {
            cancelConnectTimeout()

            if (dfuInProgress) {
                return
            }

            // resetState clears connecting and connected, so the pending plan's connect below
            // schedules a new link instead of being saved as pending again.
            dfuManager.reset()
            resetState()

            activePlan.plan.onDisconnected()

            val modemPlan = pendingPlan
            if (modemPlan != null) {
                connect(modemPlan.plan, modemPlan.modem)
                pendingPlan = null
            }
        }

        /**
         * Only MTU values above 12 lead to a high-priority request. If no connection is stored
         * yet, it only logs.
         */
        override fun onMtuChanged(mtu: Int) {
            if (mtu > 12) {
                val gattConnection = connection?.connection
                if (gattConnection != null) {
                    bluetoothManager.requestConnectionPriority(
                        ParcelableDevice.ConnectionPriority.High,
                        gattConnection
                    )
                    return
                }
                Timber.w("Wanted to set priority, but no connection was found.")
            }
        }

        /**
         * Handles data from the transmit characteristic only. Reads of other characteristics are
         * ignored without touching the queue or the timeout.
         */
        override fun onCharacteristicRead(characteristic: BluetoothGattCharacteristic, data: ByteArray) {
            if (characteristic.uuid != connection?.transmitCharacteristic?.uuid) {
                return
            }
            cancelConnectTimeout()
            // The head is removed before decoding, so even undecodable data consumes the command
            // it answers.
            synchronized(commandQueue) {
                if (commandQueue.isNotEmpty()) {
                    commandQueue.remove()
                }
            }

            // On undecodable data before the handshake, retryCount 1 to 5 restart it. For example,
            // the sixth garbled reply makes retryCount 6, which is more than 5, so the link is
            // dropped. After the handshake, any garbled reply disconnects at once.
            val telegram = Telegram.decode(data)
            if (telegram == null) {
                Timber.w("Received data that could not be understood as a telegram.")
                Timber.d("Unrecognized data: ${Base64.encodeToString(data, Base64.NO_WRAP)}")
                retryCount++
                if (handshakeDone) {
                    Timber.w("Received garbled data. Attempting to disconnect...")
                } else if (retryCount <= MAX_RETRY_ATTEMPTS) {
                    Timber.i("Received data that could not be understood as a telegram while connecting. Retry attempt #$retryCount...")
                    // This path returns before the busy release at the end because
                    // clearQueueAndReset releases busy itself.
                    clearQueueAndReset()
                    return
                } else {
                    Timber.w("Timed out. Attempting to disconnect...")
                }

                disconnect()
                return
            }

            // The version check comes before the handshakeDone branch, so a version reply never
            // reaches plan.onReply. Without a ReadInfo plan and an available update, the handshake
            // continues with WriteBytes.
            if (telegram is Container.Response.ReadDongleVersion) {
                Timber.i("Connected dongle version: ${telegram.version}")
                if (activePlan.plan is ReadInfo && dfuManager.isUpdateAvailable(telegram.version)) {
                    // Set before anything else so that link drops and failures during the update
                    // are ignored by the listener.
                    dfuInProgress = true

                    // drive arms no timeout for Cancel, so this command is neither retried nor
                    // able to trigger a timeout disconnect.
                    send(Container.Command.Cancel)

                    dfuManager.callback = (object : ScanListener {
                        override fun onProgressChanged(
                            deviceAddress: String,
                            progress: Int,
                            speed: Float,
                            avgSpeed: Float,
                            currentPart: Int,
                            partsTotal: Int
                        ) {
                            callback?.onProgress(progress)
                            Timber.e("DFU progress $progress%% for device  with mac address $deviceAddress,parts : $currentPart/$partsTotal, average speed : $avgSpeed")
                        }

                        override fun onStateChanged(deviceAddress: String, dfuState: DfuState) {
                            when {
                                // Failed is logged as a failed update and Aborted as a canceled
                                // one. Both clear the update flags and either reconnect the same
                                // plan or disconnect, depending on the plan's result.
                                dfuState is DfuState.Aborted || dfuState == DfuState.Failed -> {
                                    dfuInProgress = false
                                    connected = false

                                    callback?.onFinished()

                                    val exception =
                                        Throwable("Dongle update from ${telegram.version} to ${dfuManager.softwareInfo?.version} failed")
                                    CrashlyticsErrorReporter().report(exception)
                                    Timber.e(exception)

                                    // Reconnecting goes through connect, so it is delayed until
                                    // two seconds after the last resetState.
                                    if (activePlan.plan.result != ReadInfo.Result.Canceled) {
                                        connect(activePlan.plan, activePlan.modem)
                                    } else {
                                        disconnect()
                                        activePlan.plan.onDisconnected()
                                    }

                                    analytics.logEvent(
                                        Analytics.AnalyticsEvent.Dashboard(
                                            Analytics.ContainerAction.DongleSoftwareUpdate(
                                                telegram.version,
                                                dfuManager.softwareInfo?.version ?: "0.0",
                                                if (dfuState is DfuState.Failed) Analytics.ContainerAction.UpdateStatus.Failed
                                                    else Analytics.ContainerAction.UpdateStatus.Canceled
                                            )
                                        )
                                    )
                                }

                                // A completed update logs success before notifying the callback,
                                // then reconnects or disconnects by the same rule as the failure
                                // path.
                                dfuState == DfuState.Completed -> {
                                    dfuInProgress = false
                                    connected = false

                                    analytics.logEvent(
                                        Analytics.AnalyticsEvent.Dashboard(
                                            Analytics.ContainerAction.DongleSoftwareUpdate(
                                                telegram.version,
                                                dfuManager.softwareInfo?.version ?: "0.0",
                                                Analytics.ContainerAction.UpdateStatus.Success
                                            )
                                        )
                                    )

                                    callback?.onFinished()

                                    if (activePlan.plan.result != ReadInfo.Result.Canceled) {
                                        connect(activePlan.plan, activePlan.modem)
                                    } else {
                                        disconnect()
                                        activePlan.plan.onDisconnected()
                                    }
                                }

                                dfuState is DfuState.Started -> callback?.onCancelled()
                            }
                        }

                    })

                    startScan(
                        filter = DFU_TARGET_NAME,
                        found = {
                            val modem = it as BluetoothModem
                            scope.launch {
                                // The scan is stopped before the device is handed to the updater.
                                stopScan()

                                dfuManager.startDFU(modem.device)
                                restartScan?.invoke()

                                // Stop scanning for the DFU target shortly after the update has started
                                val watchdogTask = object : TimerTask() {
                                    override fun run() {
                                        stopScan()
                                    }
                                }
                                // 3000 ms after the update starts, whatever scan is running then
                                // is stopped, including the one restartScan just started. A scan
                                // failure cancels this task.
                                timer.schedule(watchdogTask, 3000)
                                dfuWatchdogTask = watchdogTask
                            }
                        },
                        stopped = {}
                    )
                } else {
                    // Without an update, WriteBytes continues the handshake, and a later RawRead
                    // reply completes it.
                    send(Container.Command.WriteBytes())
                }
            } else if (handshakeDone) {
                activePlan.plan.onReply(telegram)
            } else if (telegram is Container.Response.RawRead) {
                // The first RawRead reply completes the handshake and starts the plan through
                // execute.
                handshakeDone = true

                activePlan.plan.execute()
            }

            // retryCount is reset only after the handshake, so handshake retries add up across
            // restarts until RawRead arrives.
            if (handshakeDone) {
                retryCount = 0
            }

            // busy is released under the manager lock, and drive then sends the next queued head,
            // if any.
            synchronized(this@BluetoothModemManager) {
                busy = false
            }

            drive()
        }

        override fun onCharacteristicWritten(characteristic: BluetoothGattCharacteristic) = Unit

        /**
         * This is the event that starts the exchange after setCharacteristicNotification in
         * onConnected. The baud rate is set low, then the modem is polled.
         */
        override fun onDescriptorWritten(characteristic: BluetoothGattCharacteristic) {
            if (characteristic.uuid != connection?.transmitCharacteristic?.uuid) {
                return
            }
            cancelConnectTimeout()
            send(Container.Command.SetBaudRate(Container.BaudRate.Low))
            send(Container.Command.Poll)
        }

        /**
         * Failures during an update are ignored, as in onDisconnected.
         */
        override fun onFailure(failure: BleFailure) {
            cancelConnectTimeout()

            if (dfuInProgress) {
                return
            }

            // Any of the five failure kinds carrying NotConnectedCode counts as a lost link.
            // DisconnectEvent and UnknownError never set this flag.
            var notConnected = false

            when (failure) {
                is BleFailure.StateChangeEvent -> if (failure.reason == BleFailure.ErrorReason.NotConnectedCode) {
                    notConnected = true
                }
                is BleFailure.ServiceError -> if (failure.reason == BleFailure.ErrorReason.NotConnectedCode) {
                    notConnected = true
                }
                is BleFailure.ReadError -> if (failure.reason == BleFailure.ErrorReason.NotConnectedCode) {
                    notConnected = true
                }
                is BleFailure.WriteError -> if (failure.reason == BleFailure.ErrorReason.NotConnectedCode) {
                    notConnected = true
                }
                is BleFailure.GattError -> if (failure.reason == BleFailure.ErrorReason.NotConnectedCode) {
                    notConnected = true
                }
                is BleFailure.DisconnectEvent, is BleFailure.UnknownError -> {}
            }

            // A not-connected error always resets and reports a disconnect. Any other error while
            // connected goes through disconnect instead.
            if (notConnected) {
                Timber.w("Received a not connected error. Informing listeners...")
            } else if (connected) {
                disconnect()
                return
            }

            // Reached for a not-connected error, or for any failure while no link is up. In both
            // cases the plan is told at once, without waiting for a disconnect event.
            resetState()
            activePlan.plan.onDisconnected()
        }
    }

    private val connectionListener: BluetoothConnectionListener = BluetoothConnectionListener()

    private fun cancelConnectTimeout() {
        connectTimeoutTask?.cancel()
    }

    /**
     * Returns without writing if there is no connection, the queue is empty or busy is already
     * set. Otherwise it sets busy, optionally raises the link priority, arms the head command's
     * timeout and writes the encoded telegram.
     */
    private fun drive() = scope.launch {
        val connection = connection
        if (connection == null) {
            Timber.w("Attempted to drive the queue, but no connection was found. Action ignored.")
            return@launch
        }

        // peek rather than remove: the head is removed only when its reply arrives.
        val command = synchronized(commandQueue) { commandQueue.peek() } ?: return@launch
        synchronized(this@BluetoothModemManager) {
            if (busy) return@launch
            busy = true
        }

        if (command is Container.Command.SetBaudRate && command.rate == Container.BaudRate.High) {
            // Send connection parameters to establish high speed transfer
            bluetoothManager.requestConnectionPriority(ParcelableDevice.ConnectionPriority.High, connection.connection)
        }

        val telegram = Telegram.encode(command)
        if (command !is Container.Command.Cancel) {
            scheduleConnectTimeout(command.timeout)
        }

        bluetoothManager.write(telegram, connection.receiveCharacteristic, connection.connection)
    }

    /**
     * Clears link and queue state but keeps activePlan, pendingPlan, dfuInProgress and
     * restartScan. The new timestamp sets the earliest time of the next connect.
     */
    private fun resetState() {
        retryCount = 0
        connection = null
        synchronized(commandQueue) {
            commandQueue.clear()
        }

        busy = false
        connected = false
        connecting = false
        handshakeDone = false

        lastConnectAttempt = Date()
    }

    /**
     * Because timeouts never remove the head, this resends the same command.
     */
    private fun releaseAndDrive() {
        synchronized(this) {
            busy = false
        }
        drive()
    }

    /**
     * Restarts the handshake from scratch: it drops every queued command, frees busy and sends
     * WriteBytes.
     */
    private fun clearQueueAndReset() {
        synchronized(commandQueue) {
            commandQueue.clear()
        }
        synchronized(this) {
            busy = false
        }
        send(Container.Command.WriteBytes())
    }

    /**
     * The platform scan runs with no filters. Matching is done in onScanResult by case-insensitive
     * prefix, so, for example, an advertised "Star Cool 12" matches "star cool".
     */
    private fun startScan(
        filter: String,
        found: (ModemDevice) -> Unit,
        stopped: () -> Unit
    ) {
        // A running scan is stopped first.
        if (bluetoothManager.isScanning) {
            stopScan()
        }

        val scanCallback = object : ScanCallbackListener {
            // A scan failure cancels the update watchdog and tells the caller the scan stopped.
            override fun onScanFailed(failure: BleFailure) {
                dfuWatchdogTask?.cancel()
                stopped.invoke()
            }

            override fun onScanResult(scanResult: ScanResult) {
                // Results without a scan record or an advertised name are dropped.
                val scanRecord = scanResult.scanRecord ?: return
                val deviceName = scanRecord.deviceName ?: return

                if (!deviceName.startsWith(filter, true)) {
                    return
                }

                val device = scanResult.device
                val rssi = scanResult.rssi

                // Each matching result builds a new BluetoothModem, so found can be called many
                // times for the same device.
                found.invoke(BluetoothModem(deviceName, device, rssi))
            }
        }

        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        bluetoothManager.startScan(emptyList(), scanSettings.build(), scanCallback)
    }

    /**
     * Runs on the Timer thread after the command's own timeout, unless a reply or an event cancels
     * it first.
     */
    private fun scheduleConnectTimeout(timeout: Long) {
        val task = object : TimerTask() {
            override fun run() {
                // Before RawRead, timeouts 1 to 5 restart the handshake and the 6th disconnects.
                // After it, the same head command is resent until retryCount exceeds the plan's
                // maxRetries, then the link is dropped.
                retryCount++

                if (handshakeDone) {
                    if (retryCount <= activePlan.plan.maxRetries) {
                        Timber.w("Timed out. Command retry attempt #$retryCount...")
                        releaseAndDrive()
                        return
                    }
                }

                if (handshakeDone || retryCount > MAX_RETRY_ATTEMPTS) {
                    Timber.w("Timed out. Attempting to disconnect...")
                    disconnect()
                    return
                }

                Timber.i("Connection timed out. Retry attempt #$retryCount...")
                clearQueueAndReset()
            }
        }

        timer.schedule(task, timeout)
        connectTimeoutTask = task
    }

    override fun isEnabled(): Boolean = bluetoothManager.adapter.isEnabled

    /**
     * Cancelling only flags the plan and leaves the link up. During an update it also asks the
     * updater to abort, and the listener in onCharacteristicRead handles the resulting state.
     */
    override fun cancel() {
        if (this::activePlan.isInitialized) {
            if (!activePlan.plan.cancelled) {
                activePlan.plan.cancel()
                Timber.w("Canceled ${activePlan.plan}")
            }
        }

        if (dfuInProgress) {
            dfuManager.abort()
        }
    }

    /**
     * Callable from any thread: the append is locked, and drive runs on the main scope.
     */
    override fun send(command: Container.Command) {
        synchronized(commandQueue) {
            commandQueue.add(command)
        }

        drive()
    }

    /**
     * With a link, this only asks for the disconnect; the reset happens in onDisconnected. Without
     * one, state is reset at once and the plan is not notified.
     */
    override fun disconnect() {
        val modemConnection = connection
        if (modemConnection == null) {
            Timber.w("Attempted to disconnect, but no connection was found.")
            resetState()
            return
        }
        bluetoothManager.disconnect(modemConnection.connection)
    }

    /**
     * If a connect is in flight, the plan is saved as pending. If a link is up, the plan is told
     * it is disconnected. A BluetoothModem gets a fresh delayed connect, and any other ModemDevice
     * is rejected through onDisconnected.
     */
    override fun connect(plan: BluetoothPlan, modem: ModemDevice) {
        // Example: the last reset at 10,000 ms and now at 11,200 ms give a delta of 800, so the
        // connect waits 800 ms. At 13,000 ms the delta is -1000, which clamps to 0.
        val delta = lastConnectAttempt.time + TIMEOUT_MS - Date().time
        val connectIn = max(delta, 0L)

        // Attached before any branch, so plans that are saved or rejected are attached too.
        plan.attach(this)

        if (connecting) {
            Timber.w("Saving pending plan for later")
            // Only one pending plan is kept, and a later one replaces an earlier one.
            pendingPlan = ModemPlan(plan, modem)
            return
        }

        if (connected) {
            plan.onDisconnected()
        } else {
            if (modem is BluetoothModem) {
                plan.cancelled = false
                activePlan = ModemPlan(plan, modem)
                // resetState runs after connectIn is computed, so its new timestamp delays only
                // later attempts, not this one.
                resetState()

                val listener = object : ConnectCallback {
                    override fun onConnected(connection: BluetoothGattConnection, services: List<BluetoothGattService>) {
                        val characteristics = mutableListOf<BluetoothGattCharacteristic>()
                        for (service in services) {
                            characteristics.addAll(service.characteristics)
                        }

                        this@BluetoothModemManager.connecting = false
                        Timber.w("Not connecting")

                        // connection is not set yet, so disconnect here takes its no-connection
                        // path and only resets state.
                        val transmitCharacteristic = characteristics.firstOrNull { it.uuid == RX_UUID }
                            ?: run {
                                disconnect()
                                return
                            }

                        val receiveCharacteristic = characteristics.firstOrNull { it.uuid == TX_UUID }
                            ?: run {
                                disconnect()
                                return
                            }

                        this@BluetoothModemManager.connected = true
                        this@BluetoothModemManager.connection = ModemConnection(connection, transmitCharacteristic, receiveCharacteristic)

                        // If another plan arrived while connecting, this link is disconnected
                        // instead of being used.
                        if (pendingPlan != null) {
                            Timber.w("Revert connection - and use pending plan instead")
                            disconnect()
                            return
                        }

                        receiveCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                        transmitCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE

                        // The listener is added before notifications are enabled, so the
                        // descriptor-write event that starts the handshake reaches it.
                        bluetoothManager.addEventListener(connection, connectionListener)
                        bluetoothManager.setCharacteristicNotification(true, transmitCharacteristic, connection)
                    }

                    // A failed connect tells only the plan passed here and clears connecting, so
                    // later connect calls are no longer saved as pending.
                    override fun onFailure(failure: BleFailure) {
                        plan.onDisconnected()

                        connecting = false
                        Timber.w("Disconnected")
                    }
                }

                // Set before the delayed connect is scheduled, so calls to connect during the
                // delay become the pending plan.
                connecting = true
                Timber.w("Connecting")

                val timerTask = object : TimerTask() {
                    override fun run() {
                        bluetoothManager.connect(modem.device, listener)
                    }
                }
                timer.schedule(timerTask, connectIn)
            } else {
                plan.onDisconnected()
            }
        }
    }

    override fun scanByName(
        filter: String,
        found: (ModemDevice) -> Unit,
        stopped: () -> Unit
    ) {
        // Saved so that the update flow can repeat this exact scan after the updater takes the
        // device.
        restartScan = { startScan(filter, found, stopped) }
        restartScan!!.invoke()
    }

    override fun setDfuCallback(callback: DfuCallback?) {
        this.callback = callback
    }

    override fun getDfuCallback(): DfuCallback? {
        return this.callback
    }

    /**
     * Exceptions from stopping a scan are ignored, so the watchdog and startScan can call this
     * whether or not a scan is running.
     */
    override fun stopScan() {
        try {
            bluetoothManager.stopScan()
        } catch (_: Exception) {
        }
    }

    override fun scan(found: (ModemDevice) -> Unit, stopped: () -> Unit) {
        // Uses the default device-name prefix, saved in restartScan like scanByName.
        restartScan = { startScan(DEVICE_NAME, found, stopped) }
        restartScan!!.invoke()
    }
}

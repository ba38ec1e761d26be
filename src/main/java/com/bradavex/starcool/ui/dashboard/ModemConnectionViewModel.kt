package com.bradavex.starcool.ui.dashboard

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.ModemDevice
import com.bradavex.starcool.bluetooth.BluetoothManager
import com.bradavex.starcool.bluetooth.Container
import com.bradavex.starcool.bluetooth.le.BluetoothModemManager
import com.bradavex.starcool.bluetooth.softwareRevisionText
import com.bradavex.starcool.bluetooth.softwareVersionText
import com.bradavex.starcool.bluetooth.plans.SensorReadPlan
import com.bradavex.starcool.bluetooth.plans.ReadConfig
import com.bradavex.starcool.bluetooth.plans.FileDownloadPlan
import com.bradavex.starcool.bluetooth.plans.ItiPlan
import com.bradavex.starcool.bluetooth.plans.FirmwareUpdatePlan
import com.bradavex.starcool.bluetooth.plans.ReadInfo
import com.bradavex.starcool.bluetooth.plans.ReadITIValues
import com.bradavex.starcool.bluetooth.plans.SetPointPlan
import com.bradavex.starcool.bluetooth.Container.ColdTreatment
import com.bradavex.starcool.bluetooth.Container.DeviceStatus
import com.bradavex.starcool.bluetooth.Container.ITICommand
import com.bradavex.starcool.bluetooth.Container.LogQuery
import com.bradavex.starcool.data.AlarmRepository
import com.bradavex.starcool.data.ConnectionSessionRepository
import com.bradavex.starcool.data.FirmwareRepository
import com.bradavex.starcool.data.MediaFileStorage
import com.bradavex.starcool.model.AlarmType
import com.bradavex.starcool.model.ConnectionHistory
import com.bradavex.starcool.ui.ContentRenderingEngine
import com.bradavex.starcool.ui.scanner.ModemUiElement
import com.bradavex.starcool.ui.scanner.ScanState
import com.bradavex.starcool.ui.deviceinfo.DeviceRefreshCallback
import com.bradavex.starcool.ui.setpoints.SetPoints
import com.bradavex.starcool.util.Analytics
import com.bradavex.starcool.util.SingleLiveEvent
import java.io.File
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * Central ViewModel for the Dashboard screen.
 * Orchestrates Bluetooth modem connection, container data reading,
 * alarm filtering, ITI control, firmware updates, and datalog downloads.
 */
class ModemConnectionViewModel(
    internal val manager: BluetoothManager,
    internal val connectionSessionRepository: ConnectionSessionRepository,
    internal val datalogAndPicturesRepository: MediaFileStorage,
    private val firmwareRepository: FirmwareRepository,
    internal val alarmsRepository: AlarmRepository,
    internal val contentRenderingEngine: ContentRenderingEngine,
    internal val analytics: Analytics
) : ViewModel() {
    // Firmware minimum versions for various feature capabilities
    companion object {
        const val MIN_DATALOG_FIRMWARE_VERSION = 355 // Versions up to this one can't read the datalog in the newer way
        const val FULL_FIRMWARE_VERSION = 361 // Full feature set
        const val LIMITED_FIRMWARE_VERSION = 358 // Limited feature set
    }

    sealed interface NavigationEvent {
        data class Navigate(val destination: Int) : NavigationEvent
        object Dismiss : NavigationEvent
    }

    /**
     * Every state except Empty carries the plan's result, so Error holds the failing result, not
     * an exception.
     */
    sealed class UiState<out T> {
        /**
         * Initial state before any task has started.
         */
        class Empty<out T> : UiState<T>()

        /**
         * Loading state while we connect and execute the task.
         */
        class Loading<out T>(val value: T) : UiState<T>()

        /**
         * Success state after task executed.
         */
        class Success<out T>(val value: T) : UiState<T>()

        /**
         * Error state when task failed.
         */
        class Error<out T>(val value: T) : UiState<T>()
    }

    // Live data for observing the connected modem
    private val mutableConnectedModem = SingleLiveEvent<ModemDevice>()
    internal val mutableTitleResId = MutableLiveData<Int?>()
    internal val mutableStatusResId = MutableLiveData<Int?>()
    internal val mutableProgress = MutableLiveData<Double?>()
    /**
     * Models the state of the connection with the last used Modem.
     */
    private val mutableConnectionState = SingleLiveEvent<UiState<ReadInfo.Result>>()
    /**
     * Stored connection histories of previously used modems.
     */
    internal val mutableHistoryList = MutableLiveData<List<ConnectionHistory>>()
    /**
     * Task Progress for downloading datalogs.
     */
    private val mutableDatalogState = SingleLiveEvent<UiState<FileDownloadPlan.FileDownloadResult>>()
    /**
     * All the available alarms for a specific type of container.
     */
    private val mutableItems = MutableLiveData<List<ContainerAlarm>>()
    /**
     * The selected Alarms layout from ALL the available ones.
     */
    internal val mutableFilteredItems = SingleLiveEvent<List<ContainerAlarm>>()
    /**
     * Task Progress for the firmware update.
     */
    internal val mutableFirmwareUpdateState = SingleLiveEvent<UiState<FirmwareUpdatePlan.State>>()
    /**
     * Task Progress for running the ITI.
     */
    internal val mutableItiState = SingleLiveEvent<UiState<ItiPlan.Result>>()
    /**
     * Task Progress for calibrating the container sensors.
     */
    internal val mutableCalibrationState = SingleLiveEvent<UiState<SensorReadPlan.SensorReadResult>>()
    /**
     * Task Progress for reading the USDA data.
     */
    internal val mutableReadUsdaState = SingleLiveEvent<UiState<ReadConfig.Result>>()
    /**
     * Task Progress for updating the SetPoints.
     */
    private val mutableSetPointsState = SingleLiveEvent<UiState<SetPointPlan.State>>()
    /**
     * Task Progress for reading the ITI status; device info and the ITI status screen both observe it.
     */
    private val mutableReadItiStatusState = MutableLiveData<UiState<ReadITIValues.ItiReadResult>>()
    /**
     * Whether the current BLE operation has been canceled.
     */
    internal val canceledFlag = AtomicBoolean(true)
    /**
     * Polls the ITI Status continuously
     */
    private var continuousItiJob: Job? = null

    // Available BLE modems discovered during scan
    var modems: MutableList<ModemUiElement> = ArrayList()
    // Currently connected BLE modem
    var connectedModem: ModemDevice? = null
        private set
    // Currently selected connection history record
    private var currentHistory: ConnectionHistory? = null
    // Pending file name
    private var pendingFileName: String? = null
    // Set points to write to the container
    private var setPoints: SetPoints.SetPointData? = null
    // Query parameters for datalog download
    private var datalogQuery: LogQuery? = null
    // Selected file name for display
    private var selectedFileName: String? = null

    val itiReadState = mutableReadItiStatusState

    val calibrationState = mutableCalibrationState
    val setPointsState = mutableSetPointsState

    val startItiState = mutableItiState

    val firmwareUpdateState = mutableFirmwareUpdateState

    val connectionState = mutableConnectionState

    val readUsdaState = mutableReadUsdaState

    val datalogState = mutableDatalogState

    /**
     * All the currently filtered items available for this container.
     */
    val items: LiveData<List<ContainerAlarm>> = mutableItems

    val historyList: LiveData<List<ConnectionHistory>> = mutableHistoryList

    val filteredItems = mutableFilteredItems

    val titleResId: LiveData<Int?> = mutableTitleResId

    val statusResId: LiveData<Int?> = mutableStatusResId

    val progress: LiveData<Double?> = mutableProgress

    val modemLive = mutableConnectedModem

    /**
     * If true the app should validate whether the set points the user has requested match the set points
     * the script is currently configured with.
     */
    var shouldValidateSetPoints = false

    var lastKnownUiId = -1

    private var readInfoJob: Job? = null

    // Time the last read info started
    private var connectionStartTime = Date()

    /**
     * Do we have some items to show in the Adapter?
     */
    val hasItems: Boolean
        get() {
            // A list that is not loaded yet counts as having no items.
            return items.value?.isNotEmpty() ?: false
        }

    /**
     * Is the modem connected to this device?
     */
    val isConnected: Boolean
        get() {
            // True as soon as a modem is selected, before its info has been read.
            return connectedModem != null
        }

    /**
     * Checks whether the provided [modem] exists in the History of recently connected modems.
     * @param modem to be checked in the list of recent connections.
     */
    fun isModemInHistory(modem: ModemDevice): Boolean {
        // No loaded history counts as not present.
        val history = mutableHistoryList.value ?: return false
        // BLE modems are matched by MAC address, any other device by its name. Both are compared
        // against the stored macAddress.
        val address = when (modem) {
            is BluetoothModemManager.BluetoothModem -> modem.device.address
            else -> modem.name
        }
        return history.any { address == it.macAddress }
    }

    /**
     * Called once when the next modem gets selected.
     */
    private var modemConnectedCallback: (ModemDevice) -> Unit = {}

    fun beginCalibrateSensor() = viewModelScope.launch {
        canceledFlag.compareAndSet(true, false)
        Timber.d("uncanceled sensor calibration")

        // With no modem the coroutine just returns. A connection state that is not a successful
        // read throws inside the coroutine, not to the caller.
        val modem = connectedModem ?: return@launch

        when (val connectionState = connectionState.value) {
            is UiState.Success -> {
                when (connectionState.value) {
                    is ReadInfo.Result.Success -> {
                        manager.connect(
                            SensorReadPlan(PlanStateObserver(this@ModemConnectionViewModel)),
                            modem,
                        )
                    }
                    else -> throw IllegalStateException("Beginning to Calibrate sensors while not connected is only possible with faulty UI!")
                }
            }
            else -> throw IllegalStateException("Beginning to update the Calibrate sensors while not connected is only possible with faulty UI!")
        }
    }

    /**
     * Reads the ITI status of the connected container.
     */
    fun readItiStatus() {
        canceledFlag.compareAndSet(true, false)
        Timber.d("uncanceled read iti status")

        // Runs on the caller's thread, so the exceptions below reach the caller directly.
        val modem = connectedModem ?: return

        when (val connectionState = connectionState.value) {
            is UiState.Success -> {
                when (connectionState.value) {
                    is ReadInfo.Result.Success -> {
                        val callback: (ReadITIValues.ItiReadResult) -> Unit = { result ->
                            if (result is ReadITIValues.ItiReadResult.Success) {
                                // The history is refreshed with the read status before the success
                                // state is published, so observers see the updated history.
                                currentHistory?.let { history ->
                                    val updatedHistory = connectionSessionRepository.withConnectionStatus(history, result.itiStatusOverview)
                                    selectHistory(updatedHistory)
                                }
                                mutableReadItiStatusState.value = UiState.Success(result)
                            } else {
                                mutableReadItiStatusState.value = UiState.Error(result)
                            }
                        }
                        manager.connect(ReadITIValues(callback), modem)
                    }
                    else -> throw IllegalStateException("Beginning to iti status while not connected is only possible with faulty UI!")
                }
            }
            else -> throw IllegalStateException("Beginning to read iti status while not connected is only possible with faulty UI!")
        }
    }

    fun readInfo(modem: ModemDevice, callback: (ReadInfo.Result) -> Unit) {
        canceledFlag.compareAndSet(true, false)
        Timber.d("uncanceled readinfo")
        connectionStartTime = Date()
        mutableTitleResId.value = R.string.connecting
        // Goes through finishReadInfo so analytics and the flag reset happen around the caller's
        // callback.
        val internalCallback: (ReadInfo.Result) -> Unit = { result ->
            finishReadInfo(result, callback)
        }
        manager.connect(ReadInfo(internalCallback, {}), modem)
    }

    /**
     * Connects to the given or last selected modem and reads its info,
     * reporting the result through [onResultNav].
     * @param onResultNav - navigation callback.
     */
    fun connectModemWithTimeout(onResultNav: (UiState<ReadInfo.Result>) -> Unit, timeoutMillis: Long = 0L, modem: ModemDevice? = null) {
        // Falls back to the last selected modem. With neither, the caller gets an Error wrapping
        // Pending and nothing is scanned.
        val target = modem ?: mutableConnectedModem.value ?: run {
            onResultNav(UiState.Error(ReadInfo.Result.Pending))
            return
        }

        // Clears the title as well, so only the status and progress show while connecting.
        clearProgressState()
        mutableStatusResId.value = R.string.connecting
        mutableProgress.value = null

        manager.setDfuCallback(object : BluetoothModemManager.DfuCallback {
            override fun onFinished() {
                mutableStatusResId.value = R.string.dfu_wizard_connected
            }

            override fun onProgress(percent: Int) {
                // A percentage from 0 to 100. Null stands for an unknown progress while
                // connecting.
                mutableProgress.value = percent.toDouble()
            }

            override fun onCancelled() {
                mutableProgress.value = null
                mutableStatusResId.value = R.string.connecting
            }
        })

        // The job is kept so that cancelOperation can cancel it.
        readInfoJob = viewModelScope.launch(block = ReadInfoTask(timeoutMillis, this, target, onResultNav))
    }

    /**
     * Logs a successful read, forwards the result and marks the operation as canceled.
     */
    private fun finishReadInfo(result: ReadInfo.Result, callback: (ReadInfo.Result) -> Unit) {
        if (result is ReadInfo.Result.Success) {
            val seconds = (Date().time - connectionStartTime.time) / 1000

            val info = result.info
            analytics.logEvent(
                Analytics.AnalyticsEvent.Dashboard(
                Analytics.ContainerAction.Connected(info.id, seconds.toInt()))
            )
            Timber.d("Info read from container: $info")
        }

        callback(result)

        // Sets the flag back after the callback, so a later cancelOperation does not cancel the
        // finished read info job.
        canceledFlag.compareAndSet(false, true)
        Timber.d("canceled readinfo, result $result")
    }

    fun beginReadUsda() = viewModelScope.launch {
        canceledFlag.compareAndSet(true, false)
        Timber.d("uncanceled read usda")

        val modem = connectedModem ?: return@launch
        when (val state = connectionState.value) {
            is UiState.Success -> {
                when (state.value) {
                    is ReadInfo.Result.Success -> {
                        manager.connect(
                            ReadConfig(ResultStateObserver(this@ModemConnectionViewModel)),
                            modem,
                        )
                    }
                    else -> throw IllegalStateException("Beginning to read usda while not connected is only possible with faulty UI!")
                }
            }
            else -> throw IllegalStateException("Beginning to read usda while not connected is only possible with faulty UI!")
        }
    }

    /**
     * Store the requested file name in the [pendingFileName] field for later usage.
     * @param fileName - requested file name
     */
    fun setPendingFileName(fileName: String?) {
        pendingFileName = fileName
    }

    /**
     * Return an absolute path to the requested file name.
     */
    fun getPendingFilePath(): String? = pendingFileName?.let { getAbsolutePath(it) }

    /**
     * Get the currently requested [pendingFileName].
     */
    fun getPendingFileName(): String? {
        return pendingFileName
    }

    fun beginSetPointsUpdate() = viewModelScope.launch {
        canceledFlag.compareAndSet(true, false)
        Timber.d("uncanceled setPoints update")

        val modem = connectedModem ?: return@launch

        when (val connectionState = connectionState.value) {
            is UiState.Success -> {
                when (connectionState.value) {
                    is ReadInfo.Result.Success -> {
                        // beginSetPointsUpdate needs setSetPoints to have been called with values
                        // first.
                        val setPoints = setPoints ?: throw IllegalStateException("set Point values shouldn't be null when starting the update!")

                        clearProgressState()
                        mutableTitleResId.value = R.string.updating_setpoint
                        mutableStatusResId.value = R.string.incrementing_temperature_setpoint
                        // A progress of 0.0, not null, so the bar starts out determinate.
                        mutableProgress.value = 0.0

                        val updateObserver = SetPointUpdateObserver(this@ModemConnectionViewModel, modem)
                        // Humidity control switched off is sent as Off. Otherwise its value is
                        // passed on as the On value.
                        val humidity = if (!setPoints.relativeHumidityStatus) Container.Humidity.Off else Container.Humidity.On(setPoints.relativeHumidityValue)
                        val coldTreatment = setPoints.coldTreatment?.let {
                            val duration = it.duration
                            val treatmentLimit = it.treatmentLimit
                            val treatmentSetpoint = it.treatmentSetpoint
                            val newSetpoint = it.newSetpoint
                            // A cold treatment is sent only when all four fields are set. If any
                            // one is null, the plan gets null instead.
                            if (duration != null && treatmentLimit != null && treatmentSetpoint != null && newSetpoint != null) {
                                // ColdTreatment takes its values in a different order from the
                                // reads above: duration, then treatmentSetpoint, then newSetpoint,
                                // then treatmentLimit.
                                ColdTreatment(duration.toInt(), treatmentSetpoint.toDouble(), newSetpoint.toDouble(), treatmentLimit.toDouble())
                            } else null
                        }
                        manager.connect(
                            SetPointPlan(
                                setPoints.oxygenValue,
                                setPoints.carbonDioxideValue,
                                setPoints.temperatureValue,
                                humidity,
                                coldTreatment,
                                setPoints.runningMode,
                                SetPointDecrementObserver(this@ModemConnectionViewModel),
                                updateObserver,
                            ),
                            modem,
                        )
                    }
                    else -> throw IllegalStateException("Beginning to update the SetPoints while not connected is only possible with faulty UI!")
                }
            }
            else -> throw IllegalStateException("Beginning to update the SetPoints while not connected is only possible with faulty UI!")
        }
    }

    /**
     * Return the Connection information for display.
     */
    fun getCurrentHistory(): ConnectionHistory? = currentHistory

    fun setCurrentHistory(history: ConnectionHistory?) {
        currentHistory = history
    }

    /**
     * Set the modem from the user's selection.
     * @param modem - the selected modem.
     */
    fun onModemSelected(modem: ModemDevice) {
        connectedModem = modem
        mutableConnectedModem.value = modem
        // The callback is replaced with a no-op before it is called, so it runs at most once, even
        // if it selects a modem again.
        val callback = modemConnectedCallback
        modemConnectedCallback = {}
        callback(modem)
    }

    /**
     * Set the modem from the user's selection of a scanned element, reusing its already read info.
     * @param modemUiElement - the selected scan entry.
     */
    fun onModemElementSelected(modemUiElement: ModemUiElement) {
        // Must run first, so that connectedModem is set before the history and connection state
        // depend on it.
        onModemSelected(modemUiElement.modem)

        (modemUiElement.state as? ScanState.Loaded)
            ?.takeIf { it.modemResult is ReadInfo.Result.Success }
            ?.let {
                val info = (it.modemResult as ReadInfo.Result.Success).info
                saveHistoryFromInfo(info, modemUiElement.modem)
                // Ensure we are in the good state.
                mutableConnectionState.value = UiState.Success(it.modemResult)
            }
    }

    /**
     * Replaces the stored history of the current connection with one built from [info].
     */
    fun saveHistoryFromInfo(info: DeviceStatus, modem: ModemDevice) {
        mutableConnectedDevice.postValue(info)
        val address = when (modem) {
            is BluetoothModemManager.BluetoothModem -> modem.device.address
            else -> modem.name
        }
        val history = ConnectionHistory(
            0,
            info.id,
            Date(),
            address!!,
            null,
            null,
            info.softwareVersionText(),
            info.softwareRevisionText(),
            info.alarmCodes.map { it.toString() },
            info.temperature,
            info.supplyTemperature,
            info.returnTemperature,
            info.relativeHumidity,
            info.actualHumidity,
            info.humidityActive,
            info.oxygen,
            info.actualOxygen,
            info.co2,
            info.actualCo2,
            info.runningMode,
            info.availableRunningModes,
            info.enabledITIRunningModes,
            info.coldTreatment,
            info.itiStatus,
        )
        // The record of the current connection is deleted before the new one is saved, so a
        // reconnect replaces it rather than adding a second one.
        currentHistory?.let { connectionSessionRepository.deleteConnectionHistory(it.id) }
        // The record returned by the repository is selected, not the local object built with id 0.
        selectHistory(connectionSessionRepository.saveConnectionHistory(history))
    }

    /**
     * Store the requested [setPoints] fields for display/ update operation.
     */
    fun setSetPoints(setPoints: SetPoints.SetPointData?) {
        this.setPoints = setPoints
    }

    /**
     * Get the last stored [setPoints] field.
     */
    fun getSetPoints(): SetPoints.SetPointData? = setPoints

    /**
     * Firmware that can't read the datalog in the newer way takes the faster baud rate for updates.
     */
    val isLegacyFirmware: Boolean
        get() = !isDatalogFirmwareCapable()

    /**
     * Is a connection history selected?
     */
    val isHistoryPresent: Boolean
        get() = currentHistory != null

    /**
     * Only the datalog, connection and alarm states are emptied. The ITI, calibration, USDA, set
     * point and progress values keep their last values.
     */
    fun reset() : Unit {
        mutableDatalogState.value = UiState.Empty()
        mutableConnectionState.value = UiState.Empty()
        mutableFirmwareUpdateState.value = UiState.Empty()

        connectedModem = null
        currentHistory = null
    }

    /**
     * Store the selected file name.
     */
    fun setSelectedFileName(fileName: String?) {
        selectedFileName = fileName
    }

    /**
     * Get the selected file name.
     */
    fun getSelectedFileName(): String? = selectedFileName

    /**
     * Clears title, status and progress.
     */
    private fun clearProgressState() {
        mutableTitleResId.value = null
        mutableStatusResId.value = null
        mutableProgress.value = null
    }

    /**
     * Keeps polling the ITI status for up to ten minutes.
     */
    fun beginContinuousReadITIStatus() {
        // The job is kept so that cancelContinuousReads can stop the polling.
        continuousItiJob = viewModelScope.launch {
            // 600_000 ms is ten minutes. withTimeoutOrNull returns null at the timeout instead of
            // throwing, so the job ends quietly.
            withTimeoutOrNull(600_000L) { ItiStatusPollLoop(this@ModemConnectionViewModel).run() }
        }
    }

    fun beginReadITIStatusState() = viewModelScope.launch {
        readItiStatus()
    }

    /**
     * Returns the unused scanned modems, sorted.
     */
    fun getAvailableModems(): List<ModemUiElement> {
        val unusedModems = modems.filter { it.state == ScanState.Scanning }
        // sortedWith is stable, so sorting by name first and then by signal gives signal order,
        // with names breaking ties among equal signals.
        return unusedModems.sortedWith(ScanItemNameComparator()).sortedWith(ScanItemSignalComparator())
    }

    /**
     * Reads a datalog from the Container.
     */
    fun readDatalog() {
        val modem = connectedModem ?: return
        // setDatalogQuery must have stored a query first. A missing modem returns quietly instead.
        val datalogQuery = datalogQuery ?: throw IllegalStateException("Missing datalog query is only possible if the datalog configuration was skipped!")

        when (val connectionState = connectionState.value) {
            is UiState.Success -> {
                when (connectionState.value) {
                    is ReadInfo.Result.Success -> {
                        val result = connectionState.value
                        val infoData = (result as ReadInfo.Result.Success).info
                        // Any exception from the capability check counts as an unsupported
                        // datalog.
                        val isDatalogSupported = try {
                            isDatalogFirmwareCapable()
                        } catch (e: Exception) {
                            false
                        }
                        runDatalogRead(datalogQuery, infoData, modem, isDatalogSupported)
                    }
                    else -> throw IllegalStateException("Beginning to read datalog while not connected is only possible with faulty UI!")
                }
            }
            else -> throw IllegalStateException("Beginning to read datalog while not connected is only possible with faulty UI!")
        }
    }

    /**
     * Starts downloading the datalog selected by [datalogQuery], publishing progress and title/status.
     */
    private fun runDatalogRead(datalogQuery: LogQuery, info: DeviceStatus, modem: ModemDevice, isDatalogSupported: Boolean = true) {
        canceledFlag.compareAndSet(true, false)
        Timber.d("uncanceled datalog")
        clearProgressState()
        // The snapshot is taken when the download starts, so the result handler gets the history
        // as it was then, even if the selection changes during the download.
        val historySnapshot = currentHistory?.copy()
        mutableTitleResId.value = R.string.datalog_title
        mutableStatusResId.value = R.string.datalog_status_waiting
        mutableProgress.value = 0.0
        val startTime = Date()
        val progressCallback: (Double) -> Unit = { progress ->
            mutableStatusResId.value = R.string.datalog_status_downloading
            mutableProgress.value = progress * 100
        }
        manager.connect(
            FileDownloadPlan(
                info,
                datalogQuery,
                progressCallback,
                DatalogResultHandler(startTime, this, info, datalogQuery, historySnapshot),
                isDatalogSupported,
            ),
            modem,
        )
    }

    /**
     * Check and parse the firmware version is enough to check the Datalog info on this Container.
     * @see .readDatalog
     */
    fun isDatalogFirmwareCapable(): Boolean {
        when (val connectionState = connectionState.value) {
            is UiState.Success -> when (connectionState.value) {
                is ReadInfo.Result.Success -> {
                    val info = (connectionState.value as ReadInfo.Result.Success).info
                    // A version that cannot be parsed counts as capable.
                    return try {
                        val softwareVersion = info.softwareVersionText()
                        // The version number is the last three characters of the text.
                        val firmwareLevel = Integer.parseInt(softwareVersion.takeLast(3))
                        firmwareLevel > MIN_DATALOG_FIRMWARE_VERSION
                    } catch (e: Exception) {
                        true
                    }
                }
                else -> throw IllegalStateException("Beginning to read datalog while not connected is only possible with faulty UI!")
            }
            else -> throw IllegalStateException("Beginning to read datalog while not connected is only possible with faulty UI!")
        }
    }

    /**
     * Cancel the running read info job.
     */
    fun cancelOperation() {
        Timber.d("trying to canceled explicit")

        // Only succeeds while an operation has cleared the flag and not yet finished. Only the
        // read info job is cancelled here, although every begin method clears the same flag.
        if (canceledFlag.compareAndSet(false, true)) {
            readInfoJob?.cancel()
            Timber.d("canceled explicit")
        }
    }

    /**
     * Return the AccessLevel of the Connected Container's firmware.
     */
    fun getFirmwareSupport(): AccessLevel {
        var firmwareAccessLevel = AccessLevel.None

        currentHistory?.let {
            // The version number is the last three characters of the software version. With no
            // history, or a non-digit character, the level stays None.
            val firmwareVersion = it.softwareVersion?.takeLast(3)
            if (firmwareVersion != null && TextUtils.isDigitsOnly(firmwareVersion)) {
                // 361 or higher gives Full. 358 up to 360 gives Limited. Anything lower gives
                // None.
                if (Integer.parseInt(firmwareVersion) >= FULL_FIRMWARE_VERSION) {
                    firmwareAccessLevel = AccessLevel.Full
                } else if (Integer.parseInt(firmwareVersion) >= LIMITED_FIRMWARE_VERSION) {
                    firmwareAccessLevel = AccessLevel.Limited
                }
            }
        }

        return firmwareAccessLevel
    }

    fun getAlarmType(): AlarmType {
        var type = AlarmType.STAR_COOL
        currentHistory?.let {
            val containerId = it.containerID
            // The prefix check is case-sensitive. No history, or no container ID, gives STAR_COOL.
            if (containerId?.startsWith("msfu") == true) {
                type = AlarmType.STAR_FREEZE
            }
        }

        return type
    }

    fun loadConnectionHistory() = viewModelScope.launch {
        // collect suspends for as long as the flow emits, so this coroutine lives until
        // viewModelScope is cleared.
        connectionSessionRepository.observeConnectionHistory().collect(ConnectionHistoryCollector(this@ModemConnectionViewModel))
    }

    /**
     * Returns the datalog file of the selected connection history, if any.
     */
    fun getDatalogFile(): File? {
        if (isHistoryPresent) {
            // Null when no history is selected or the history has no datalog file.
            val fileName = currentHistory?.dataLogFileName ?: return null
            return datalogAndPicturesRepository.getFile(fileName)
        }
        return null
    }

    fun getAbsolutePath(fileName: String): String = datalogAndPicturesRepository.getFile(fileName).absolutePath

    fun setDatalogQuery(datalogQuery: LogQuery?) {
        // readDatalog throws while this is null.
        this.datalogQuery = datalogQuery
    }

    fun getDatalogQuery(): LogQuery? = datalogQuery

    /**
     * Updates the firmware of the connected container with the stored firmware.
     */
    fun beginFirmwareUpdate() = viewModelScope.launch {
        canceledFlag.compareAndSet(true, false)
        Timber.d("uncanceled firmware update")

        val modem = connectedModem ?: return@launch
        val connectionState = connectionState.value
        // Read before the state check, so it is read even when the check then throws.
        val localFirmware = firmwareRepository.getStoredInfo()

        if (connectionState !is UiState.Success || connectionState.value !is ReadInfo.Result.Success) {
            throw IllegalStateException("Beginning to update the firmware while not connected is only possible with faulty UI!")
        }

        val deviceStatus = (connectionState.value as ReadInfo.Result.Success).info

        // The message looks like "<text>.<hex> to <version>.<revision>", from the container's
        // version to the stored one.
        val oldFirmware = "${deviceStatus.softwareVersionText()}.${deviceStatus.softwareRevisionText()}"
        // A null stored firmware gives "null.null" here, since string templates print null as
        // text.
        val newFirmware = "${localFirmware?.version}.${localFirmware?.revision}"
        val message = "$oldFirmware to $newFirmware"

        clearProgressState()
        mutableTitleResId.value = R.string.updating_firmware
        // The progress starts at 0.0 for the flash, and chunks are reported through
        // FirmwareChunkCollector.
        mutableStatusResId.value = R.string.reconnecting
        mutableProgress.value = 0.0

        val startTime = Date()
        firmwareRepository.bytes(localFirmware)
            .collect(FirmwareChunkCollector(startTime, this@ModemConnectionViewModel, modem, deviceStatus, message))
    }

    /**
     * Sends the given ITI command to the last connected Modem.
     *
     * @param itiCommand - the requested ITI command.
     */
    fun startITI(itiCommand: ITICommand) = viewModelScope.launch {
        canceledFlag.compareAndSet(true, false)
        Timber.d("uncanceled start iti ")

        val modem = connectedModem ?: return@launch
        val currentState = mutableConnectionState.value

        if (currentState is UiState.Success && currentState.value is ReadInfo.Result.Success) {
            manager.connect(
                ItiPlan(StartItiResultHandler(this@ModemConnectionViewModel), itiCommand),
                modem,
            )
        } else {
            throw IllegalStateException("Starting iti while not connected is only possible with faulty UI!")
        }
    }

    /**
     * Deletes the datalog file and the stored record of [connectionHistory].
     */
    fun deleteHistory(connectionHistory: ConnectionHistory) {
        // The file is deleted first, while its name is still known from the record. A null file
        // name skips the file.
        connectionHistory.dataLogFileName?.let { fileName ->
            datalogAndPicturesRepository.deleteFile(fileName)
        }
        connectionSessionRepository.deleteConnectionHistory(connectionHistory.id)
    }

    /**
     * Change the selected history of the connection to display its information.
     * @param connectionHistory - the connection Object to be shown.
     */
    fun loadHistory(connectionHistory: ConnectionHistory) {
        selectHistory(connectionHistory)
    }

    /**
     * Selects [history] and starts processing it.
     */
    private fun selectHistory(history: ConnectionHistory) {
        // Set synchronously before the task starts, so getters see the new selection at once.
        currentHistory = history
        viewModelScope.launch(block = SelectHistoryTask(history, this))
    }

    /**
     * Loads the alarms with the given [codes] for the current alarm type.
     */
    fun getAlarmsByCodes(codes: List<Int>) {
        viewModelScope.launch {
            // Starts from a mutable copy of the current filtered list, or from an empty list.
            val list = filteredItems.value?.toMutableList() ?: ArrayList()

            // Codes are turned into strings for the repository query.
            val source = alarmsRepository.observeAlarmsOfType(codes.map { it.toString() }, getAlarmType())
            // collectLatest cancels work on an older emission as soon as a newer one arrives.
            source.collectLatest(AlarmsFilterLoop(list, this@ModemConnectionViewModel)::invoke)
        }
    }

    fun cancelContinuousReads() {
        continuousItiJob?.cancel()
        // Cancels the polling job and also any operation running in the manager.
        manager.cancel()
    }

    // members for dashboard and device info

    private val mutableConnectedDevice = MutableLiveData<DeviceStatus>()

    /**
     * The info of the connected controller, from its last successful read.
     */
    val connectedDevice: LiveData<DeviceStatus> = mutableConnectedDevice

    /**
     * Stops a running scan.
     */
    fun stopScan() = manager.stopScan()

    /**
     * Reads the info of the scanned [modem] without opening a screen. Its list element is Disabled
     * while reading, then Loaded or Error; [onUpdate] runs on the main thread after each change.
     */
    fun autoConnectFor(modem: ModemDevice, onUpdate: () -> Unit) {
        val element = modems.firstOrNull { it.modem == modem } ?: return
        element.state = ScanState.Disabled
        viewModelScope.launch {
            onUpdate()
            readInfo(modem) { result ->
                viewModelScope.launch {
                    element.state = if (result is ReadInfo.Result.Success) ScanState.Loaded(result) else ScanState.Error
                    onUpdate()
                }
            }
        }
    }

    /**
     * Reads [modem] again; a successful read becomes the current history and connection state and
     * is reported as progress, then done; anything else as failed. Reported on the main thread.
     */
    fun refreshDevice(modem: ModemDevice, callback: DeviceRefreshCallback) {
        readInfo(modem) { result ->
            viewModelScope.launch {
                if (result is ReadInfo.Result.Success) {
                    saveHistoryFromInfo(result.info, modem)
                    mutableConnectionState.value = UiState.Success(result)
                    callback.onResult(DeviceRefreshCallback.DEVICE_REFRESH_PROGRESS, result.info)
                    callback.onResult(DeviceRefreshCallback.DEVICE_REFRESH_DONE, null)
                } else {
                    callback.onResult(DeviceRefreshCallback.DEVICE_REFRESH_FAIL, null)
                }
            }
        }
    }

    /**
     * Publishes the ITI status read with [info] as the latest ITI read.
     */
    fun refreshItiStatus(info: DeviceStatus) {
        mutableReadItiStatusState.value = UiState.Success(ReadITIValues.ItiReadResult.Success(info.itiStatus))
    }
}

package com.bradavex.starcool.ui.dashboard

import android.app.Application
import android.text.SpannableStringBuilder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.BluetoothDevice2
import com.bradavex.starcool.bluetooth.connection.ConnectionType
import com.bradavex.starcool.bluetooth.connection.ModemConnection
import com.bradavex.starcool.bluetooth.plans.FileDownloadPlan.FileDownloadResult
import com.bradavex.starcool.bluetooth.plans.ItiPlan
import com.bradavex.starcool.bluetooth.plans.ReadInfo
import com.bradavex.starcool.data.AlarmRepository
import com.bradavex.starcool.model.AlarmType
import com.bradavex.starcool.model.ConnectionHistory
import com.bradavex.starcool.model.Level
import com.bradavex.starcool.model.PublishState
import com.bradavex.starcool.ui.scanner.ScanState
import com.bradavex.starcool.util.Analytics

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * View model for all things modem. The responsibility of this class is to handle connecting to modems, and
 * perform any required operations once (always) connected.
 */
@HiltViewModel
class ModemConnectionViewModel @Inject constructor(
    private val logic: ModemsLogic, private val bluetoothViewModel: BluetoothViewModel,
    private val application: Application,
    private val connectionSessionRepository: IConnectionSessionRepository,
    private val datalogAndPicturesRepository: IDatalogAndPictureRepository,
    private val alarmsRepository: AlarmRepository,
    private val contentRenderingEngine: IRenderingEngine,
    private val analytics: Analytics
) : ViewModel() {

    var currentHistory: ConnectionHistory? = null
        set(history) {
            // A null history leaves the previously posted log status in connectionLogStatus.
            field = history
            history?.let { mutableConnectionLogStatus.value = history.logStatus }
            Timber.d("New current Connection history set: %s", history)
        }

    val alarmType = AlarmType.Container

    /**
     * Puts every request state back to RequestIdle, which is also the initial value.
     */
    fun resetState() {
        mutableConnectionState.value = UiState.RequestIdle
        mutableDownloadState.value = UiState.RequestIdle
        mutableDatalogState.value = UiState.RequestIdle
        mutableSetPointsState.value = UiState.RequestIdle
    }

    /**
     * Unlike resetState, this clears the states to null rather than RequestIdle.
     */
    fun resetStateForModem() {
        mutableConnectionState.value = null
        mutableDownloadState.value = null
        mutableDatalogState.value = null
        mutableSetPointsState.value = null
    }

    private val mutableConnectionState = MutableLiveData<UiState<ReadInfo.Result>?>(UiState.RequestIdle)

    /**
     * State of the current connection to a modem
     */
    val connectionState: LiveData<UiState<ReadInfo.Result>?>
        get() = mutableConnectionState

    private val mutableSetPointsState = MutableLiveData<UiState<ItiPlan.Result>?>(UiState.RequestIdle)

    /**
     * State for start of ITI data collection for set points.
     */
    val setPointsState: LiveData<UiState<ItiPlan.Result>?>
        get() = mutableSetPointsState

    private val mutableDownloadState = MutableStateFlow<UiState<ItiPlan.ItiDataResult>?>(UiState.RequestIdle)

    /**
     * Flow of data received from the device (if any) after connecting. see [setPointsState] for details
     * on how the ITI data collection process works.
     */
    val downloadState: StateFlow<UiState<ItiPlan.ItiDataResult>?>
        get() = mutableDownloadState

    private val mutableConnectionPhoto = MutableStateFlow<CameraPhotoResult?>(null)

    /**
     * Flow of info/response to photo request.
     */
    val connectionPhotoState: StateFlow<CameraPhotoResult?>
        get() = mutableConnectionPhoto

    private val mutableConnectionLogStatus = MutableStateFlow<ConnectionHistory.DataLogStatus?>(null)

    /**
     * Flow of the data log status of the current connection history.
     */
    val connectionLogStatus: StateFlow<ConnectionHistory.DataLogStatus?>
        get() = mutableConnectionLogStatus

    private val mutableDatalogState = MutableLiveData<UiState<FileDownloadResult>?>(UiState.RequestIdle)

    /**
     * State of the datalog while downloading and result of download.
     */
    val datalogState: LiveData<UiState<FileDownloadResult>?>
        get() = mutableDatalogState

    /**
     * If true the app should validate whether the set points the user has requested match the set points
     * the script is currently configured with.
     */
    var shouldValidateSetPoints = false

    var lastKnownUiId = -1

    /**
     * Posts the published alarms for the codes of [history]. Codes without a known alarm are posted with an
     * empty title and description.
     */
    fun postConnectionHistory(history: ConnectionHistory) {
        viewModelScope.launch {
            // The codes are copied, so the history's list is not changed by this collection.
            val codes = history.alarmsCodes.toMutableList()
            var type = alarmType
            // collectLatest drops processing of an older emission when a newer one arrives. Each
            // emission posts the full list again.
            alarmsRepository.observeAlarms(codes, type).collectLatest { alarms ->
                val items = alarms.filter { it.publishState == PublishState.PUBLISHED }.map { alarm ->
                    val builder = SpannableStringBuilder()
                    // toString keeps only the rendered text, not any spans the engine added.
                    contentRenderingEngine.render(alarm.description.content, builder)
                    ContainerAlarm(alarm.code, alarm.title, alarm.level, builder.toString(), type)
                }.toMutableList()
                // A code with no published alarm gets a single placeholder entry. If the same code
                // appears twice, the second pass finds that placeholder and adds nothing.
                codes.forEach { code ->
                    if (items.find { it.code == code } == null) {
                        items.add(ContainerAlarm(code, "", Level.UNKNOWN, "", type))
                    }
                }
                mutableConnectionAlarms.o(items)
            }
        }
    }

    /**
     * Waits [delayMillis], then reads the info of [device]. The result is passed to [callback] only while
     * the datalog has not been stopped.
     */
    fun readInfo(device: BluetoothDevice2, delayMillis: Long, callback: (UiState<ReadInfo.Result>) -> Unit) {
        viewModelScope.launch {
            // The read starts only after the delay. It is cancelled with viewModelScope if the
            // view model is cleared first.
            delay(delayMillis)
            readDeviceInfo(device) { result ->
                when (result) {
                    is ReadInfo.Result.Error, ReadInfo.Result.Timeout, ReadInfo.Result.Cancelled,
                    ReadInfo.Result.Disconnected -> {
                        // Once any datalog result has marked the datalog stopped, the callback is
                        // skipped. The connection state and status drawables below are still
                        // posted.
                        if (!datalogStopped.get()) {
                            callback(UiState.Error(result))
                        }
                        mutableConnectionState.o(UiState.Error(result))
                        mutableStatusIcon.o(R.drawable.ic_failed)
                        mutableStatusBackground.o(R.drawable.bg_failed)
                    }
                    is ReadInfo.Result.Success -> {
                        // The info is handled before the callback runs and before the connection
                        // state is posted.
                        handleInfo(result.info, device)
                        if (!datalogStopped.get()) {
                            callback(UiState.Success(result))
                        }
                        mutableConnectionState.o(UiState.Success(result))
                    }
                }
                // Every modem whose instance name equals the device name is updated. Any result
                // other than Success marks it Failed.
                modems.forEach {
                    if (it.modemInstance.name == device.name) {
                        it.state = if (result is ReadInfo.Result.Success) ScanState.InfoRead(result) else ScanState.Failed
                    }
                }
            }
        }
    }

    /**
     * Creates the handler for the result of a datalog download that was started at [start]. A downloaded
     * datalog replaces the one saved for [history].
     */
    private fun datalogResultHandler(
        start: Date,
        connection: ModemConnection,
        connectionType: ConnectionType,
        history: ConnectionHistory?
    ): (FileDownloadResult) -> Unit = {
        val seconds = (Date().time - start.time) / 1000L
        when (it) {
            is FileDownloadResult.Error, FileDownloadResult.Timeout, FileDownloadResult.Cancelled,
            FileDownloadResult.Disconnected, FileDownloadResult.NotAvailable -> {
                // Every outcome, this one included, ends by marking the datalog stopped. From then
                // on readInfo no longer invokes its callback.
                mutableDatalogState.o(UiState.Error(it))
                mutableStatusIcon.o(R.drawable.ic_failed)
                mutableStatusBackground.o(R.drawable.bg_failed)
                analytics.track(
                    Analytics.Event.DatalogDownload(
                        Analytics.Params.Datalog(
                            connection.displayName,
                            seconds.toInt(),
                            if (it == FileDownloadResult.Cancelled) Analytics.Params.Status.Canceled
                            else Analytics.Params.Status.Failed,
                            connectionType != ConnectionType.Direct
                        )
                    )
                )
            }
            is FileDownloadResult.Success -> {
                val date = Date()
                if (history != null) {
                    // The new datalog is saved before the old one is deleted. If saving throws,
                    // the previous file and the history fields stay as they were.
                    val file = datalogAndPicturesRepository.saveDatalog(it.data, history.containerID, date)
                    history.dataLogFileName?.let { oldFileName ->
                        datalogAndPicturesRepository.deleteDatalog(oldFileName)
                    }
                    history.dataLogFileName = file.name
                    history.dataLogDownloadedTime = date
                    connectionSessionRepository.updateHistory(history)
                    // Assigning through the setter also refreshes connectionLogStatus. This only
                    // happens when the updated history is the current one.
                    if (currentHistory?.id == history.id) {
                        currentHistory = history
                    }
                }
                mutableDatalogState.o(UiState.Success(it))
                mutableStatusIcon.o(R.drawable.ic_success)
                val name = connection.displayName
                val size = it.data.size
                val duration = seconds.toInt()
                // seconds is truncated to whole seconds, so 2999 ms counts as 2. For example,
                // 1048576 bytes over 8 seconds gives "128.00".
                val speed = String.format("%.2f", it.data.size.toDouble() / seconds / 1024)
                Timber.i("Info received for: $name.\nDatalog downloaded $size bytes over ~$duration seconds - speed: $speed kb/s.")
                analytics.track(
                    Analytics.Event.DatalogDownload(
                        Analytics.Params.Datalog(
                            connection.displayName,
                            duration,
                            Analytics.Params.Status.Success,
                            connectionType != ConnectionType.Direct
                        )
                    )
                )
                mutableStatusBackground.o(R.drawable.bg_success)
            }
        }
        Timber.u("stopped datalog done")
        datalogStopped.compareAndSet(false, true)
    }

    /**
     * Handles the result of starting ITI data collection.
     */
    private val onItiStarted: (ItiPlan.Result) -> Unit = { startITIResult ->
        if (startITIResult == ItiPlan.Result.Started) {
            // Only Started is posted as Success; any other result is posted as an Error carrying
            // that result.
            mutableSetPointsState.o(UiState.Success(startITIResult))
        } else {
            mutableSetPointsState.o(UiState.Error(startITIResult))
        }
    }
}

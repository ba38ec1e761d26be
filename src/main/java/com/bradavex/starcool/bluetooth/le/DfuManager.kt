/*
 * Decides whether newer dongle software exists and pushes the cached software zip onto a Bluetooth
 * device with the Nordic DFU library. One counter, activeRuns, gates everything. While it is at
 * MAX_ACTIVE_RUNS, the update checks report false and startDFU does nothing. Only reset(), which
 * abort() also calls, brings it back to zero. startDFU registers progressListener before launching
 * DFUService. The listener relays progress and end states to callback and unregisters itself when
 * a run completes, aborts or fails.
 */
package com.bradavex.starcool.bluetooth.le

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.os.Build
import com.bradavex.starcool.bluetooth.DFUService
import com.bradavex.starcool.data.DongleSoftwareRepository
import com.bradavex.starcool.model.DongleSoftwareInfo
import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.util.VersioningUtils
import javax.inject.Inject
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceController
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import timber.log.Timber

class DfuManager @Inject constructor(
    private val application: Application,
    private val dongleSoftwareRepository: DongleSoftwareRepository
) {

    companion object {
        /**
         * With a limit of one, a second startDFU is ignored until reset() has cleared the first
         * run.
         */
        private const val MAX_ACTIVE_RUNS = 1
    }

    /**
     * Receives the progress and DfuState events. While it is null, events are only logged.
     */
    var callback: ScanListener? = null
    /**
     * startDFU raises this count, and only reset() lowers it. Completed, aborted and failed runs
     * leave it unchanged.
     */
    private var activeRuns = 0
    /**
     * Holds the controller of the last started run, which abort() uses.
     */
    var dfuController: DfuServiceController? = null

    /**
     * Read once when the manager is built. isUpdateAvailable and startDFU call getCachedInfo()
     * again and do not use this value.
     */
    val softwareInfo: DongleSoftwareInfo? = dongleSoftwareRepository.getCachedInfo()

    suspend fun checkForUpdate(
        currentVersion: String,
        callback: (Boolean) -> Unit
    ) {
        // While a run is counted, the answer is false and the repository is not queried.
        if (activeRuns >= MAX_ACTIVE_RUNS) {
            callback(false)
            return
        }
        // collect suspends until the flow ends, so the lambda may be called once for each Success
        // or Error emitted. Loading is only logged.
        dongleSoftwareRepository.getDongleSoftwareInfo()
            .collect { result ->
                when (result) {
                    ApiResult.Loading ->
                        Timber.i("Downloading the dongle software from the server")

                    is ApiResult.Success -> {
                        callback(
                            VersioningUtils.isNewerVersion(
                                currentVersion,
                                result.data.version
                            )
                        )
                    }

                    is ApiResult.Error -> {
                        callback(false)
                        Timber.e(result.throwable)
                    }
                }
            }
    }

    fun isUpdateAvailable(currentVersion: String): Boolean {
        if (activeRuns >= MAX_ACTIVE_RUNS) return false
        // Uses only cached info. A missing cache or a missing version gives false.
        return dongleSoftwareRepository.getCachedInfo()?.version?.let { serverVersion ->
            VersioningUtils.isNewerVersion(currentVersion, serverVersion)
        } ?: false
    }

    fun reset() {
        activeRuns = 0
    }

    suspend fun startDFU(device: BluetoothDevice) {
        Timber.i("Setup DFU for ${device.name}")
        if (activeRuns >= MAX_ACTIVE_RUNS) return
        // The counter is raised before the zip is fetched. If the zip turns out to be missing,
        // Aborted goes straight to callback. In that case the listener stays registered and the
        // count stays at one until reset().
        activeRuns++
        DfuServiceListenerHelper.registerProgressListener(application, progressListener)
        // Notification channels exist only from API 26 on, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(application)
        }

        DfuServiceInitiator(device.address)
            .setDeviceName(device.name)
            .setKeepBond(true)
            .apply {
                setPrepareDataObjectDelay(300)
            }.also { initiator ->
                val file = dongleSoftwareRepository.dongleSoftwareFile(dongleSoftwareRepository.getCachedInfo())
                // Every non-empty zip the flow emits starts a run and replaces dfuController. A
                // null or zero-length file reports Aborted.
                file
                    .collect { zip ->
                        if (zip != null && zip.length() > 0) {
                            // No Uri is given, so the library reads the zip from its file path.
                            initiator.setZip(null, zip.path)
                            dfuController = initiator.start(application, DFUService::class.java)
                        } else {
                            callback?.onStateChanged(device.address, DfuState.Aborted)
                        }
                    }
                // This is logged when the file flow ends. The update itself carries on in
                // DFUService.
                Timber.i("Setup DFU for ${device.name} done")
            }
    }

    /**
     * Connection and validation steps are only logged. Started, Completed, Aborted and Failed are
     * turned into DfuState values for callback.
     */
    private val progressListener = object : DfuProgressListenerAdapter() {
        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal)
            callback?.apply {
                // Inside apply, onProgressChanged is the callback's (the innermost receiver), not this
                // adapter's: progress is passed on unchanged.
                onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal)
            }
        }

        override fun onDeviceConnecting(deviceAddress: String) {
            super.onDeviceConnecting(deviceAddress)
            Timber.i("DFU, Device connecting with mac address $deviceAddress")
        }

        override fun onDeviceConnected(deviceAddress: String) {
            super.onDeviceConnected(deviceAddress)
            Timber.i("DFU, Device connected with mac address $deviceAddress")
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            super.onDfuProcessStarting(deviceAddress)
            Timber.i("DFU process starting with mac address $deviceAddress")
        }

        override fun onDfuProcessStarted(deviceAddress: String) {
            Timber.i("DFU process started with mac address $deviceAddress")
            super.onDfuProcessStarted(deviceAddress)
            callback?.apply { onStateChanged(deviceAddress, DfuState.Started) }
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            Timber.i("DFU enabling mode with mac address $deviceAddress")
            super.onEnablingDfuMode(deviceAddress)
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            super.onFirmwareValidating(deviceAddress)
            Timber.i("DFU firmware validating with mac address $deviceAddress")
        }

        override fun onDeviceDisconnecting(deviceAddress: String?) {
            super.onDeviceDisconnecting(deviceAddress)
            Timber.i("DFU, Device disconnecting with mac address $deviceAddress")
        }

        override fun onDeviceDisconnected(deviceAddress: String) {
            super.onDeviceDisconnected(deviceAddress)
            Timber.i("DFU, Device disconnected with mac address $deviceAddress")
        }

        override fun onDfuCompleted(deviceAddress: String) {
            super.onDfuCompleted(deviceAddress)
            Timber.i("DFU completed with mac address $deviceAddress")
            callback?.apply { onStateChanged(deviceAddress, DfuState.Completed) }
            // The listener removes itself on each end state (complete, abort, error), so the next
            // startDFU registers it afresh.
            DfuServiceListenerHelper.unregisterProgressListener(application, this)
        }

        override fun onDfuAborted(deviceAddress: String) {
            super.onDfuAborted(deviceAddress)
            Timber.i("DFU aborted with mac address $deviceAddress")
            callback?.apply { onStateChanged(deviceAddress, DfuState.Aborted) }
            DfuServiceListenerHelper.unregisterProgressListener(application, this)
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            super.onError(deviceAddress, error, errorType, message)
            Timber.i("DFU error with mac address $deviceAddress and with error message $message")
            callback?.apply { onStateChanged(deviceAddress, DfuState.Failed) }
            // The library's error code and type are logged only through the message. callback
            // receives just Failed.
            DfuServiceListenerHelper.unregisterProgressListener(application, this)
        }
    }

    fun abort() {
        // Does nothing when no run has been started. Otherwise the abort() call goes to the
        // controller and reset() clears this manager's run count.
        dfuController?.apply {
            abort()
            reset()
        }
    }
}

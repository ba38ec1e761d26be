/*
 * Runs a Bluetooth device scan for the scanner UI and publishes the mode, the scanning flag and
 * each found device as LiveData. startScan raises the flag, arms a timeout timer and starts a
 * manager scan. Its callbacks move to the main thread to record devices or cancel the timer.
 * stopScan, called directly or by the timeout, ends the scan with mode Stopped.
 */
package com.bradavex.starcool.ui.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradavex.starcool.bluetooth.ModemDevice
import com.bradavex.starcool.bluetooth.BluetoothManager
import com.bradavex.starcool.ui.scanner.ScannerDialogFragment.ScanMode
import com.bradavex.starcool.ui.scanner.ScannerDialogFragment.ScanMode.Disabled
import com.bradavex.starcool.ui.scanner.ScannerDialogFragment.ScanMode.Enabled
import com.bradavex.starcool.ui.scanner.ScannerDialogFragment.ScanMode.Idle
import com.bradavex.starcool.ui.scanner.ScannerDialogFragment.ScanMode.Stopped
import com.bradavex.starcool.ui.scanner.ScanningLiveData.Companion.SCAN_TIMEOUT_MS
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

@HiltViewModel
class BluetoothScanningViewModel @Inject constructor(private val manager: BluetoothManager) :
    ViewModel() {

    private val modeState = MutableLiveData<ScanMode>(Enabled)
    private val scanningState = MutableLiveData(false)
    private val latestDevice = MutableLiveData<ModemDevice?>()

    /**
     * Filled by recordDevice and kept across scans until clearDevices is called.
     */
    val devicesById = HashMap<Int, ModemUiElement>()

    val modeData: LiveData<ScanMode> = modeState
    val scanningData: LiveData<Boolean> = ScanningLiveData(scanningState, modeData)
    val latestDeviceData: LiveData<ModemDevice?> = latestDevice

    /**
     * This is the same object as scanningState, so a write through it also drives scanningData.
     */
    val isScanning = scanningState

    fun updateMode() {
        // Reads the adapter state once, so the mode does not follow later changes unless this is
        // called again.
        modeState.postValue(if (manager.isEnabled) Enabled else Disabled)
    }

    fun clearDevices() = devicesById.clear()

    fun startScan(name: String? = null) {
        // Ignores the call while a scan is flagged or the adapter is off.
        if (scanningState.value != true && manager.isEnabled) {
            scanningState.postValue(true)
            val timer = Timer()
            // Stops the scan after the timeout unless the manager's completion callback cancels it first
            val timerTask = object : TimerTask() {
                override fun run() {
                    // Runs on the timer's own thread, which is why stopScan posts its values
                    // instead of setting them.
                    stopScan()
                    timer.cancel()
                }
            }
            timer.schedule(timerTask, SCAN_TIMEOUT_MS)
            if (name != null) {
                // Device callbacks are launched on the main scope so recordDevice runs on the main
                // thread.
                manager.scanByName(name, { device ->
                    MainScope().launch {
                        recordDevice(device)
                    }
                }, {
                    MainScope().launch {
                        timer.cancel()
                    }
                })
            } else {
                manager.scan({ device ->
                    MainScope().launch {
                        recordDevice(device)
                    }
                }, {
                    MainScope().launch {
                        timer.cancel()
                    }
                })
            }
        }
    }

    fun stopScan() {
        // Returns when no scan is flagged, so a timeout after a manual stop does nothing more.
        if (scanningState.value == false) return
        modeState.postValue(Stopped)
        manager.stopScan()
        scanningState.postValue(false)
    }

    private fun recordDevice(device: ModemDevice) {
        // An equal hash code means the same entry, and that element keeps its scan state while
        // only its device object is replaced.
        val id = device.hashCode()
        val existing = devicesById[id]
        if (existing != null) {
            existing.modem = device
        } else {
            // New devices start as ScanState.Scanning, the state in which the dashboard lists them
            // and offers them for auto-connect.
            devicesById[id] = ModemUiElement(device, ScanState.Scanning)
        }
        latestDevice.postValue(device)
    }

    fun resetScan() {
        // Returns to Idle, where scanningData reads false, and the device list is kept.
        scanningState.postValue(false)
        modeState.postValue(Idle)
    }
}

/*
 * Puts a RecyclerView inside an AlertDialog with only a cancel button. The scan follows the
 * dialog's start and stop: onStart refreshes the mode and then scans, and onStop stops the scan. A
 * tap passes the item to the connection view model and dismisses the dialog, so the scan then ends
 * through onStop.
 */
package com.bradavex.starcool.ui.scanner

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Modem picker: scans while shown, lists the modems found and hands the chosen one to the
 * app-wide ModemConnectionViewModel.
 */
@AndroidEntryPoint
class ScannerDialogFragment : Hilt_ScannerDialogFragment() {

    /**
     * Scan states shared by the scanner dialog, the dashboard and BluetoothScanningViewModel.
     */
    enum class ScanMode { Enabled, Disabled, Idle, Stopped, Loading, Empty, Permission, Bluetooth }

    /**
     * Filled by Hilt when the fragment attaches, before the dialog is created.
     */
    @Inject
    lateinit var modemConnectionViewModel: ModemConnectionViewModel

    private val bluetoothScanningViewModel: BluetoothScanningViewModel by viewModels()
    /**
     * Created with the fragment rather than the dialog, so it is ready before onCreateDialog
     * attaches it.
     */
    private val adapter = ScannedModemsAdapter { onModemClicked(it) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // The emitted value is not used. Each emission rebuilds the list from every entry of
        // devicesById, in the map's iteration order, so earlier devices stay listed.
        bluetoothScanningViewModel.latestDeviceData.observe(this) {
            adapter.submitList(bluetoothScanningViewModel.devicesById.values.toList())
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.scanner_dialog_title)
            .setView(list)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // updateMode runs before startScan on each start, so every return to the dialog checks the
        // mode again before scanning.
        bluetoothScanningViewModel.updateMode()
        bluetoothScanningViewModel.startScan()
    }

    override fun onStop() {
        // Runs on every stop, including the one that follows dismiss(), so each start of the scan
        // is paired with a stop.
        bluetoothScanningViewModel.stopScan()
        super.onStop()
    }

    private fun onModemClicked(item: ModemUiElement) {
        // The selection is handed over before dismissing, so it is set even though the dialog then
        // goes away.
        modemConnectionViewModel.onModemElementSelected(item)
        dismiss()
    }
}

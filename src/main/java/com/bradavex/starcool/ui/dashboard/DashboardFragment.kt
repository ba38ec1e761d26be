/*
 * Runs the dashboard screen. It lists past modem connections and the modems found by a Bluetooth
 * scan, and sends each tap to device info or to connection progress. onCreate registers the
 * permission and settings launchers. onCreateView binds the views, wires the history list, and
 * calls setupModemScanner, which wires the scan list and the scan observers. A scan request goes
 * through checkPermissionsAndScan, then handlePermissionResult or handlePermissionsMap, then
 * handleLocationCheck, which starts the filtered scan. The tap handlers, the isScanning observer
 * and autoConnectIfNeeded share scanStarted and pendingAction; once the user has tapped a scanned
 * modem, scanStarted turns auto-connect off.
 */
package com.bradavex.starcool.ui.dashboard

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.bradavex.starcool.R
import com.bradavex.starcool.model.ConnectionHistory
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.connectionprogress.BluetoothLoadingMode
import com.bradavex.starcool.ui.deviceinfo.DeviceInfoFragment
import com.bradavex.starcool.ui.notification.NotificationsViewModel
import com.bradavex.starcool.ui.scanner.BluetoothScanningViewModel
import com.bradavex.starcool.ui.scanner.ItemSpacingDecoration
import com.bradavex.starcool.ui.scanner.ModemUiElement
import com.bradavex.starcool.ui.scanner.ScanState
import com.bradavex.starcool.ui.scanner.ScannedModemsAdapter
import com.bradavex.starcool.ui.scanner.ScannerDialogFragment
import com.bradavex.starcool.util.Analytics
import com.bradavex.starcool.views.ContextBarView
import com.bradavex.starcool.views.getThemeColor
import com.bradavex.starcool.views.isLocationEnabled
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DashboardScreenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import unnamed.DividerDecoration
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Hilt injects modemConnectionViewModel and analytics, so they must not be read before the
 * fragment is attached.
 */
@AndroidEntryPoint
class DashboardFragment : HiltDashboardFragment() {

    /**
     * Holds the mutable modem list shared with the scan adapter, plus the history and pending or
     * selected file names. It is reset on every view creation.
     */
    @Inject lateinit var modemConnectionViewModel: ModemConnectionViewModel
    /**
     * Reference to the latest auto-connect coroutine started from latestDeviceData.
     * restartScanning and onDestroyView cancel it.
     */
    private var scanJob: Job? = null
    private val notificationsViewModel by activityViewModels<NotificationsViewModel>()
    private val bluetoothScanningViewModel by viewModels<BluetoothScanningViewModel>()
    /**
     * A SupervisorJob keeps one failed child from cancelling the others. cancelChildren in
     * onDestroyView stops running work but leaves uiScope usable for the next view.
     */
    private val viewModelJob = SupervisorJob()
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    private val backgroundScope = CoroutineScope(Dispatchers.IO)
    private lateinit var navController: NavController
    private var _binding: DashboardScreenBinding? = null
    @Inject lateinit var analytics: Analytics
    private lateinit var scannerAdapter: ScannedModemsAdapter
    /**
     * False until the user taps a scanned modem, and reset to false in setupModemScanner and
     * restartScanning. While it is true, autoConnectIfNeeded does nothing and onDestroyView skips
     * modemConnectionViewModel.stopScan.
     */
    private val scanStarted = AtomicBoolean(false)
    /**
     * At most one deferred action. runPendingAction clears it before invoking it, so it runs only
     * once.
     */
    private var pendingAction: (() -> Unit)? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var enableLauncher: ActivityResultLauncher<Intent>? = null
    private var bluetoothSnackbar: Snackbar? = null
    private var locationSnackbar: Snackbar? = null
    private var permissionSnackbar: Snackbar? = null

    /**
     * From Android 12 (API 31) the runtime Bluetooth permissions are BLUETOOTH_CONNECT and
     * BLUETOOTH_SCAN. Older releases need the legacy Bluetooth permissions plus location, because
     * scanning there requires location access.
     */
    private val permissionsToRequest =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        else
            arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result launchers must be registered unconditionally before the fragment is
        // started, so both are created here and not when first used.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
                handlePermissionsMap(map)
            }
        enableLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Coming back from either the Bluetooth-enable request or the location settings
                // reruns the whole check, whatever the result code, so a declined request simply
                // shows the prompt again.
                checkPermissionsAndScan()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DashboardScreenBinding.inflate(inflater, container, false)
        navController = findNavController()
        modemConnectionViewModel.reset()
        binding.emptyListLayout.isVisible = modemConnectionViewModel.modems.isEmpty()
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the main scan button is shown only when there are modems, opposite to
            // the empty placeholder.
            binding.scanButton.button.isVisible = modemConnectionViewModel.modems.isNotEmpty()
        }
        binding.list.isEnabled = true
        binding.historyList.isEnabled = true

        // A containerID argument becomes the pending file name and puts the screen into picker
        // mode. History is then filtered to that container and taps hand back a datalog path.
        // Without arguments it stays null and the screen works normally.
        modemConnectionViewModel.setPendingFileName(arguments?.let { DashboardFragmentArgs.fromBundle(it) }?.containerID)
        binding.contextBar.options =
            setOf(
                ContextBarView.Option.Information,
                ContextBarView.Option.Inbox
            )
        binding.contextBar.listener = activity as? MainActivity

        // pending actions
        modemConnectionViewModel.getSelectedFileName()?.let { modemConnectionViewModel.getAbsolutePath(it) }?.let {
            // The selected file's path is handed back under "DATALOG_URL" and the selected file name
            // is cleared before popping back.
            navController.previousBackStackEntry?.savedStateHandle?.set(DeviceInfoFragment.DATALOG_URL, it)
            modemConnectionViewModel.setSelectedFileName(null); navController.popBackStack()
        }

        // Read once here, so the adapter's filtering flag does not follow later changes to the
        // pending name.
        val filterByContainer = modemConnectionViewModel.getPendingFileName() != null

        // modem connection history
        val adapter =
            DashboardAdapter(filterByContainer) { history: ConnectionHistory ->
                if (modemConnectionViewModel.getPendingFileName() != null) uiScope.launch {
                    modemConnectionViewModel.loadHistory(history)
                    // The tapped row's datalog is handed back to the screen that asked for it
                    navController.previousBackStackEntry?.savedStateHandle?.set(DeviceInfoFragment.DATALOG_URL, modemConnectionViewModel.getDatalogFile()?.absolutePath)
                    navController.popBackStack()
                }
                else {
                    // Only normal-mode taps are logged to analytics.
                    analytics.logEvent(
                        Analytics.AnalyticsEvent.Dashboard(
                            Analytics.ContainerAction.TappedHistory(history.containerID)
                        )
                    )
                    modemConnectionViewModel.loadHistory(history)
                    navController.navigate(DashboardFragmentDirections.actionDashboardToDeviceInfo())
                }
            }

        binding.historyList.layoutManager = LinearLayoutManager(context)
        binding.historyList.adapter = adapter
        binding.historyList.addItemDecoration(
            DividerDecoration(
                requireContext(),
                R.drawable.divider
            )
        )

        notificationsViewModel.unreadCount.observe(viewLifecycleOwner) {
            binding.contextBar.setBadge(it)
        }

        modemConnectionViewModel.historyList.observe(viewLifecycleOwner) { list ->
            // With a pending container only its entries that have a data log are listed
            val filteredList = if (modemConnectionViewModel.getPendingFileName() != null) {
                list.filter {
                    it.dataLogFileName != null && it.containerID == modemConnectionViewModel.getPendingFileName()
                }
            } else list
            // When the filtered list is empty the history section is hidden, and in landscape
            // setHistoryVisible also widens the scanner.
            setHistoryVisible(filteredList.isNotEmpty())
            adapter.submitList(filteredList)
            // Forces every row to rebind after submitList.
            adapter.notifyDataSetChanged()
        }

        // modem connection
        modemConnectionViewModel.loadConnectionHistory()
        // The check runs after loadConnectionHistory, and the navigation happens before this view
        // is even returned.
        if (modemConnectionViewModel.isHistoryPresent) {
            navController.navigate(R.id.connection)
        }
        setupModemScanner()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView(); _binding = null
        // The Bluetooth scan is always stopped. The modem view model's scan is stopped only if the
        // user never tapped a modem.
        if (!scanStarted.get()) modemConnectionViewModel.stopScan()
        bluetoothScanningViewModel.stopScan()
        scanJob?.cancel(); viewModelJob.cancelChildren()
        bluetoothSnackbar?.dismiss(); locationSnackbar?.dismiss(); permissionSnackbar?.dismiss()
    }

    /**
     * Valid only between onCreateView and onDestroyView; using it outside that window throws.
     */
    private val binding: DashboardScreenBinding get() = _binding!!

    override fun onDetach() {
        super.onDetach()
        // After detach, every launcher?.launch call silently does nothing.
        permissionLauncher = null; enableLauncher = null
    }

    private fun setupModemScanner() {
        binding.list.layoutManager = LinearLayoutManager(context)
        // Every tap sets scanStarted; compareAndSet leaves it true if it already is. This turns
        // off auto-connect for the rest of this view.
        val modemsAdapter = ScannedModemsAdapter { element ->
            scanStarted.compareAndSet(false, true)
            when (element.state) {
                is ScanState.Loaded -> {
                    modemConnectionViewModel.onModemElementSelected(element)
                    navController.navigate(DashboardFragmentDirections.actionDashboardToDeviceInfo())
                }
                ScanState.Idle, ScanState.Disabled, ScanState.Scanning -> {
                    bluetoothScanningViewModel.stopScan()
                    modemConnectionViewModel.onModemSelected(element.modem)
                    navController.navigate(
                        DashboardFragmentDirections.actionDashboardToConnectionProgress(
                            BluetoothLoadingMode.ReadInfo
                        )
                    )
                }
                // A failed device is not reconnected immediately. The list is disabled and the
                // connection is kept in pendingAction, which runs once the scan has stopped.
                ScanState.Error -> {
                    bluetoothScanningViewModel.stopScan()
                    binding.list.isEnabled = false
                    pendingAction = {
                        modemConnectionViewModel.onModemSelected(element.modem)
                        navController.navigate(
                            DashboardFragmentDirections.actionDashboardToConnectionProgress(
                                BluetoothLoadingMode.ReadInfo
                            )
                        )
                    }
                    // If the scan has already stopped (false or not yet emitted), the retry runs
                    // now. Otherwise the isScanning observer runs it when scanning turns false,
                    // and the list stays disabled until then.
                    if (bluetoothScanningViewModel.isScanning.value != true) runPendingAction()
                }
            }
        }
        scannerAdapter = modemsAdapter
        binding.list.adapter = modemsAdapter
        // Failed or idle entries are shown as Scanning again. For example, [A Error, B Loaded]
        // becomes [A Scanning, B Loaded], so autoConnectIfNeeded no longer sees an Error and may
        // connect.
        val items = modemConnectionViewModel.modems.filter {
            (it.state == ScanState.Error || it.state == ScanState.Idle)
        }
        items.forEach {
            it.state = ScanState.Scanning
        }
        // The adapter receives the same mutable list instance as modemConnectionViewModel.modems.
        // updateScannerItem edits that list in place and notifies by index.
        modemsAdapter.submitList(modemConnectionViewModel.modems)
        scanStarted.set(false)

        // Auto-connect to an available modem unless one failed or was picked
        autoConnectIfNeeded()

        binding.list.addItemDecoration(
            ItemSpacingDecoration(
                resources.getDimensionPixelSize(
                    R.dimen.spacing_base_title_subtitle
                )
            )
        )
        binding.scanButton.button.setOnClickListener { onScanClick() }
        binding.secondaryScanButton?.button?.setOnClickListener { onRetryClick() }
        // Both scan buttons are enabled only while scanningData emits true. The secondary button
        // is nullable in the binding, hence the safe calls.
        bluetoothScanningViewModel.scanningData.observe(viewLifecycleOwner) { isScanning ->
            binding.scanButton.button.isEnabled = isScanning; binding.secondaryScanButton?.button?.isEnabled = isScanning
        }
        // While scanning, a spinner replaces each button's text and icon. Once scanning stops, any
        // deferred Error retry runs.
        bluetoothScanningViewModel.isScanning.observe(viewLifecycleOwner) {
            binding.scanButton.buttonText.isVisible = !it; binding.secondaryScanButton?.buttonText?.isVisible = !it
            binding.scanButton.image.isVisible = !it; binding.secondaryScanButton?.image?.isVisible = !it
            binding.scanButton.spinner.isVisible = it; binding.secondaryScanButton?.spinner?.isVisible = it
            if (!it) runPendingAction()
        }
        bluetoothScanningViewModel.modeData.observe(viewLifecycleOwner) {
            when (it) {
                // Loading only makes the list visible; Empty refreshes the placeholder and the
                // landscape button as onCreateView does.
                ScannerDialogFragment.ScanMode.Loading -> binding.list.isVisible = true
                ScannerDialogFragment.ScanMode.Empty -> {
                    binding.emptyListLayout.isVisible = modemConnectionViewModel.modems.isEmpty()
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) binding.scanButton.button.isVisible =
                        modemConnectionViewModel.modems.isNotEmpty()
                }
                ScannerDialogFragment.ScanMode.Permission -> {
                    AlertDialog.Builder(requireContext()).setPositiveButton(R.string.ok) { _, _ -> }
                        .setTitle(R.string.permission_dialog_title)
                        .setMessage(R.string.scan_permission_required_message).show()
                }
                ScannerDialogFragment.ScanMode.Bluetooth -> {
                    // Each Bluetooth emission builds a new indefinite snackbar and replaces the
                    // stored reference. Its OK action requests Bluetooth enabling, whose result
                    // reruns checkPermissionsAndScan.
                    bluetoothSnackbar = Snackbar.make(
                        requireView(), R.string.scan_enable_bluetooth_message, Snackbar.LENGTH_INDEFINITE
                    ).setTextColor(getThemeColor(requireContext(), R.color.snackbar_text_color))
                        .setAction(R.string.ok) { onBluetoothEnabled() }
                    bluetoothSnackbar?.show()
                }
                else -> {}
            }
        }

        // The device is looked up by the hashCode of the emitted value. Entries already in Error
        // are not overwritten, so a failure stays visible. Every update starts another
        // auto-connect attempt, and scanJob keeps only the newest one.
        bluetoothScanningViewModel.latestDeviceData.observe(viewLifecycleOwner) { latest ->
            bluetoothScanningViewModel.devicesById[latest.hashCode()]?.let {
                if (it.state != ScanState.Error) updateScannerItem(it)
            }
            scanJob = uiScope.launch {
                autoConnectIfNeeded()
            }
        }
    }

    private fun runPendingAction() = pendingAction?.also { pendingAction = null }?.invoke()

    private fun onScanClick() = restartScanning()

    private fun onRetryClick() = restartScanning()

    /**
     * Order matters here: pending auto-connect work is cancelled and the scan stopped and cleared
     * before checkPermissionsAndScan starts it again.
     */
    private fun restartScanning() {
        scanJob?.cancel(); scanStarted.set(false); bluetoothScanningViewModel.stopScan()
        clearScanner(); checkPermissionsAndScan()
    }

    private fun checkPermissionsAndScan() {
        val context = requireContext()
        binding.emptyListLayout.isVisible = false
        binding.scanButton.button.isVisible = true
        // This unfiltered start runs before permissions are checked. The container-filtered start
        // happens in handleLocationCheck once permissions and location allow it.
        bluetoothScanningViewModel.startScan()
        val ungranted = permissionsToRequest.filter {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) != PackageManager.PERMISSION_GRANTED
        }
        // With every permission granted it goes straight to the location check. Otherwise only the
        // missing permissions that want a rationale are passed on.
        if (ungranted.isEmpty()) handlePermissionResult(
            true,
            permissionLauncher,
            emptyList()
        ) else {
            handlePermissionResult(
                false, permissionLauncher, ungranted.filter { shouldShowRequestPermissionRationale(it) })
        }
    }

    private fun handleLocationCheck() {
        // Location services are checked only on Android 11 (API 30) and below. On newer releases
        // the filtered scan starts directly.
        if (!isLocationEnabled() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            val context = requireContext()
            locationSnackbar = Snackbar.make(
                requireView(), getString(R.string.permission_location_message), Snackbar.LENGTH_INDEFINITE
            ).setTextColor(getThemeColor(context, R.color.snackbar_text_color))
                .setAction(R.string.ok) { onLocationSettingsClick() }
            locationSnackbar?.show()
        } else bluetoothScanningViewModel.startScan(modemConnectionViewModel.getPendingFileName())
    }

    /**
     * Connects to the first available modem only if no listed modem is in Error and the user has
     * not tapped one. The row is refreshed once right away on a new MainScope and again when
     * autoConnectFor calls back.
     */
    private fun autoConnectIfNeeded() {
        val devices = modemConnectionViewModel.modems
        val isError = devices.any { it.state == ScanState.Error }
        if (!isError && !scanStarted.get()) {
            modemConnectionViewModel.getAvailableModems().firstOrNull()?.let { element ->
                MainScope().launch { updateScannerItem(element) }
                modemConnectionViewModel.autoConnectFor(element.modem) { updateScannerItem(element) }
            }
        }
    }

    private fun onLocationSettingsClick() = enableLauncher?.launch(
        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    )

    /**
     * The launcher parameter shadows the field of the same name. Both launch calls request the
     * full permissionsToRequest set, not only the missing permissions.
     */
    private fun handlePermissionResult(
        allGranted: Boolean,
        permissionLauncher: ActivityResultLauncher<Array<String>>?,
        rationaleNeeded: List<String>
    ) {
        if (!allGranted) {
            // With no rationale needed the system dialog opens directly. Otherwise an indefinite
            // snackbar explains first, and its OK button opens the dialog.
            if (rationaleNeeded.isEmpty()) {
                permissionLauncher?.launch(permissionsToRequest)
            } else {
                permissionSnackbar = Snackbar.make(
                    requireView(), R.string.permission_rationale, Snackbar.LENGTH_INDEFINITE
                ).setAction(R.string.ok) {
                    permissionLauncher?.launch(permissionsToRequest)
                }; permissionSnackbar?.show()
            }
        } else handleLocationCheck()
    }

    private fun handlePermissionsMap(map: Map<String, Boolean>) {
        // An empty result map counts as granted. For example, {BLUETOOTH_SCAN=true,
        // BLUETOOTH_CONNECT=false} is not all granted, so the explanatory dialog is shown instead
        // of scanning.
        val allGranted = map.isEmpty() || map.values.all { it }
        if (allGranted) {
            handleLocationCheck()
        } else {
            AlertDialog.Builder(requireContext()).setPositiveButton(R.string.ok) { _, _ -> }
                .setTitle(R.string.permission_dialog_title)
                .setMessage(R.string.bluetooth_scan_permission_rationale).show()
        }
    }

    private fun onBluetoothEnabled() {
        enableLauncher?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    private fun setHistoryVisible(visible: Boolean) {
        binding.historyLayout.isVisible = visible
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.scannerLayout!!.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // In landscape the scanner takes the full width when history is hidden and 70% of
                // it when history is shown.
                matchConstraintPercentWidth = if (!visible) 1f else .7f
            }
        }
    }

    private fun updateScannerItem(item: ModemUiElement) {
        val devices = modemConnectionViewModel.modems
        // indexOf relies on ModemUiElement equality. A match is replaced in place and its row
        // refreshed. An unknown item is appended only while it is Scanning; unknown items in any
        // other state are ignored.
        val index = devices.indexOf(item)
        if (index != -1) {
            devices[index] = item; scannerAdapter.submitList(devices)
            scannerAdapter.notifyItemChanged(index)
        } else if (item.state == ScanState.Scanning) {
            devices.add(item); scannerAdapter.submitList(devices)
            scannerAdapter.notifyItemInserted(devices.size - 1)
        }
    }

    private fun clearScanner() {
        scannerAdapter.clearItems(); bluetoothScanningViewModel.resetScan(); bluetoothScanningViewModel.clearDevices()
        // The view model's list is replaced by a new empty list. Later updateScannerItem calls
        // fill that new list and resubmit it to the adapter.
        modemConnectionViewModel.modems = ArrayList()
    }
}

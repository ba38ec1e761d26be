/*
 * Shows the details of the container whose history is current: readings, set points, alarms,
 * repair history, firmware and ITI status, with share and delete actions. Most data comes from the
 * injected ModemConnectionViewModel and its current history, while firmware info and repairs come
 * from this screen's own DeviceInfoViewModel. onCreateView builds the binding and wires the
 * observers and listeners. It may also send the user straight back to the dashboard after a
 * firmware update or when a datalog file exists. Pull-to-refresh asks the connection view model to
 * re-read the device, and each result repaints the readings and restarts a one-minute
 * DatalogRefreshTask timer, which onDestroyView cancels. Phones open secondary screens through
 * DialogActivity or a navigation dialog, and tablets navigate to them directly.
 */
package com.bradavex.starcool.ui.deviceinfo

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.Container
import com.bradavex.starcool.bluetooth.plans.FirmwareUpdatePlan
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.model.FirmwareInfo
import com.bradavex.starcool.model.getShareText
import com.bradavex.starcool.ui.BaseActivity
import com.bradavex.starcool.ui.ContentRenderingEngine
import com.bradavex.starcool.ui.DialogActivity
import com.bradavex.starcool.ui.DialogMode
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.connectionprogress.BluetoothLoadingMode
import com.bradavex.starcool.ui.dashboard.AccessLevel
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import com.bradavex.starcool.util.Analytics
import com.bradavex.starcool.util.DeviceUtils
import com.bradavex.starcool.views.ContextBarView
import com.bradavex.starcool.views.formatOneDecimal
import com.bradavex.starcool.views.getFileUri
import com.bradavex.starcool.views.getThemeColor
import com.bradavex.starcool.views.shareWithStream
import com.bradavex.starcool.views.showConfirmDialog
import com.bradavex.starcool.views.showMessageDialog
import com.bradavex.starcool.views.toSubscriptFormula
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ControlScreenBinding
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.abs
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DeviceInfoFragment : HiltDeviceInfoFragment() {

    @Inject
    lateinit var renderingEngine: ContentRenderingEngine

    @Inject
    lateinit var imagesLoader: ImagesLoader

    /**
     * Formats the datalog download time that updateDataLogSection shows as the chart panel title.
     */
    @Inject
    @Named("date_ui_format")
    lateinit var dateFormat: SimpleDateFormat

    @Inject
    lateinit var analytics: Analytics

    /**
     * Most of the screen reads from this object: connection state, the current history, filtered
     * alarms and the firmware update state.
     */
    @Inject
    lateinit var modemConnectionViewModel: ModemConnectionViewModel

    /**
     * Holds the view binding created in onCreateView. bindingInternal throws a
     * NullPointerException if read while this is null, so view code must only run after
     * onCreateView has assigned it.
     */
    private var binding: ControlScreenBinding? = null
    private val bindingInternal get() = binding!!
    private lateinit var navController: NavController
    private val viewModel: DeviceInfoViewModel by viewModels()
    /**
     * Container ID used in analytics events. It is assigned only when updateConnectionHistoryText
     * finds a current history, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var connectedContainer: String
    /**
     * The current periodic refresh. It is replaced together with refreshTimer on each run of
     * updateConnectionHistoryText, which first cancels the previous pair.
     */
    private var refreshTask: TimerTask? = null
    private var refreshTimer: Timer? = null

    // ───────────────────────────────────────────────
    // 🔹 Firmware gate
    // ───────────────────────────────────────────────

    private val firmwareReady: LiveData<Boolean> by lazy {

        // Combines the connected device and the firmware info into one flag. It stays false until
        // both sources have emitted a non-null value, and after that it follows
        // FirmwareSupportRule on every change of either source. It is built lazily once per
        // fragment instance, so the captured device and info survive when the view is re-created.
        val result = MediatorLiveData<Boolean>()

        var device: Container.DeviceStatus? = null
        var info: FirmwareInfo? = null

        fun isSupported(): Boolean {
            val connectedDevice = device ?: return false
            val firmwareInfo = info ?: return false
            return FirmwareSupportRule.isSupported(connectedDevice, firmwareInfo)
        }

        // Gives the first observer an immediate false before either source has emitted.
        result.value = false

        // MediatorLiveData only listens to its sources while it has an active observer, so these
        // updates arrive only while the view lifecycle is at least started.
        result.addSource(modemConnectionViewModel.connectedDevice) {
            device = it
            result.value = isSupported()
        }

        result.addSource(viewModel.firmwareInfo) {
            info = it
            result.value = isSupported()
        }


        result
    }

    // ───────────────────────────────────────────────
    // 🔹 Lifecycle
    // ───────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ControlScreenBinding.inflate(inflater, container, false)
        navController = findNavController()

        setupContextBar()

        // Arguments are optional; without them no firmware message is shown from here.
        val args = arguments?.let { DeviceInfoFragmentArgs.fromBundle(it) }
        if (args?.softwareUpdateSuccess == true) {
            showFirmwareMessage()
        }

        // The alarm list sits inside the outer NestedScrollView, so its own nested scrolling is
        // turned off and the outer view does all the scrolling.
        bindingInternal.header.alarmsList.isNestedScrollingEnabled = false
        // Tapping an alarm logs it against connectedContainer and opens its details, passing the
        // alarm code, null and the alarm type's value if there is one.
        val adapter = AlarmAdapter { alarm ->
            analytics.logEvent(
                Analytics.AnalyticsEvent.Dashboard(
                    Analytics.ContainerAction.TappedAlarm(alarm.code, connectedContainer)
                )
            )
            val action =
                DeviceInfoFragmentDirections.actionDeviceInfoFragmentToAlarmDetailsFragment(
                    alarm.code,
                    null,
                    alarm.type?.value,
                )
            findNavController().navigate(action)
        }
        bindingInternal.header.alarmsList.adapter = adapter
        // The alarms-below indicator is recomputed after each new list, since the list may have
        // emptied or moved the alarms container.
        modemConnectionViewModel.filteredItems.observe(viewLifecycleOwner) { alarms ->
            adapter.submitList(alarms)
            bindingInternal.toolbarPanel.alarmsBelowInfo.visibility =
                if (isAlarmsBelowVisible(bindingInternal.scrollView)) View.VISIBLE else View.GONE
        }

        bindingInternal.header.repairsHistory.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        val repairHistoryAdapter = RepairHistoryAdapter(imagesLoader)
        bindingInternal.header.repairsHistory.adapter = repairHistoryAdapter
        // An empty list hides both the list and its header. Otherwise both are shown, and the list
        // is submitted and then redrawn in full.
        viewModel.repairs.observe(viewLifecycleOwner) { repairsList ->
            if (repairsList.isNotEmpty()) {
                bindingInternal.header.repairsHistory.visibility = View.VISIBLE
                bindingInternal.header.repairHistoryHeader.visibility = View.VISIBLE
                repairHistoryAdapter.submitList(repairsList)
                repairHistoryAdapter.notifyDataSetChanged()
            } else {
                bindingInternal.header.repairsHistory.visibility = View.GONE
                bindingInternal.header.repairHistoryHeader.visibility = View.GONE
            }
        }

        // Connection state is read once here, and this code does not change the footer row or the
        // edit button visibility later.
        bindingInternal.footerRow.visibility =
            if(modemConnectionViewModel.isConnected)
                View.VISIBLE
            else View.GONE

        bindingInternal.footerPanel.rightSection.setOnClickListener {
            onFirmwareClick(it)
        }
        bindingInternal.footerRow.setOnClickListener {
            onDatalogClick(it)
        }
        bindingInternal.setPointsView.editButton.visibility =
            if(modemConnectionViewModel.isConnected)
                View.VISIBLE
            else View.GONE
        bindingInternal.setPointsView.editButton.setOnClickListener {
            onEditClick(it)
        }

        // Show the datalog section after a successful firmware update or when a datalog file exists
        val navigatedBack =
            modemConnectionViewModel.firmwareUpdateState.value is ModemConnectionViewModel.UiState.Success
                    || modemConnectionViewModel.getCurrentHistory()?.dataLogFileName != null

        // The chart panel is shown exactly when navigatedBack is true.
        updateDataLogSection(navigatedBack)

        // When a modem is connected, the datalog file name is handed to the view model as pending
        // and the screen leaves at once for the dashboard, which also resets the view model.
        // Without a modem the screen stays and shows the chart.
        if (navigatedBack &&
            modemConnectionViewModel.connectedModem != null
        ) {
            modemConnectionViewModel.setPendingFileName(modemConnectionViewModel.getCurrentHistory()?.dataLogFileName)

            navigateBack()
        }

        // The right footer section stays visible as the update entry point only while the firmware
        // is not ready and a modem is connected. INVISIBLE rather than GONE keeps its space in the
        // layout.
        firmwareReady.observe(viewLifecycleOwner) { ready ->
            bindingInternal.footerPanel.rightSection.visibility =
                if (!ready && modemConnectionViewModel.isConnected) View.VISIBLE
                else View.INVISIBLE

            // Show firmware version and build
            viewModel.firmwareInfo.value?.let { info ->
                val text = getString(
                    R.string.version_format,
                    info.version.toString(),
                    info.revision.toString()
                )
                // The version and revision, formatted through version_format, are wrapped in
                // parentheses.
                bindingInternal.footerPanel.rightText.text = "($text)"
                bindingInternal.footerPanel.rightText.visibility = View.VISIBLE
            } ?: run {
                bindingInternal.footerPanel.rightText.visibility = View.GONE
            }

            // The up-to-date tint is applied only when a ready value arrives.
            if (ready) {
                val color = getThemeColor(
                    requireContext(),
                    R.color.firmware_up_to_date
                )
                bindingInternal.footerPanel.iconImage
                    .setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
        // Called after the observer is attached, so the firmware info this loads reaches the
        // firmwareReady mediator.
        viewModel.ensureFirmwareLoaded()

        // Registered disabled and bound to the view lifecycle. While disabled, back presses go to
        // the next enabled callback or to the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            enabled = false
        ) {
            navigateBack()
        }

        bindingInternal.refreshLayout.setOnRefreshListener {
            onRefresh()
        }

        bindingInternal.statusView.button.setOnClickListener {
            onItiStatusClick(it)
        }
        // ITI status is redrawn on each read-state change, and once more below right away so it is
        // correct before the first emission.
        modemConnectionViewModel.itiReadState.observe(viewLifecycleOwner) {
            updateItiStatus()
        }
        
        setupListeners()
        
        updateItiStatus()

        // This fills the readings and starts the refresh timer. It does so inside a MainScope
        // coroutine, which is dispatched onto the main thread and runs only after this method has
        // returned.
        updateConnectionHistoryText()

        return bindingInternal.root
    }

    /**
     * Logs the tap and then starts the firmware update. Tablets navigate to the connection
     * progress screen in Firmware mode. Phones start DialogActivity through dialogLauncher, so its
     * result comes back to onFirmwareUpdateResult.
     */
    private fun onFirmwareClick(view: View) {
        analytics.logEvent(
            Analytics.AnalyticsEvent.Dashboard(
                Analytics.ContainerAction.TappedUpdate(connectedContainer)
            )
        )
        if (DeviceUtils.isTablet(requireContext())) {
            navController.navigate(
                DeviceInfoFragmentDirections.actionDeviceInfoFragmentToConnectionProgressFragment(
                    BluetoothLoadingMode.Firmware
                )
            )
        } else {
            // Launch the firmware update dialog via the registered result callback
            val intent = Intent(requireActivity(), DialogActivity::class.java)
            intent.putExtra(DialogActivity.DIALOG_MODE_EXTRA, DialogMode.Firmware)
            dialogLauncher.launch(intent)
        }
    }

    /**
     * Logs the tap and then opens the datalog: tablets get a full fragment, phones a navigation
     * dialog in Datalog mode.
     */
    private fun onDatalogClick(view: View) {
        analytics.logEvent(
            Analytics.AnalyticsEvent.Dashboard(
                Analytics.ContainerAction.TappedDatalog(connectedContainer)
            )
        )
        if (DeviceUtils.isTablet(requireContext())) {
            navController.navigate(
                DeviceInfoFragmentDirections.actionDeviceInfoFragmentToDatalogFragment()
            )
        } else {
            navController.navigate(
                DeviceInfoFragmentDirections.actionDeviceInfoFragmentToNavigationDialog(
                    DialogMode.Datalog
                )
            )
        }
    }

    /**
     * Same tablet and phone split as onDatalogClick, used here for editing set points.
     */
    private fun onEditClick(view: View) {
        if (DeviceUtils.isTablet(requireContext())) {
            navController.navigate(
                DeviceInfoFragmentDirections.actionDeviceInfoFragmentToEditSetpoints()
            )
        } else {
            navController.navigate(
                DeviceInfoFragmentDirections.actionDeviceInfoFragmentToNavigationDialog(
                    DialogMode.SetPoint
                )
            )
        }
    }

    /**
     * Registered in a property initializer, which runs during construction, because the Activity
     * Result API requires registration before the fragment is created. Results other than
     * RESULT_OK are dropped.
     */
    private val dialogLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onFirmwareUpdateResult(result.data)
            }
        }

    /**
     * RESULT_EXTRA is checked first. If it is present, a true value selects the firmware
     * destination in MainActivity, and SOFTWARE_UPDATE_EXTRA is not looked at even when
     * RESULT_EXTRA is false. Only when RESULT_EXTRA is absent does a true SOFTWARE_UPDATE_EXTRA
     * show the firmware message.
     */
    private fun onFirmwareUpdateResult(data: Intent?) {
        if (data != null && data.hasExtra(DialogActivity.RESULT_EXTRA)) {
            if (data.extras?.getBoolean(DialogActivity.RESULT_EXTRA) == true) {
                (requireActivity() as MainActivity).selectDestination(R.id.navigation_firmware)
            }
        } else if (data != null && data.hasExtra(DialogActivity.SOFTWARE_UPDATE_EXTRA)) {
            if (data.extras?.getBoolean(DialogActivity.SOFTWARE_UPDATE_EXTRA) == true) {
                showFirmwareMessage()
            }
        }
    }

    /**
     * Pull-to-refresh handler; it does nothing when no modem is connected.
     */
    private fun onRefresh() {
        if (!modemConnectionViewModel.isConnected) {
            return
        }
        // Turns the spinner on and disables both footer entry points while the refresh runs. The
        // DONE or FAIL result undoes all three.
        bindingInternal.refreshLayout.isRefreshing = true
        bindingInternal.footerRow.isEnabled = false
        bindingInternal.footerPanel.rightSection.isEnabled = false
        val device = modemConnectionViewModel.modemLive.value ?: return
        modemConnectionViewModel.refreshDevice(
            device,
            object : DeviceRefreshCallback {
                override fun onResult(result: Int, info: Container.DeviceStatus?) {
                    // DONE and FAIL end the refresh. Any other code that carries device data
                    // repaints the readings, which also reschedules the timer, and re-evaluates
                    // ITI status from that data.
                    when (result) {
                        DeviceRefreshCallback.DEVICE_REFRESH_DONE,
                        DeviceRefreshCallback.DEVICE_REFRESH_FAIL -> {
                            bindingInternal.refreshLayout.isRefreshing = false
                            bindingInternal.footerRow.isEnabled = true
                            bindingInternal.footerPanel.rightSection.isEnabled = true
                        }
                        else -> {
                            if (info !== null) {
                                updateConnectionHistoryText()

                                modemConnectionViewModel.refreshItiStatus(info)
                            }
                        }
                    }
                }

                override fun onInternalError(message: String) {
                }
            }
        )
    }

    /**
     * The status view is hidden when the firmware grants no access or the current history has no
     * ITI status. It is also hidden when the overall status is NOT_APPLICABLE. The second argument
     * to updateStatus is true only with Full access and a live connection, and strings are
     * resolved through this fragment.
     */
    private fun updateItiStatus() {
        val accessLevel = modemConnectionViewModel.getFirmwareSupport()
        val connectedHistory = modemConnectionViewModel.getCurrentHistory()
        val connectedITIStatus = connectedHistory?.itiStatus

        if (accessLevel == AccessLevel.None || connectedITIStatus == null) {
            bindingInternal.statusView.visibility = View.GONE
        } else {
            bindingInternal.statusView.visibility =
                if (connectedITIStatus.overallStatus != Container.TestStatus.NOT_APPLICABLE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            bindingInternal.statusView.updateStatus(
                connectedITIStatus.overallStatus,
                accessLevel == AccessLevel.Full
                        && modemConnectionViewModel.isConnected,
                requireContext()
            ) { resId -> getString(resId) }
        }
    }

    /**
     * Phones open DialogActivity through dialogLauncher, so this result also passes through
     * onFirmwareUpdateResult.
     */
    private fun onItiStatusClick(view: View) {
        if (DeviceUtils.isTablet(requireContext())) {
            navController.navigate(
                DeviceInfoFragmentDirections.actionDeviceInfoFragmentToItiStatusFragment()
            )
        } else {
            val intent = Intent(requireActivity(), DialogActivity::class.java)
            intent.putExtra(DialogActivity.DIALOG_MODE_EXTRA, DialogMode.ITIStatus)
            dialogLauncher.launch(intent)
        }
    }

    /**
     * Every scroll of the outer view recomputes the alarms indicator, and tapping the indicator
     * scrolls to the alarms.
     */
    private fun setupListeners() {
        bindingInternal.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            onScrollChanged(
                v
            )
        })
        bindingInternal.toolbarPanel.alarmsBelowInfo.setOnClickListener { view -> onAlarmsButtonClick(view) }
    }

    private fun onScrollChanged(scrollView: NestedScrollView) {
        bindingInternal.toolbarPanel.alarmsBelowInfo.visibility =
            if (isAlarmsBelowVisible(scrollView)) View.VISIBLE else View.GONE
    }

    /**
     * Scrolls so that the bottom of the alarms container lands just below the context bar. For
     * example, top 400, height 300 and a bar height of 56 give y = 644.
     */
    private fun onAlarmsButtonClick(view: View) {
        val y =
            bindingInternal.header.alarmsContainer.top + bindingInternal.header.alarmsContainer.height - bindingInternal.contextBar.height
        bindingInternal.scrollView.smoothScrollTo(0, y)
    }

    /**
     * Tablets get Delete and Share. Phones also get Back, a small title and visible right items.
     */
    private fun setupContextBar() {
        bindingInternal.contextBar.options =
            if (DeviceUtils.isTablet(requireContext()))
                setOf(
                    ContextBarView.Option.Delete,
                    ContextBarView.Option.Share
                )
            else
                setOf(
                    ContextBarView.Option.Delete,
                    ContextBarView.Option.Share,
                    ContextBarView.Option.Back
                )
        if (!DeviceUtils.isTablet(requireContext())) {
            bindingInternal.contextBar.setTitleStyle(ContextBarView.TitleStyle.Small)
            bindingInternal.contextBar.setRightItemsVisible(true)
        }
        // The connection state is captured once, when the bar is set up, and reported with Share
        // and Delete events even if the connection changes later.
        val isReconnectable = modemConnectionViewModel.isConnected
        bindingInternal.contextBar.listener = (object : ContextBarView.ActionListener {
            override fun onOptionSelected(option: ContextBarView.Option) {
                when (option) {
                    // Share needs a current history. When a datalog file exists, it is attached as
                    // a stream URI next to the share text.
                    ContextBarView.Option.Share -> {
                        val connectedHistory = modemConnectionViewModel.getCurrentHistory()
                        if (connectedHistory != null) {
                            analytics.logEvent(
                                Analytics.AnalyticsEvent.Dashboard(
                                    Analytics.ContainerAction.Shared(
                                        connectedHistory.containerID, isReconnectable
                                    )
                                )
                            )
                            val dataLogFile = modemConnectionViewModel.getDatalogFile()
                            val text = connectedHistory.getShareText(requireContext())
                            val uri = dataLogFile?.let { viewFile ->
                                getFileUri(viewFile)
                            }
                            shareWithStream(
                                text,
                                uri
                            )
                        }
                    }

                    // Delete asks for confirmation first. DeleteConfirmed receives this fragment
                    // and the history to act on if the user confirms.
                    ContextBarView.Option.Delete -> {
                        val connectedHistory = modemConnectionViewModel.getCurrentHistory()
                        if (connectedHistory != null) {
                            analytics.logEvent(
                                Analytics.AnalyticsEvent.Dashboard(
                                    Analytics.ContainerAction.Deleted(
                                        connectedHistory.containerID, isReconnectable
                                    )
                                )
                            )
                            showConfirmDialog(
                                getString(R.string.delete_history_message),
                                positiveAction = DeleteConfirmed(this@DeviceInfoFragment, connectedHistory)
                            )
                        }
                    }

                    else -> {
                        (activity as? BaseActivity)?.onOptionSelected(option)
                    }
                }
            }
        })
        // navPanel and appBar are nullable bindings, so some layout variants lack them and the
        // safe calls skip this setup there.
        bindingInternal.navPanel?.firstButton?.visibility = View.VISIBLE
        bindingInternal.navPanel?.firstButton?.setOnClickListener { view -> onNavigateClick(view) }
        bindingInternal.appBar
            ?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                onAppBarOffsetChanged(
                    layout,
                    verticalOffset
                )
            })
    }

    /**
     * A fully expanded bar (offset 0) hides the label, a fully collapsed bar shows it, and in
     * between the label keeps its last state. For example, with a totalScrollRange of 200, offset
     * -200 shows it and -120 changes nothing.
     */
    private fun onAppBarOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        val button = bindingInternal.navPanel?.labelText
        if (verticalOffset == 0) {
            button?.visibility = View.GONE
        } else {
            if (abs(verticalOffset) >= layout.totalScrollRange) {
                button?.visibility = View.VISIBLE
            }
        }
    }

    private fun onNavigateClick(view: View) {
        navigateBack()
    }

    /**
     * True only when there are alarm items and no part of alarmsContainer is visible on screen.
     * getLocalVisibleRect returns false in that case and overwrites r.
     */
    private fun isAlarmsBelowVisible(v: View): Boolean {
        return if (modemConnectionViewModel.hasItems) {
            val r = Rect()
            v.getHitRect(r)
            !bindingInternal.header.alarmsContainer.getLocalVisibleRect(r)
        } else {
            false
        }
    }

    /**
     * Builds a non-cancelable dialog whose single OK button dismisses it and resets the connection
     * view model. It then pops back on tablets or asks MainActivity to close on phones.
     */
    private fun showErrorDialog(titleId: Int, messageId: Int) {
        AlertDialog.Builder(requireContext())
            .apply {
                setTitle(titleId)
                setMessage(messageId)
                setCancelable(false)
                setIcon(R.drawable.ic_dialog_warning)
                setNegativeButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    modemConnectionViewModel.reset()
                    if (DeviceUtils.isTablet(requireContext())) {
                        navController.popBackStack()
                    } else {
                        (requireActivity() as MainActivity).handleClose()
                    }
                }
            }.create()
            .run {
                show()
            }
    }

    /**
     * Picks a dialog from the firmware update state. Success shows the success message through
     * showErrorDialog, Error maps the failed step to a message, and Empty or any other state shows
     * nothing.
     */
    private fun showFirmwareMessage() {
        when (val state = modemConnectionViewModel.firmwareUpdateState.value) {
            is ModemConnectionViewModel.UiState.Empty -> Unit
            is ModemConnectionViewModel.UiState.Success -> showErrorDialog(
                R.string.firmware_update_title,
                R.string.firmware_update_success
            )

            is ModemConnectionViewModel.UiState.Error -> {
                showMessageDialog(
                    when (val value = state.value) {
                        FirmwareUpdatePlan.State.Verified -> R.string.firmware_error_verified
                        FirmwareUpdatePlan.State.Verifying -> R.string.firmware_error_verifying
                        FirmwareUpdatePlan.State.Rebooting -> R.string.firmware_error_rebooting
                        FirmwareUpdatePlan.State.Writing -> R.string.firmware_error_writing
                        FirmwareUpdatePlan.State.Erasing -> R.string.firmware_error_erasing
                        FirmwareUpdatePlan.State.Failed -> R.string.firmware_error_failed
                        else -> {
                            // Transferring and Idle get the transfer message. The return then
                            // leaves the function, so the outer showMessageDialog is skipped for
                            // these and for any other unmapped state.
                            if (value == FirmwareUpdatePlan.State.Transferring ||
                                value == FirmwareUpdatePlan.State.Idle
                            ) {
                                showMessageDialog(R.string.firmware_error_transfer)
                            }
                            return
                        }
                    }
                )
            }

            else -> Unit
        }
    }

    private fun updateConnectionHistoryText() {
        // The block runs on the main thread, where the view updates belong. Nothing happens when
        // there is no current history.
        MainScope().launch {
            val connectedHistory = modemConnectionViewModel.getCurrentHistory()
            if (connectedHistory != null) {
                // Sets the value that the analytics events read.
                connectedContainer = connectedHistory.containerID
                bindingInternal.contextBar.setTitle(
                    connectedHistory.containerID)
                bindingInternal.navPanel?.labelText?.text = connectedHistory.containerID

                bindingInternal.footerPanel.leftText.text = getString(
                    R.string.version_format,
                    connectedHistory.softwareVersion,
                    connectedHistory.softwareRevision
                )

                // Update controller fields
                with(bindingInternal.setPointsView) {
                    fieldTemperature.text = connectedHistory.temperature.formatOneDecimal() + " " +
                            getString(R.string.temperature_unit)
                    
                    fieldTemperatureSup.text =
                        connectedHistory.supTemperature.formatOneDecimal() + " " +
                                getString(R.string.temperature_unit)

                    fieldTemperatureReturn.text =
                        connectedHistory.returnTemperature.formatOneDecimal() + " " +
                                getString(R.string.temperature_unit)

                    // Humidity shows 0 % when the humidity function is not active, whatever
                    // reading is stored.
                    val relativeHumidity =
                        if (connectedHistory.humidityActive) connectedHistory.relativeHumidity
                        else 0
                    fieldHumidity.text =
                        "$relativeHumidity %"

                    val actualHumidity =
                        if (connectedHistory.humidityActive) connectedHistory.actualHumidity
                        else 0
                    fieldHumidityActual.text =
                        "$actualHumidity %"

                    // The O2 rows appear only in CA mode, and the CO2 rows in CA or AVPLUS mode.
                    containerOxygen.visibility =
                        if (connectedHistory.runningMode == Container.RunningMode.CA) View.VISIBLE
                        else View.GONE
                    fieldOxygen.text =
                        (connectedHistory.oxygen?.formatOneDecimal()).toString() + " %"

                    fieldOxygenActual.text =
                        (connectedHistory.actualOxygen?.formatOneDecimal()).toString() + " %"

                    containerCarbonDioxide.visibility =
                        if (connectedHistory.runningMode == Container.RunningMode.CA ||
                            connectedHistory.runningMode == Container.RunningMode.AVPLUS
                        ) View.VISIBLE
                        else View.GONE

                    fieldCarbonDioxide.text =
                        (connectedHistory.co2?.formatOneDecimal()).toString() + " %"
                    fieldCarbonDioxideActual.text =
                        (connectedHistory.actualCo2?.formatOneDecimal()).toString() + " %"

                    // Label strings are converted to subscript formula form.
                    labelO2.text = getString(R.string.label_oxygen).toSubscriptFormula()
                    labelCO2.text = getString(R.string.label_carbon_dioxide).toSubscriptFormula()
                }

                // Reschedule the periodic refresh every minute
                refreshTask?.cancel()
                // The old timer and task are cancelled before a new pair is created, so repeated
                // refreshes do not stack timers. The new task runs at once and then every 60000 ms
                // on the Timer's own background thread.
                refreshTimer?.cancel()
                val task = DatalogRefreshTask(this@DeviceInfoFragment, connectedHistory)
                val timer = Timer()
                timer.schedule(task, 0L, 60000L)
                refreshTimer = timer
                refreshTask = task
            }
        }
    }

    /**
     * Timer.cancel discards the scheduled task, so no further refresh runs once the view is gone.
     */
    override fun onDestroyView() {
        // The view is rebuilt through onCreateView, which schedules the refresh again.
        refreshTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * Shows or hides the chart panel and titles it with the datalog download time, or with an
     * empty title when no time is recorded.
     */
    internal fun updateDataLogSection(visible: Boolean) {
        bindingInternal.chartPanel.root.visibility = if (visible) View.VISIBLE else View.GONE
        val downloadedTime = modemConnectionViewModel.getCurrentHistory()?.dataLogDownloadedTime
        if (downloadedTime != null) {
            bindingInternal.chartPanel.titleText.text = dateFormat.format(downloadedTime)
        } else {
            bindingInternal.chartPanel.titleText.text = ""
        }
    }

    /**
     * reset() runs after the navigate call, so the modem name argument is read from the state
     * before the reset.
     */
    private fun navigateBack() {
        navController.navigate(
            DeviceInfoFragmentDirections.actionDeviceInfoFragmentToNavigationDashboard(
                modemConnectionViewModel.connectedModem?.name
            )
        )
        modemConnectionViewModel.reset()
    }

    companion object {
        const val DATALOG_URL = "DATALOG_URL"
    }

}

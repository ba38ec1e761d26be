/*
 * Runs one Bluetooth operation and shows its progress, with the operation chosen by the `mode`
 * navigation argument (Datalog, Firmware, SetPoint or ReadInfo). `onCreateView` inflates the
 * binding, reads the mode, starts the operation, wires the buttons and back press, then observes
 * the view model. The datalog, firmware and set-point observers each map a `UiState` to a
 * `CalibrationStatus` and pass it to `updateState`, which switches the animation, icon and buttons
 * and calls `showResult`. ReadInfo gets no observer: it gets its outcome through a callback given
 * to `connectModemWithTimeout`.
 */
package com.bradavex.starcool.ui.connectionprogress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.plans.FileDownloadPlan
import com.bradavex.starcool.bluetooth.plans.FirmwareUpdatePlan
import com.bradavex.starcool.bluetooth.plans.SetPointPlan
import com.bradavex.starcool.ui.BaseActivity
import com.bradavex.starcool.ui.DialogActivity
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import com.bradavex.starcool.views.CalibrationStatus
import com.bradavex.starcool.views.ContextBarView
import com.bradavex.starcool.views.showConfirmDialog
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LoadingOverlayBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class ConnectionProgressFragment :
    HiltConnectionProgressFragment(),
    ContextBarView.ActionListener {
    /**
     * Picks the failure message in `showResult`; ReadInfo is passed only from the polling callback
     * and from `handleReadInfoStop`.
     */
    enum class TransferKind { Download, Upload, Save, ReadInfo }

    private var _binding: LoadingOverlayBinding? = null
    /**
     * Throws while `_binding` is null, which is from `onDestroyView` until the next
     * `onCreateView`.
     */
    private val binding get() = _binding!!
    /**
     * Stays null when the fragment has no arguments; then no operation starts and
     * `onPrimaryButtonClick` does nothing.
     */
    private var loadingMode: BluetoothLoadingMode? = null
    private lateinit var navController: NavController
    @Inject
    lateinit var viewModel: ModemConnectionViewModel

    companion object {
        /**
         * Passed as the second argument to `connectModemWithTimeout` in `startPolling`.
         */
        private const val READ_INFO_POLL_INTERVAL_MS = 2_000L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = LoadingOverlayBinding.inflate(inflater, container, false)
        navController = androidx.navigation.fragment.NavHostFragment.findNavController(this)
        arguments?.let { loadingMode = ConnectionProgressFragmentArgs.fromBundle(it).mode }
        // Must come after the binding is inflated, because the ReadInfo branch writes to
        // `progressBar`; the observers are attached only after the operation has been started.
        optionallyStartAction()
        setupButtons()
        setupListeners()
        observeViewModel()
        return binding.root
    }

    /**
     * The retry button calls this too, so a retry restarts the same view-model operation; for
     * ReadInfo it also clears the error status that `showResult` set on the progress bar.
     */
    private fun optionallyStartAction() {
        when (loadingMode) {
            BluetoothLoadingMode.Datalog -> viewModel.readDatalog()
            BluetoothLoadingMode.Firmware -> viewModel.beginFirmwareUpdate()
            BluetoothLoadingMode.SetPoint -> viewModel.beginSetPointsUpdate()
            BluetoothLoadingMode.ReadInfo -> {
                startPolling()
                binding.progressBar.setIndeterminate(true)
                binding.progressBar.setErrorStatus(false)
            }

            else -> Unit
        }
    }

    /**
     * `cancelButton` runs the mode's exit navigation, `retryButton` restarts the operation,
     * `confirmButton` opens the stop confirmation dialog, and `closeButton` navigates up.
     */
    private fun setupButtons() {
        binding.cancelButton.setOnClickListener {
            onPrimaryButtonClick()
        }
        binding.retryButton.setOnClickListener {
            optionallyStartAction()
        }
        binding.confirmButton.setOnClickListener {
            onRetryClick(it)
        }
        binding.closeButton.setOnClickListener {
            onDoneClick(it)
        }
    }

    private fun setupListeners() {
        binding.contextBar.listener = this
        // Bound to `viewLifecycleOwner`, so the callback is removed with the view; back cancels
        // the operation first and then always leaves the screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
        ) {
            onStopRequested()
            navController.navigateUp()
        }
    }

    private fun observeViewModel() {
        viewModel.titleResId.observe(viewLifecycleOwner) { titleResId ->
            titleResId?.let {
                binding.contextBar.setTitle(getString(it))
                binding.contextBar.setTitleStyle(ContextBarView.TitleStyle.Small)
            }
        }
        // A null id hides the message, -1 shows an empty but visible message, and any other value
        // is resolved as a string resource.
        viewModel.statusResId.observe(viewLifecycleOwner) { resId ->
            val text =
                when (resId) {
                    null -> null
                    -1 -> ""
                    else -> getString(resId)
                }
            binding.messageText.text = text
            binding.messageText.visibility = if (text != null) View.VISIBLE else View.GONE
        }
        // All three state observers are attached whatever the mode, so an emission from any of
        // them drives the same shared buttons; here only a `Success` holding `Downloaded` counts
        // as Done, and any state besides `Error` and `Success` counts as Ongoing.
        viewModel.datalogState.observe(viewLifecycleOwner) { state ->
            val uiState =
                when (state) {
                    is ModemConnectionViewModel.UiState.Error -> CalibrationStatus.Stopped
                    is ModemConnectionViewModel.UiState.Success -> if (state.value is FileDownloadPlan.FileDownloadResult.Downloaded) CalibrationStatus.Done else CalibrationStatus.Ongoing
                    else -> CalibrationStatus.Ongoing
                }
            updateState(uiState, TransferKind.Download)
        }
        viewModel.firmwareUpdateState.observe(viewLifecycleOwner) { state ->
            val uiState =
                when (state) {
                    is ModemConnectionViewModel.UiState.Error -> CalibrationStatus.Stopped
                    is ModemConnectionViewModel.UiState.Success -> if (state.value is FirmwareUpdatePlan.State.Completed) CalibrationStatus.Done else CalibrationStatus.Ongoing
                    else -> CalibrationStatus.Ongoing
                }
            updateState(uiState, TransferKind.Upload)
        }
        viewModel.setPointsState.observe(viewLifecycleOwner) { state ->
            val uiState =
                when (state) {
                    is ModemConnectionViewModel.UiState.Error -> CalibrationStatus.Stopped
                    is ModemConnectionViewModel.UiState.Success -> if (state.value is SetPointPlan.State.Completed) CalibrationStatus.Done else CalibrationStatus.Ongoing
                    else -> CalibrationStatus.Ongoing
                }
            updateState(uiState, TransferKind.Save)
        }

        // A null progress is ignored; each new percentage also clears any earlier error status on
        // the bar.
        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            progress?.let {
                binding.progressBar.setPercentage(it)
                binding.progressBar.setErrorStatus(false)
            }
        }
    }

    /**
     * Ongoing shows the animation and only the stop button; Done shows the result icon, the exit
     * button and the Close option; Stopped shows the icon with the retry and close buttons. Any
     * other status leaves the view unchanged.
     */
    private fun updateState(
        state: CalibrationStatus,
        kind: TransferKind,
    ) {
        when (state) {
            CalibrationStatus.Ongoing -> {
                binding.contextBar.options = emptySet()
                binding.animationView.visibility = View.VISIBLE
                binding.iconImage.visibility = View.GONE

                binding.retryButton.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
                binding.cancelButton.visibility = View.GONE
                binding.confirmButton.visibility = View.VISIBLE
            }

            CalibrationStatus.Done -> {
                binding.contextBar.options = setOf(ContextBarView.Option.Close)
                binding.animationView.visibility = View.GONE
                binding.iconImage.visibility = View.VISIBLE

                binding.retryButton.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
                binding.cancelButton.visibility = View.VISIBLE
                binding.confirmButton.visibility = View.GONE

                showResult(success = true, kind = kind)
            }

            CalibrationStatus.Stopped -> {
                binding.contextBar.options = setOf(ContextBarView.Option.Close)
                binding.animationView.visibility = View.GONE
                binding.iconImage.visibility = View.VISIBLE

                binding.retryButton.visibility = View.VISIBLE
                binding.closeButton.visibility = View.VISIBLE
                binding.cancelButton.visibility = View.GONE
                binding.confirmButton.visibility = View.GONE

                showResult(success = false, kind = kind)
            }

            else -> Unit
        }
    }

    // Polls the device info; results are handled on the main thread.
    private fun startPolling() {
        // The callback wraps its work in `MainScope().launch`, so the result is handled on the
        // main thread. Each call creates a new scope that is not tied to the fragment, so the
        // branches below check whether the view or context still exist.
        viewModel.connectModemWithTimeout({ state ->
            MainScope().launch {
                when (state) {
                    is ModemConnectionViewModel.UiState.Error -> {
                        // Skips the UI update when the view has been destroyed before the callback
                        // ran.
                        if (_binding != null) {
                            updateState(CalibrationStatus.Stopped, TransferKind.ReadInfo)
                        }
                    }

                    is ModemConnectionViewModel.UiState.Success -> {
                        // A null context means the fragment is detached, and `requireActivity`
                        // would then throw.
                        if (context != null) {
                            // Inside `MainActivity` the user moves on to device info; any other
                            // host activity is closed.
                            if (requireActivity() is MainActivity) {
                                navController.navigate(
                                    ConnectionProgressFragmentDirections.actionToDeviceInfo(),
                                )
                            } else {
                                requireActivity().finish()
                            }
                        }
                    }

                    else -> {
                        // Logs any state other than `Error` or `Success` instead of changing the
                        // UI.
                        Timber.wtf(
                            "ReadInfo reached an unexpected state that should not be handled here.",
                        )
                    }
                }
            }
        }, READ_INFO_POLL_INTERVAL_MS)
    }

    /**
     * On success only the icon changes. On failure the bar is marked as an error and its
     * percentage text is replaced by a message chosen by kind; for example, `setPointsState`
     * reporting `Error` gives Stopped with Save, which shows `save_failed`.
     */
    private fun showResult(
        success: Boolean,
        kind: TransferKind,
    ) {
        binding.iconImage.setImageResource(
            if (success) R.drawable.ic_success else R.drawable.ic_error,
        )
        binding.iconImage.visibility = View.VISIBLE

        if (!success) {
            binding.progressBar.setErrorStatus(true)
            val errorResId =
                when (kind) {
                    TransferKind.Upload -> R.string.upload_failed
                    TransferKind.Download -> R.string.download_failed
                    TransferKind.Save -> R.string.save_failed
                    TransferKind.ReadInfo -> R.string.read_info_failed
                }
            binding.progressBar.setPercentageText(getString(errorResId))
        }
    }

    private fun onStopRequested() = handleReadInfoStop()

    /**
     * The view-model operation is always cancelled, but only ReadInfo is forced into Stopped here;
     * in the other modes the UI changes only if the view model then emits a new state.
     */
    private fun handleReadInfoStop() {
        viewModel.cancelOperation()
        if (loadingMode == BluetoothLoadingMode.ReadInfo) {
            updateState(CalibrationStatus.Stopped, TransferKind.ReadInfo)
        }
    }

    private fun navigateUp() = navController.navigateUp()

    /**
     * ReadInfo just returns to the previous screen. Datalog and SetPoint go to device info or
     * close the host activity. Firmware uses the after-firmware action with `true`, or outside
     * `MainActivity` calls `finishWithSoftwareUpdate`.
     */
    private fun onPrimaryButtonClick() {
        when (loadingMode) {
            BluetoothLoadingMode.ReadInfo ->
                navigateUp()

            BluetoothLoadingMode.Datalog,
            BluetoothLoadingMode.SetPoint,
            ->
                if (requireActivity() is MainActivity) {
                    navController.navigate(
                        ConnectionProgressFragmentDirections.actionToDeviceInfo(),
                    )
                } else {
                    requireActivity().finish()
                }

            BluetoothLoadingMode.Firmware ->
                if (requireActivity() is MainActivity) {
                    navController.navigate(
                        ConnectionProgressFragmentDirections.actionToDeviceInfoAfterFirmware(
                            true,
                        ),
                    )
                } else {
                    (requireActivity() as DialogActivity).finishWithSoftwareUpdate()
                }

            else -> Unit
        }
    }

    /**
     * Builds the stop confirmation for the current mode; confirming only stops the operation and,
     * unlike back, does not leave the screen.
     */
    private fun onRetryClick(view: View) {
        val messageResult =
            when (loadingMode) {
                BluetoothLoadingMode.Datalog -> {
                    R.string.stop_datalog_message
                }

                BluetoothLoadingMode.Firmware -> {
                    R.string.stop_firmware_message
                }

                BluetoothLoadingMode.SetPoint -> {
                    R.string.stop_set_point_message
                }

                BluetoothLoadingMode.ReadInfo -> {
                    R.string.stop_read_info_message
                }

                else -> {
                    -1
                }
            }
        // Datalog and a null mode fall to the else branch and get the read-style confirm label.
        val positiveButtonResult =
            when (loadingMode) {
                BluetoothLoadingMode.Firmware -> {
                    R.string.confirm_stop_write
                }

                BluetoothLoadingMode.SetPoint -> {
                    R.string.confirm_stop_write
                }

                BluetoothLoadingMode.ReadInfo -> {
                    R.string.confirm_stop_read
                }

                else -> {
                    R.string.confirm_stop_read
                }
            }
        // The -1 given for a null mode becomes an empty message instead of a resource lookup.
        val message = if (messageResult >= 0) getString(messageResult) else ""
        showConfirmDialog(
            message,
            getString(R.string.stop_operation_title),
            { onStopRequested() },
            positiveButtonResult,
            themeRes = R.style.ConfirmDialog,
        )
    }

    private fun onDoneClick(view: View) = navigateUp()

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released, and it is what the polling
        // callback's null check sees.
        _binding = null
    }

    /**
     * In `MainActivity`, Close acts like the exit button. Other hosts, and every other option, are
     * passed to the activity when it is a `BaseActivity`; otherwise they are ignored.
     */
    override fun onOptionSelected(option: ContextBarView.Option) {
        when (option) {
            ContextBarView.Option.Close -> {
                if (requireActivity() is MainActivity) {
                    onPrimaryButtonClick()
                    return
                }
                (requireActivity() as? BaseActivity)?.onOptionSelected(option)
            }

            else -> (requireActivity() as? BaseActivity)?.onOptionSelected(option)
        }
    }
}

/*
 * Runs the sensor calibration screen as a progress bar split into two timed halves. startupTimer
 * fills the bar from 0 to 50 percent and then asks ModemConnectionViewModel to calibrate. The
 * fragment observes calibrationState, and only a Success starts completionTimer, which fills 50 to
 * 100 percent and switches to the Done layout, while any other state shows the Stopped layout with
 * an error mark. Both timers are cancelled before the fragment leaves or destroys its view,
 * because their callbacks use the binding.
 */
package com.bradavex.starcool.ui.sensorCalibration

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.BaseActivity
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import com.bradavex.starcool.views.CalibrationStatus
import com.bradavex.starcool.views.ContextBarView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LoadingOverlayBinding
import java.time.LocalDateTime
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SensorCalibrationProgressFragment :
    Hilt_SensorCalibrationProgressFragment(), ContextBarView.ActionListener {
    companion object {
        /**
         * Each timer runs this long, and two of them make up TOTAL_DURATION_MS, the span that one
         * full bar stands for.
         */
        const val COUNTDOWN_DURATION_MS = 2000L

        const val TOTAL_DURATION_MS = (COUNTDOWN_DURATION_MS * 2)

        /**
         * With 2000 ms timers this gives about ten ticks per half.
         */
        const val TICK_INTERVAL_MS = 200L
    }

    private var _binding: LoadingOverlayBinding? = null

    /**
     * This is valid only between onCreateView and onDestroyView, and any use outside that span
     * throws.
     */
    private val binding get() = _binding!!


    private lateinit var navController: NavController

    @Inject
    lateinit var modemConnectionViewModel: ModemConnectionViewModel

    /**
     * On success the check icon is shown and the percentage text is left as the caller set it. On
     * failure the bar is also marked as errored and its text is replaced with the generic error
     * string.
     */
    private fun showResult(success: Boolean) {
        binding.iconImage.setImageResource(
            if (success) R.drawable.ic_check_circle else R.drawable.ic_cancel,
        )
        binding.iconImage.visibility = View.VISIBLE

        if (!success) {
            binding.progressBar.setErrorStatus(true)
            binding.progressBar.setPercentageText(getString(R.string.error_other))
        }
    }

    // Fills the first half of the progress bar before calibration is requested
    val startupTimer = object : CountDownTimer(COUNTDOWN_DURATION_MS, TICK_INTERVAL_MS) {
        override fun onTick(millisUntilFinished: Long) {
            // Adding COUNTDOWN_DURATION_MS keeps this timer in the first half. With 2000 ms left
            // the result is 100 - 4000/4000*100 = 0, with 1000 ms left it is 25, and near the end
            // it approaches 50.
            val progressPercentage =
                100 - (((millisUntilFinished + COUNTDOWN_DURATION_MS) / TOTAL_DURATION_MS.toDouble()) * 100)

            binding.progressBar.setPercentage(progressPercentage)

            Timber.d(progressPercentage.toString())

        }

        override fun onFinish() {
            // Calibration is requested only after this first half finishes, and its result comes
            // back through calibrationState.
            modemConnectionViewModel.beginCalibrateSensor()
        }

    }

    // Fills the second half of the progress bar once calibration succeeded
    val completionTimer = object : CountDownTimer(COUNTDOWN_DURATION_MS, TICK_INTERVAL_MS) {
        override fun onFinish() {
            // The bar is set to 100 explicitly because the last tick can land short of it.
            binding.progressBar.setPercentage(100.0)
            updateUi(CalibrationStatus.Done)
        }

        override fun onTick(millisUntilFinished: Long) {

            // Without the offset this covers the second half: 2000 ms left gives 100 - 50 = 50,
            // and 0 ms left gives 100.
            val progressPercentage =
                100 - ((millisUntilFinished / TOTAL_DURATION_MS.toDouble()) * 100)

            binding.progressBar.setPercentage(progressPercentage)

            Timber.d(progressPercentage.toString())

        }

    }

    private fun stopTimers() {
        completionTimer.cancel()
        startupTimer.cancel()
    }

    override fun onDestroyView() {
        // The timers are cancelled before _binding is cleared, because a later tick or onFinish
        // would read a null binding through the binding getter.
        stopTimers()
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This starts before the binding is inflated, and its callbacks use binding, so _binding
        // must be set before the first tick is delivered.
        startupTimer.start()

        _binding = LoadingOverlayBinding.inflate(inflater, container, false)
        navController = NavHostFragment.findNavController(this)

        // These options are replaced right away by updateUi(Ongoing), which empties them.
        binding.contextBar.options = setOf(ContextBarView.Option.Back, ContextBarView.Option.Close)
        binding.contextBar.listener = this
        binding.contextBar.setTitleStyle(ContextBarView.TitleStyle.Small)
        binding.contextBar.setTitle(
            getString(R.string.set_points_method_calibrate_sensor),
        )
        binding.messageText.text = getString(R.string.dont_touch_your_device)
        binding.confirmButton.setOnClickListener() {
            // Stopping the timers first keeps a pending callback from requesting calibration or
            // updating the bar after navigating up.
            stopTimers()
            navController.navigateUp()
        }

        binding.closeButton.setOnClickListener() {
            stopTimers()
            navController.navigateUp()
        }

        updateUi(CalibrationStatus.Ongoing)

        // Observing with viewLifecycleOwner ties the observer to this view, so it stops when the
        // view is destroyed.
        modemConnectionViewModel.calibrationState.observe(
            viewLifecycleOwner,
        ) { state ->
            when (state) {
                is ModemConnectionViewModel.UiState.Success -> {
                    completionTimer.start()
                }

                is ModemConnectionViewModel.UiState.Error,
                is ModemConnectionViewModel.UiState.Empty,
                is ModemConnectionViewModel.UiState.Loading,
                null,
                -> {
                    // Loading, Empty and a null value are all treated like an error here, so the
                    // screen shows the Stopped layout.
                    Timber.e("Error when calibrate sensors $state")
                    updateUi(CalibrationStatus.Stopped)
                }
            }
        }
        // Remaining time as minutes:seconds
        val time = StringBuilder()
            .append(3.toString().substringBefore("."))
            .append(":")
            .append(0.toString().substringBefore("."))

        // With the fixed values the time string is "3:0", since substringBefore(".") leaves
        // strings without a dot unchanged. That text is then formatted into remaining_time.
        val resultString = String.format(requireContext().getString(R.string.remaining_time), time)
        binding.progressBar.setPercentageText(resultString)

        binding.cancelButton.setOnClickListener() {
            // Inside MainActivity the flow goes to device info through the cool-down fragment's
            // directions, and under any other host activity the activity is finished.
            if (requireActivity() is MainActivity) {
                navController.navigate(
                    SensorCalibrationCoolDownFragmentDirections.actionToDeviceInfo(),
                )
            } else {
                requireActivity().finish()
            }
        }
        return binding.root
    }

    private fun updateUi(state: CalibrationStatus) {
        // Each branch sets all six button and image visibilities, so the layout does not depend on
        // the previous status.
        when (state) {
            CalibrationStatus.Ongoing -> {
                binding.contextBar.options = emptySet()
                binding.animationView.visibility = View.VISIBLE
                binding.iconImage.visibility = View.GONE
                binding.cancelButton.visibility = View.GONE
                binding.confirmButton.visibility = View.GONE
                binding.retryButton.visibility = View.GONE
                binding.closeButton.visibility = View.VISIBLE
            }

            CalibrationStatus.Done -> {
                binding.contextBar.options = setOf(ContextBarView.Option.Close)
                binding.animationView.visibility = View.GONE
                binding.iconImage.visibility = View.VISIBLE
                binding.cancelButton.visibility = View.GONE
                binding.confirmButton.visibility = View.GONE
                binding.retryButton.visibility = View.VISIBLE
                binding.closeButton.visibility = View.GONE
                binding.progressBar.setPercentageText(requireContext().getString(R.string.percentage_0))
                binding.messageText.text = requireContext().getString(R.string.your_remote_board_has_been_calibrated)
                // The retry button is reused here to go on to set point editing, and it passes the
                // current local date and time as a string.
                binding.retryButton.setOnClickListener {
                    val date = LocalDateTime.now().toString()
                    navController.navigate(
                        SensorCalibrationCoolDownFragmentDirections.actionToEditSetPoints(
                            date,
                        ),
                    )
                }
                showResult(true)
            }

            // The Stopped layout offers cancel and confirm: confirm navigates up, and cancel goes
            // to device info or finishes the activity.
            CalibrationStatus.Stopped -> {
                binding.contextBar.options = setOf(ContextBarView.Option.Close)
                binding.animationView.visibility = View.GONE
                binding.iconImage.visibility = View.VISIBLE
                binding.cancelButton.visibility = View.VISIBLE
                binding.confirmButton.visibility = View.VISIBLE
                binding.retryButton.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
                showResult(false)
            }

            else -> Unit
        }
    }

    override fun onOptionSelected(option: ContextBarView.Option) {
        // Close inside MainActivity goes to device info. Any other option, or any option under
        // another host, is passed to the host if it is a BaseActivity and is ignored otherwise.
        if (option == ContextBarView.Option.Close && requireActivity() is MainActivity) {
            navController.navigate(
                SensorCalibrationCoolDownFragmentDirections.actionToDeviceInfo(),
            )
        } else {
            (requireActivity() as? BaseActivity)?.onOptionSelected(option) ?: return
        }
    }
}

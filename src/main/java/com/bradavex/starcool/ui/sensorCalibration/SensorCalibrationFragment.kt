/*
 * Connects the shared ModemConnectionViewModel to an activity-scoped SensorCalibrationViewModel.
 * Each view creation calls beginReadUsda. A successful config read is passed on through
 * loadUsdaValues, and the calibration view model's list LiveData then refills the adapter. The
 * binding exists only from onCreateView to onDestroyView.
 */
package com.bradavex.starcool.ui.sensorCalibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bradavex.starcool.bluetooth.plans.ReadConfig
import com.bradavex.starcool.ui.BaseActivity
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import com.bradavex.starcool.views.ContextBarView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ListScreenBinding
import javax.inject.Inject

/**
 * Lists the three USDA sensor values read from the modem; the action button starts the
 * calibration run (SensorCalibrationProgressFragment).
 */
@AndroidEntryPoint
class SensorCalibrationFragment : Hilt_SensorCalibrationFragment() {

    @Inject
    lateinit var modemConnectionViewModel: ModemConnectionViewModel

    /**
     * Scoped to the activity, so other fragments of that activity get the same instance and the
     * values loaded here.
     */
    private val sensorCalibrationViewModel: SensorCalibrationViewModel by activityViewModels()

    private var _binding: ListScreenBinding? = null

    private val binding get() = _binding!!

    /**
     * Kept by the fragment across views and attached again to each new list in onViewCreated.
     */
    private val adapter = SensorCalibrationAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contextBar.options = setOf(ContextBarView.Option.Close)
        binding.contextBar.listener = requireActivity() as? BaseActivity
        binding.primaryList.adapter = adapter

        // Each emission replaces the whole list; the observer stops with the view, before the
        // binding is cleared.
        sensorCalibrationViewModel.sensorCalibrations.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        // Both checks must pass. Any other UI state, or any ReadConfig result other than Success,
        // is ignored, so a failed read leaves the list unchanged. LiveData replays its last value,
        // so an earlier success is applied again when the view is recreated.
        modemConnectionViewModel.readUsdaState.observe(viewLifecycleOwner) { state ->
            val result = (state as? ModemConnectionViewModel.UiState.Success)?.value
            if (result is ReadConfig.Result.Success) {
                sensorCalibrationViewModel.loadUsdaValues(result)
            }
        }
        binding.actionButton.setOnClickListener {
            // Leaves this screen for the calibration run; the values stay in the activity-scoped
            // view model.
            findNavController().navigate(SensorCalibrationFragmentDirections.actionToDestination())
        }
        // Called after the observer is attached and on every view creation, so returning to this
        // screen reads the values again.
        modemConnectionViewModel.beginReadUsda()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view while it sits on
        // the back stack.
        _binding = null
    }
}

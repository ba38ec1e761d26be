package com.bradavex.starcool.ui.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.ContextBarBinding3
import com.bradavex.starcool.R
import com.bradavex.starcool.model.AlarmType
import com.bradavex.starcool.views.ContextBarView
import dagger.hilt.android.AndroidEntryPoint

/**
 * Alarm lookup: a three-digit keypad over AlarmViewModel. A full code is searched at once; a found
 * alarm opens its details, an unknown one shows "not found".
 */
@AndroidEntryPoint
class AlarmFragment : AlarmFragmentBase() {

    private var _binding: ContextBarBinding3? = null
    private val binding get() = _binding!!

    private val viewModel: AlarmViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContextBarBinding3.inflate(inflater, container, false)
        binding.contextBar.options = setOf(ContextBarView.Option.Information, ContextBarView.Option.Inbox)
        binding.contextBar.listener = requireActivity() as? ContextBarView.ActionListener
        binding.contextBar.setTitle(getString(R.string.alarm_title))
        binding.labelText.text = getString(R.string.alarm_enter_code)
        binding.statusText.text = getString(R.string.alarm_not_found)

        binding.digitsView.setDotVisible(false)
        binding.digitsView.listener = viewModel

        viewModel.digit1Live.observe(viewLifecycleOwner) { binding.titleText.text = it }
        viewModel.digit2Live.observe(viewLifecycleOwner) { binding.subtitleText.text = it }
        viewModel.digit3Live.observe(viewLifecycleOwner) { binding.valueText.text = it }
        viewModel.codeFullLive.observe(viewLifecycleOwner) { full ->
            if (full) viewModel.submitAlarm(AlarmType.STAR_COOL)
        }
        // loading true is the "not found" state
        viewModel.loadingLive.observe(viewLifecycleOwner) { binding.statusText.isVisible = it }
        viewModel.publishingLive.observe(viewLifecycleOwner) { binding.progressBar.isVisible = it }
        viewModel.alarmEvent.observe(viewLifecycleOwner) { alarm ->
            alarm?.let {
                findNavController().navigate(
                    AlarmFragmentDirections.actionWithDetails(it.code, null, it.type.value)
                )
            }
        }
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        viewModel.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

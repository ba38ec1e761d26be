package com.bradavex.starcool.ui.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.databinding.SlidingPaneBinding
import com.bradavex.starcool.R
import com.bradavex.starcool.TroubleShootingDirections
import com.bradavex.starcool.ui.tools.TwoPaneBackCallback

/**
 * Tablet two-pane host: the alarm's details on one side, its guided troubleshooting (in its own
 * navigation host) on the other. Back or close shuts the troubleshooting pane.
 */
class AlarmPrimaryDetailsHostFragment : Fragment() {

    private var _binding: SlidingPaneBinding? = null
    private val binding get() = _binding!!

    private var onClose: (() -> Unit)? = null
    private lateinit var backCallback: TwoPaneBackCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SlidingPaneBinding.inflate(inflater, container, false)
        val args = AlarmPrimaryDetailsHostFragmentArgs.fromBundle(requireArguments())
        if (savedInstanceState == null) {
            val details = AlarmDetailsFragment().apply {
                arguments = AlarmDetailsFragmentArgs(args.alarmCode, null).toBundle()
            }
            val troubleShooting = NavHostFragment.create(R.navigation.trouble_shooting_navigation)
            childFragmentManager.beginTransaction()
                .replace(R.id.top_container, details)
                .replace(R.id.bottom_container, troubleShooting)
                .commitNow()
            troubleShooting.navController.navigate(TroubleShootingDirections.factory(args.alarmCode, args.alarmTitle))
        }
        backCallback = TwoPaneBackCallback(binding.paneLayout) { onClose?.invoke() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        return binding.root
    }

    fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    fun close() {
        binding.paneLayout.closePane()
        onClose?.invoke()
        backCallback.disable()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

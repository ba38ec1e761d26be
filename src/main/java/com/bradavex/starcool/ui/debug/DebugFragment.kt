/*
 * Links two view models: every modem the connection view model publishes is passed to
 * DebugViewModel, and DebugViewModel's loading state drives the overlay. The handler is prepared
 * once each time the view is created and again on every retry tap. The binding exists only from
 * onCreateView to onDestroyView.
 */
package com.bradavex.starcool.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LoadingOverlayBinding
import javax.inject.Inject

/**
 * Raw link test: the modem chosen in the connection view model gets the echo loop of
 * DebugViewModel; the overlay and its message show whether the loop runs.
 */
@AndroidEntryPoint
internal class DebugFragment : HiltDebugFragment() {

    /**
     * Filled by Hilt when the fragment attaches, so it is ready by onViewCreated.
     */
    @Inject
    lateinit var modemConnectionViewModel: ModemConnectionViewModel

    private val viewModel: DebugViewModel by viewModels()

    private var _binding: LoadingOverlayBinding? = null

    /**
     * Throws NullPointerException if read while _binding is null, that is, before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoadingOverlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so these callbacks stop before onDestroyView clears
        // the binding. Retry is shown only while the loop is stopped.
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            binding.animationView.visibility = if (loading) View.VISIBLE else View.GONE
            binding.retryButton.visibility = if (loading) View.GONE else View.VISIBLE
            binding.messageText.setText(if (loading) R.string.debug_link_running else R.string.debug_link_stopped)
        }
        binding.retryButton.setOnClickListener { viewModel.prepareModemHandler() }
        // LiveData also hands over its current modem when observation begins, so the debug view
        // model gets a modem without waiting for a change.
        modemConnectionViewModel.modemLive.observe(viewLifecycleOwner) { modem ->
            viewModel.dispatchModem(modem)
        }
        // Runs on every view creation, for example when the fragment comes back from the back
        // stack, not just the first time.
        viewModel.prepareModemHandler()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view.
        _binding = null
    }
}

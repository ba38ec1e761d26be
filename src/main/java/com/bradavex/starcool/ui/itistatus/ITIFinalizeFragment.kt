/*
 * Lets the user pick an ITI running mode from three tappable layouts, then sends a command chosen
 * from that mode to the injected view model and leaves the screen once the start succeeds. The
 * runningMode field is shared state: mode clicks change it and refresh the highlight, and the
 * start button reads it to pick the command. onCreateView must assign binding and navController
 * before the setup and update calls, because each of those reads them. Only the layouts for modes
 * listed in the current history's enabled modes are shown. Results come back through
 * startItiState, which hides the progress bar and, on success, pops this screen.
 */
package com.bradavex.starcool.ui.itistatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.Container
import com.bradavex.starcool.ui.BaseActivity
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import com.bradavex.starcool.views.ContextBarView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ContextBarScreenBinding
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ITIFinalizeFragment : BaseITIFinalizeFragment() {
    @Inject
    lateinit var modemConnectionViewModel: ModemConnectionViewModel

    private lateinit var binding: ContextBarScreenBinding
    private lateinit var navController: NavController
    /**
     * Starts as STD, so the STD layout and icon are highlighted when the screen first draws,
     * before any tap.
     */
    private var runningMode: Container.ITIRunningMode = Container.ITIRunningMode.STD

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = ContextBarScreenBinding.inflate(inflater, container, false)
        binding = rootView
        navController = findNavController()

        setupContextBar()
        setupModeListeners()
        setupButtonListeners()
        updateModeBackgrounds()
        updateModeIcons()
        updateModeVisibility()

        // Error only re-enables the buttons and keeps the user here to try again. Loading and
        // Empty leave things as onStartClicked set them, with the progress bar showing and both
        // buttons disabled.
        modemConnectionViewModel.startItiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ModemConnectionViewModel.UiState.Error -> setProgressVisible(false)
                is ModemConnectionViewModel.UiState.Success -> {
                    // The hide and pop run in a coroutine on the main dispatcher, so they happen
                    // after this observer callback has returned rather than inside it.
                    MainScope().launch {
                        setProgressVisible(false)
                        navController.popBackStack()
                    }
                }
                is ModemConnectionViewModel.UiState.Loading -> Unit
                is ModemConnectionViewModel.UiState.Empty -> Unit // no-op
            }
        }

        return rootView.root
    }

    /**
     * Visibility is not refreshed here because it depends only on the history's enabled modes, not
     * on the selection.
     */
    private fun setRunningMode(mode: Container.ITIRunningMode) {
        runningMode = mode
        updateModeBackgrounds()
        updateModeIcons()
    }

    /**
     * While progress shows, both buttons are disabled, so start cannot be sent twice and back
     * cannot be pressed mid-request.
     */
    private fun setProgressVisible(visible: Boolean) {
        binding.secondActionButton.isEnabled = !visible
        binding.actionButton.isEnabled = !visible
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setupButtonListeners() = with(binding) {
        secondActionButton.setOnClickListener(::onStartClicked)
        actionButton.setOnClickListener(::onNavigateBackClicked)
    }

    /**
     * Example: with CR selected, the progress bar shows and Pause is sent. RH shares CA's Stop,
     * though no layout here selects RH; the when has to cover every mode because its result is
     * assigned.
     */
    private fun onStartClicked(view: View) {
        setProgressVisible(true)
        val nextCommand =
            when (runningMode) {
                Container.ITIRunningMode.STD -> Container.ITICommand.Resume
                Container.ITIRunningMode.CA, Container.ITIRunningMode.RH -> Container.ITICommand.Stop
                Container.ITIRunningMode.CR -> Container.ITICommand.Pause
            }
        modemConnectionViewModel.startITI(nextCommand)
    }

    private fun onNavigateBackClicked(view: View) {
        navController.popBackStack()
    }

    private fun setupContextBar() = with(binding.contextBar) {
        options = setOf(ContextBarView.Option.Close, ContextBarView.Option.Back)
        setTitleStyle(ContextBarView.TitleStyle.Small)
        // The safe cast gives a null listener when the activity is not a BaseActivity, so context
        // bar taps then reach no handler.
        listener = requireActivity() as? BaseActivity
    }

    private fun setupModeListeners() = with(binding) {
        layout1.setOnClickListener(::onStdModeClicked)
        layout2.setOnClickListener(::onCaModeClicked)
        layout3.setOnClickListener(::onCrModeClicked)
    }

    private fun onStdModeClicked(view: View) = setRunningMode(Container.ITIRunningMode.STD)

    private fun onCaModeClicked(view: View) = setRunningMode(Container.ITIRunningMode.CA)

    private fun onCrModeClicked(view: View) = setRunningMode(Container.ITIRunningMode.CR)

    private fun updateModeVisibility() {
        // With no current history it returns at once and leaves all three layouts as they are.
        // Example: enabled modes {STD, CR} hide layout2 and show layout1 and layout3.
        val modes = modemConnectionViewModel.getCurrentHistory()?.enabledITIRunningModes ?: return
        binding.layout1.visibility =
            if (modes.contains(Container.ITIRunningMode.STD)) View.VISIBLE else View.GONE
        binding.layout2.visibility =
            if (modes.contains(Container.ITIRunningMode.CA)) View.VISIBLE else View.GONE
        binding.layout3.visibility =
            if (modes.contains(Container.ITIRunningMode.CR)) View.VISIBLE else View.GONE
    }

    private fun updateModeBackgrounds() {
        val inactive = R.drawable.inactive_background
        val active = R.drawable.active_background

        binding.layout1.setBackgroundResource(if (runningMode == Container.ITIRunningMode.STD) active else inactive)
        binding.layout2.setBackgroundResource(if (runningMode == Container.ITIRunningMode.CA) active else inactive)
        binding.layout3.setBackgroundResource(if (runningMode == Container.ITIRunningMode.CR) active else inactive)
    }

    /**
     * The icons pair with modes as rightIcon for STD, leftIcon for CA and centerIcon for CR, so
     * exactly one icon is active at a time.
     */
    private fun updateModeIcons() {
        val inactiveIcon = R.drawable.inactive_icon
        val activeIcon = R.drawable.active_icon

        binding.rightIcon.setImageResource(if (runningMode == Container.ITIRunningMode.STD) activeIcon else inactiveIcon)
        binding.leftIcon.setImageResource(if (runningMode == Container.ITIRunningMode.CA) activeIcon else inactiveIcon)
        binding.centerIcon.setImageResource(if (runningMode == Container.ITIRunningMode.CR) activeIcon else inactiveIcon)
    }
}

/*
 * Shows an advisory screen before a Bluetooth operation and adapts its texts to the mode passed in
 * the navigation arguments. onCreateView reads the mode, fills the context bar title, headline,
 * subtitle, footer and primary button label, and wires both buttons. The primary button moves on
 * to connection progress with the same mode. The secondary button, and Close when hosted by
 * MainActivity, lead to device info. Every other context bar option is handed to a BaseActivity
 * host.
 */
package com.bradavex.starcool.ui.advisory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.BaseActivity
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.connectionprogress.BluetoothLoadingMode
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import com.bradavex.starcool.views.ContextBarView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DetailPanelBinding2
import javax.inject.Inject

@AndroidEntryPoint
class AdvisoryFragment : AdvisoryFragmentBase(), ContextBarView.ActionListener {
    /**
     * Injected view model; only its isLegacyFirmware flag is read here, to decide whether the
     * footer is shown.
     */
    @Inject
    lateinit var modemConnectionViewModel: ModemConnectionViewModel

    /**
     * Assigned in onCreateView before any listener is attached, so navigateToDeviceInfo and the
     * click handlers always find it initialized.
     */
    private lateinit var navController: NavController

    // region Navigation

    private fun navigateToDeviceInfo() {
        // Only a MainActivity host navigates within the graph; any other host activity is closed
        // instead, ending this screen with it.
        if (requireActivity() is MainActivity) {
            val action = AdvisoryFragmentDirections.actionNavigationAdvisoryToDeviceInfoFragment()
            navController.navigate(action)
        } else {
            requireActivity().finish()
        }
    }

    // endregion

    // region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val ui = DetailPanelBinding2.inflate(inflater, container, false)
        val arguments = getArguments()
        // Assigned before the null check so the early popBackStack below has a controller to use.
        navController = findNavController()
        // Without arguments the mode cannot be read, because fromBundle would throw. The screen
        // pops itself and returns the bare view with no texts or listeners set.
        if (arguments == null) {
            navController.popBackStack()
            return ui.root
        }

        with(ui) {
            contextBar.options = setOf(ContextBarView.Option.Back, ContextBarView.Option.Close)
            contextBar.listener = this@AdvisoryFragment
            contextBar.setTitleStyle(ContextBarView.TitleStyle.Small)

            // Default footer visibility for every mode; the SetPoint branch below hides it
            // regardless of firmware.
            footer.visibility = if (modemConnectionViewModel.isLegacyFirmware) View.GONE else View.VISIBLE

            // fromBundle throws IllegalArgumentException when "mode" is missing or null.
            val mode = AdvisoryFragmentArgs.fromBundle(arguments).mode
            // Any mode other than these three keeps the layout's own texts, but the buttons below
            // are still wired.
            when (mode) {
                BluetoothLoadingMode.Datalog -> {
                    contextBar.setTitle(getString(R.string.datalog_screen_title))
                    footerText.setText(R.string.datalog_advisory_footer)
                    subtitleText.setText(R.string.datalog_advisory_subtitle)
                    titleText.setText(R.string.datalog_advisory_title)
                    primaryButton.setText(R.string.advisory_continue)
                }
                BluetoothLoadingMode.Firmware -> {
                    contextBar.setTitle(getString(R.string.firmware_screen_title))
                    footerText.setText(R.string.firmware_advisory_footer)
                    subtitleText.setText(R.string.firmware_advisory_subtitle)
                    titleText.setText(R.string.advisory_title)
                    primaryButton.setText(R.string.advisory_continue)
                }
                BluetoothLoadingMode.SetPoint -> {
                    contextBar.setTitle(getString(R.string.set_point_screen_title))
                    footer.visibility = View.GONE
                    subtitleText.setText(R.string.set_point_advisory_subtitle)
                    titleText.setText(R.string.advisory_title)
                    primaryButton.setText(R.string.set_point_advisory_continue)
                }
                else -> {}
            }

            primaryButton.setOnClickListener {
                // Reads the mode from the same bundle again at click time and passes it on
                // unchanged.
                navController.navigate(AdvisoryFragmentDirections.actionNavigationAdvisoryToConnectionProgressFragment(AdvisoryFragmentArgs.fromBundle(arguments).mode))
            }

            secondaryButton.setOnClickListener { navigateToDeviceInfo() }
        }
        return ui.root
    }

    // endregion

    // region ContextBarView.ActionListener

    override fun onOptionSelected(option: ContextBarView.Option) {
        // Close in a MainActivity host behaves like the secondary button. Back, and Close in any
        // other host, fall through to the activity.
        if (option == ContextBarView.Option.Close && requireActivity() is MainActivity) {
            navigateToDeviceInfo()
            return
        }
        // If the host is not a BaseActivity, the option is ignored.
        val activity = requireActivity() as? BaseActivity ?: return
        activity.onOptionSelected(option)
    }

    // endregion
}

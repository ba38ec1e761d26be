/*
 * Hosts a dialog-style navigation graph whose start screen is chosen from the dialogMode argument
 * in the launch intent's extras. onCreate inflates the layout, sets the start destination on the
 * inflated graph before handing it to the nav controller, and on a fresh launch navigates onward
 * in firmware mode only. Callers learn the outcome through the OK result and the boolean extras
 * set by the two finish helpers.
 */
package com.bradavex.starcool.ui

import android.app.Activity
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.databinding.GuidelineBinding
import com.bradavex.starcool.AdvisoryDirections
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.connectionprogress.BluetoothLoadingMode
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import com.bradavex.starcool.views.ContextBarView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DialogActivity : DialogInjectableActivity(), ContextBarView.ActionListener {

    @Inject
    lateinit var modemConnectionViewModel: ModemConnectionViewModel

    /**
     * Assigned in onCreate before setStartDestination runs, because the ITIStatus branch reads its
     * guideline.
     */
    lateinit var binding: GuidelineBinding

    private fun navigateToFirmwareLoading() {
        intent.extras?.let {
            val args = DialogActivityArgs.fromBundle(it)

            // Only Firmware mode has an onward screen; every other mode returns here and leaves
            // the user on the start destination. With no extras, nothing happens.
            val directions = when (args.dialogMode) {
                DialogMode.Firmware -> {
                    AdvisoryDirections.factory(BluetoothLoadingMode.Firmware)
                }
                else -> {
                    return
                }
            }

            navController.navigate(directions)
        }

    }

    private fun setStartDestination(navGraph: NavGraph) {
        intent.extras?.let {

            // This when covers every DialogMode value, so adding a value to the enum requires a
            // new branch here.
            val graphResource = when (DialogActivityArgs.fromBundle(it).dialogMode) {
                DialogMode.Datalog -> {
                    R.id.datalog
                }

                DialogMode.Firmware -> {
                    R.id.firmware
                }

                DialogMode.SetPoint -> {
                    R.id.set_point
                }

                DialogMode.ITIStatus -> {

                    // The ITI status screen places the guideline at 40%.
                    (binding.guideline?.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                        guidePercent = 0.4f
                    }.also {
                        // Assigning the params back is what makes the guideline lay out again at
                        // the new percentage.
                        binding.guideline?.layoutParams = it
                    }

                    R.id.iti_status
                }

                DialogMode.About -> {
                    R.id.about
                }
            }

            navGraph.setStartDestination(graphResource)
        }
    }

    override fun handleClose() {
        finish()
    }

    override fun handleInformation() {
        navController.navigate(R.id.information)
    }

    fun finishWithResult() {
        // The launching intent is reused as the result data, so its original extras also go back
        // to the caller.
        intent.putExtra(RESULT_EXTRA, true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun finishWithSoftwareUpdate() {
        intent.putExtra(SOFTWARE_UPDATE_EXTRA, true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GuidelineBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val host = supportFragmentManager.findFragmentById(R.id.dialog_nav_host_fragment) as NavHostFragment

        val navGraph = host.navController.navInflater.inflate(R.navigation.dialog_navigation)

        // Must come before setGraph below, because the graph's start destination is read when it
        // is installed.
        setStartDestination(navGraph)

        navController = host.navController
        navController.setGraph(navGraph, intent.extras)

        // On recreation the nav controller restores its back stack, so navigating again would push
        // a second firmware screen.
        if (savedInstanceState == null) {
            navigateToFirmwareLoading()
        }
    }

    companion object {
        const val RESULT_EXTRA = "RESULT"
        const val SOFTWARE_UPDATE_EXTRA = "softwareUpdate"
        const val DIALOG_MODE_EXTRA = "dialogMode"
    }
}

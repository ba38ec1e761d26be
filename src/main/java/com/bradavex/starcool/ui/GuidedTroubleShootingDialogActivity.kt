/*
 * Hosts the guided troubleshooting flow for one alarm, whose code and title arrive as required
 * string extras in the launch intent. Close and information both just finish. openWarranty
 * finishes with an OK result and a true RESULT flag for the caller. On a fresh launch the activity
 * installs its graph, then navigates to the troubleshooting screen for that alarm.
 */
package com.bradavex.starcool.ui

import android.app.Activity
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.bradavex.starcool.R
import com.bradavex.starcool.TroubleShootingDirections
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GuidedTroubleShootingDialogActivity : GuidedTroubleShootingInjectableActivity() {

    override fun handleClose() {
        finish()
    }

    override fun handleInformation() {
        finish()
    }

    /**
     * The warranty screen lives in MainActivity: hand back to the caller with the result flag set,
     * for it to open its warranty destination.
     */
    fun openWarranty() {
        finishWithResult()
    }

    fun finishWithResult() {
        intent.putExtra(RESULT_EXTRA, true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.guided_trouble_shooting_dialog)

        // The !! on this line and the next makes a launch without either extra crash with a
        // NullPointerException before any navigation.
        val alarmIdCode = intent.getStringExtra(ALARM_CODE_EXTRA)!!
        val alarmTitle = intent.getStringExtra(ALARM_TITLE_EXTRA)!!

        val host = supportFragmentManager.findFragmentById(R.id.trouble_shooting_nav_host_fragment) as NavHostFragment

        val navGraph = host.navController.navInflater.inflate(R.navigation.trouble_shooting_navigation)

        navController = host.navController
        navController.setGraph(navGraph, intent.extras)
        // This is skipped on recreation because the restored back stack already holds the
        // troubleshooting screen.
        if (savedInstanceState == null) {
            navController.navigate(
                TroubleShootingDirections.factory(
                    alarmIdCode,
                    alarmTitle
                )
            )
        }
    }

    companion object {
        const val RESULT_EXTRA = "RESULT"
        const val ALARM_CODE_EXTRA = "alarm_code"
        const val ALARM_TITLE_EXTRA = "alarm_title"
    }
}

package com.bradavex.starcool.ui.deviceinfo

import com.bradavex.starcool.model.ConnectionHistory
import java.util.TimerTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Periodic refresh of the datalog section of [fragment] for [history], on the main thread; does
 * nothing once the fragment's view is gone.
 */
class DatalogRefreshTask(
    private val fragment: DeviceInfoFragment,
    private val history: ConnectionHistory
) : TimerTask() {
    override fun run() {
        MainScope().launch {
            if (fragment.view != null) {
                fragment.updateDataLogSection(history.dataLogFileName != null)
            }
        }
    }
}

/*
 * Provides navigation targets for the debug UI by forwarding to AdvisoryDirections, which keeps
 * callers in this package off that class directly.
 */
package com.bradavex.starcool.ui.debug

import androidx.navigation.NavDirections
import com.bradavex.starcool.AdvisoryDirections
import com.bradavex.starcool.ui.connectionprogress.BluetoothLoadingMode

class DebugDirections private constructor() {
    companion object {
        fun debugScreen(): NavDirections = AdvisoryDirections.debugScreen()
        /**
         * The loading mode is handed through unchanged to the loading screen destination.
         */
        fun loadingScreen(mode: BluetoothLoadingMode): NavDirections = AdvisoryDirections.loadingScreen(mode)
    }
}

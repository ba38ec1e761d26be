/*
 * Gives the licences screen its two navigation actions by forwarding to AdvisoryDirections; the
 * private constructor leaves the companion functions as the only way in.
 */
package com.bradavex.starcool.ui.licences

import androidx.navigation.NavDirections
import com.bradavex.starcool.AdvisoryDirections
import com.bradavex.starcool.ui.connectionprogress.BluetoothLoadingMode

class LicencesFragmentDirections private constructor() {
    companion object {
        fun toLicenceHome() :NavDirections
        = AdvisoryDirections.toHome()
        fun toLicenceMode(mode: BluetoothLoadingMode) : NavDirections
        = AdvisoryDirections.toConnectionProgress(mode)
    }
}

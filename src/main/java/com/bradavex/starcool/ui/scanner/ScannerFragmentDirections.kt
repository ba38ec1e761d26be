/*
 * Builds the navigation action to the scanner through the companion, since the private constructor
 * blocks instances.
 */
package com.bradavex.starcool.ui.scanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.R

class ScannerFragmentDirections private constructor() {
    companion object {
        fun getActionToScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_to_scanner)
    }
}

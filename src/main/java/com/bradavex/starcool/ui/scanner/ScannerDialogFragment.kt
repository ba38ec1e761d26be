package com.bradavex.starcool.ui.scanner

import androidx.fragment.app.DialogFragment

/**
 * Modem picker dialog. Holds the scan modes that the scanner's live data and the dashboard follow.
 */
class ScannerDialogFragment : DialogFragment() {

    enum class ScanMode {
        Enabled, Disabled, Idle, Stopped, Loading, Empty, Permission, Bluetooth
    }
}

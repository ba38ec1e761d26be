package com.bradavex.starcool.ui.deviceinfo

import androidx.navigation.fragment.findNavController
import com.bradavex.starcool.model.ConnectionHistory

/**
 * Confirmed delete: removes [history] (and its datalog file) and leaves the device info screen.
 */
class DeleteConfirmed(
    private val fragment: DeviceInfoFragment,
    private val history: ConnectionHistory
) : () -> Unit {
    override fun invoke() {
        fragment.modemConnectionViewModel.deleteHistory(history)
        fragment.modemConnectionViewModel.reset()
        fragment.findNavController().popBackStack()
    }
}

/*
 * For each set-point plan state, reads the device info again and hands that state to a
 * SetPointResultObserver, which reports both together.
 */
package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.bluetooth.ModemDevice
import com.bradavex.starcool.bluetooth.plans.SetPointPlan

class SetPointUpdateObserver(
    private val viewModel: ModemConnectionViewModel,
    private val device: ModemDevice
) : (SetPointPlan.State) -> Unit {
    override fun invoke(state: SetPointPlan.State) {
        val resultHandler = SetPointResultObserver(viewModel, device, state)
        viewModel.readInfo(device, resultHandler)

    }


}

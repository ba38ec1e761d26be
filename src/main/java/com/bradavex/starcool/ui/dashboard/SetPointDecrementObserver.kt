/*
 * Posts each reported progress value minus one, so 50.0 is posted as 49.0.
 */
package com.bradavex.starcool.ui.dashboard

class SetPointDecrementObserver(private val viewModel: ModemConnectionViewModel): (Double) -> Unit {
    override fun invoke(progress: Double) {
        viewModel.mutableProgress.postValue(progress - 1)

    }
}

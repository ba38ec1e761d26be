/*
 * Calls readItiStatus 1000 times, 15 seconds apart, about 250 minutes in all, unless the coroutine
 * is cancelled.
 */
package com.bradavex.starcool.ui.dashboard

import kotlinx.coroutines.delay

class ItiStatusPollLoop (
    private val viewModel: ModemConnectionViewModel
) {
    suspend fun run() {
        repeat(1000) {
           viewModel.readItiStatus()
            delay(15000L)
        }


    }
}

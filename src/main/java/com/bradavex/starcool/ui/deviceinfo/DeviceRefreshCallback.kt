package com.bradavex.starcool.ui.deviceinfo

import com.bradavex.starcool.bluetooth.Container

/**
 * Reports a device refresh: DEVICE_REFRESH_PROGRESS with the freshly read container, then
 * DEVICE_REFRESH_DONE, or DEVICE_REFRESH_FAIL when the read fails.
 */
interface DeviceRefreshCallback {
    fun onResult(result: Int, info: Container.DeviceStatus?)

    fun onInternalError(message: String)

    companion object {
        const val DEVICE_REFRESH_PROGRESS = 0
        const val DEVICE_REFRESH_DONE = 1
        const val DEVICE_REFRESH_FAIL = 2
    }
}

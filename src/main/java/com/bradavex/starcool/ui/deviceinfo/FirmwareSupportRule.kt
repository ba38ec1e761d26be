package com.bradavex.starcool.ui.deviceinfo

import com.bradavex.starcool.bluetooth.Container
import com.bradavex.starcool.bluetooth.softwareRevisionText
import com.bradavex.starcool.bluetooth.softwareVersionText
import com.bradavex.starcool.model.FirmwareInfo

/**
 * The controller's firmware is up to date when its version (last three characters of the software
 * version) and revision are at least those of the stored firmware.
 */
object FirmwareSupportRule {
    fun isSupported(device: Container.DeviceStatus, info: FirmwareInfo): Boolean {
        val version = device.softwareVersionText().takeLast(3).toIntOrNull() ?: return false
        val revision = device.softwareRevisionText().toIntOrNull() ?: 0
        return version > info.version || (version == info.version && revision >= info.revision)
    }
}

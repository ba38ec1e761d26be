/*
 * Turns a device status's revision and version bytes into UTF-8 text.
 */
package com.bradavex.starcool.bluetooth

fun Container.DeviceStatus.softwareRevisionText(): String {
    // Two 0xFF bytes are shown as "00" instead of being decoded.
    val zero = (-1).toByte().repeatByte(2)
    return when {
        softwareRevision.contentEquals(zero) -> "00"
        else -> softwareRevision.toString(Charsets.UTF_8)
    }
}

fun Container.DeviceStatus.softwareVersionText(): String {
    return softwareVersion.toString(Charsets.UTF_8)
}

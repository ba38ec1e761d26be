/*
 * Four Bluetooth loading modes; @Keep stops shrinking from removing or renaming them.
 */
package com.bradavex.starcool.ui.connectionprogress

import androidx.annotation.Keep

@Keep
enum class BluetoothLoadingMode {
    Datalog,
    Firmware,
    SetPoint,
    ReadInfo,
}

/*
 * Selects the start screen of DialogActivity; @Keep stops shrinking from removing or renaming it.
 */
package com.bradavex.starcool.ui

import androidx.annotation.Keep

@Keep
enum class DialogMode {
    Datalog,
    Firmware,
    SetPoint,
    ITIStatus,
    About
}

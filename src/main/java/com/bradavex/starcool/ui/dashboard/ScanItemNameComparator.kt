package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.ui.scanner.ModemUiElement

    class ScanItemNameComparator : Comparator<ModemUiElement> {
        override fun compare(a: ModemUiElement, b: ModemUiElement): Int {
            // Compares only knownDevice: false sorts before true.
            return compareValues(a.knownDevice, b.knownDevice)
        }
    }

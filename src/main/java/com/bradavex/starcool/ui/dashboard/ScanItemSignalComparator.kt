package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.ui.scanner.ModemUiElement

class ScanItemSignalComparator : Comparator<ModemUiElement> {
    override fun compare(a: ModemUiElement, b: ModemUiElement): Int {
        // Descending rssi: the stronger signal sorts first.
        return compareValues(b.modem.rssi, a.modem.rssi)
    }
}

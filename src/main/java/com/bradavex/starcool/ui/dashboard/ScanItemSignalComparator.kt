package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.ui.scanner.ModemUiElement

class ScanItemSignalComparator : Comparator<ModemUiElement> {
    override fun compare(a: ModemUiElement, b: ModemUiElement): Int {
        // Descending rssi: the stronger signal sorts first.
        val primary = compareValues(b.modem.rssi, a.modem.rssi)

        return primary
    }
}

package com.bradavex.starcool.ui.dashboard

import com.bradavex.starcool.ui.scanner.ModemUiElement

class ScanItemSignalComparator : Comparator<ModemUiElement> {
    override fun compare(a: ModemUiElement, b: ModemUiElement): Int {
        // Ascending rssi: the weaker signal sorts first.
        val primary = compareValues(a.modemInstance.rssi, b.modemInstance.rssi)

        return primary
    }
}

/*
 * Translates container test data into UI values. toStepStatus maps a Container.TestStatus to an
 * ITIStepStatus, toLabelRes maps a numeric step code to a string resource, and toIconIndex maps
 * the same codes to an icon index. Codes are matched exactly, so an unlisted code falls through to
 * iti_step_other or -1.
 */
package com.bradavex.starcool.ui.itistatus

import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.Container

/**
 * NOT_APPLICABLE and RESERVED both become Pending, so the UI cannot tell them apart. There is no
 * else branch, so the when must cover every TestStatus value.
 */
fun toStepStatus(status: Container.TestStatus): ITIStepStatus = when (status) {
    Container.TestStatus.NOT_APPLICABLE,
    Container.TestStatus.RESERVED -> ITIStepStatus.Pending
    Container.TestStatus.PASSED -> ITIStepStatus.Passed
    Container.TestStatus.FAILED -> ITIStepStatus.Failed
    Container.TestStatus.IN_PROGRESS -> ITIStepStatus.Running
}

/**
 * Only the listed codes have their own labels; 2100, for example, falls through to iti_step_other.
 */
fun Int.toLabelRes(): Int = when (this) {
    1000 -> R.string.iti_step_1000
    1100 -> R.string.iti_step_1100
    1200 -> R.string.iti_step_1200
    1300 -> R.string.iti_step_1300
    1400 -> R.string.iti_step_1400

    2000 -> R.string.iti_step_2000
    2300 -> R.string.iti_step_2300

    3000 -> R.string.iti_step_3000

    4000 -> R.string.iti_step_4000

    5000 -> R.string.iti_step_5000

    6000 -> R.string.iti_step_6000

    7000 -> R.string.iti_step_7000

    8000 -> R.string.iti_step_8000
    8100 -> R.string.iti_step_8100

    9000 -> R.string.iti_step_9000

    9100 -> R.string.iti_step_9100
    9200 -> R.string.iti_step_9200


    11000 -> R.string.iti_step_11000
    12000 -> R.string.iti_step_12000
    else -> R.string.iti_step_other
}

// Returns -1 for codes without an index
fun Int.toIconIndex(is2CoilSystem: Boolean): Int = when (this) {
    // Indices do not follow code order: 8000 and 8100 take 7 and 8, while 12000, 11000 and 9000
    // take 9, 10 and 11.
    1000 -> 0

    2000 -> 1
    2300 -> 2

    3000 -> 3

    4000 -> 4

    5000 -> 5

    6000 -> 6

    // 7000, 9100 and 9200 map to 12, 13 and 14 only when is2CoilSystem is true; 1100 to 1400 always
    // give -1.
    7000 -> {
        if (is2CoilSystem) 12 else -1
    }

    8000 -> 7
    8100 -> 8

    9000 -> 11

    9100 -> {
        if (is2CoilSystem) 13 else -1
    }
    9200 -> {
        if (is2CoilSystem) 14 else -1
    }

    11000 -> 10
    12000 -> 9

    else -> -1
}

/*
 * Groups calibration timing constants with the reading model that each list row shows.
 */
package com.bradavex.starcool.ui.sensorCalibration

import androidx.annotation.StringRes

class SensorCalibrationConstants {
    companion object {
        const val POLL_INTERVAL_MS = 1000L
        /**
         * 180000 ms is three minutes.
         */
        const val CALIBRATION_TIMEOUT_MS = 180000L
    }


    data class SensorCalibration(
        @StringRes val calibrateSensor: Int,
        val temperature: Double
    )
}

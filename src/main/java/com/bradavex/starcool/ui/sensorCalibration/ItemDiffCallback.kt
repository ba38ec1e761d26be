/*
 * Diffs sensor calibration rows. Entries with the same temperature are matched as one row, and
 * that row is rebound only when calibrateSensor differs.
 */
package com.bradavex.starcool.ui.sensorCalibration

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<SensorCalibrationConstants.SensorCalibration>() {
    override fun areItemsTheSame(
        oldItem: SensorCalibrationConstants.SensorCalibration,
        newItem: SensorCalibrationConstants.SensorCalibration,
    ): Boolean {
        return oldItem.temperature == newItem.temperature
    }

    override fun areContentsTheSame(
        oldItem: SensorCalibrationConstants.SensorCalibration,
        newItem: SensorCalibrationConstants.SensorCalibration,
    ): Boolean {
        // A change outside calibrateSensor alone does not rebind the row.
        return oldItem.calibrateSensor == newItem.calibrateSensor

    }
}

/*
 * Shows sensor calibration readings in a RecyclerView. Each row inflates the detail panel layout
 * into a SensorCalibrationViewHolder, and binding passes the item at that position to the holder.
 * ListAdapter diffs each submitted list with ItemDiffCallback.
 */
package com.bradavex.starcool.ui.sensorCalibration

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.ListAdapter
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationConstants.SensorCalibration

class SensorCalibrationAdapter :
    ListAdapter<SensorCalibration, SensorCalibrationViewHolder>(ItemDiffCallback()) {

    /**
     * Marked for API 29 because the holder's bind carries the same requirement.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onBindViewHolder(holder: SensorCalibrationViewHolder, position: Int) {
        val item = this.getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SensorCalibrationViewHolder {
        val layoutInflater =
            LayoutInflater.from(parent.context).inflate(R.layout.detail_panel, parent, false)
        return SensorCalibrationViewHolder(layoutInflater)
    }

}

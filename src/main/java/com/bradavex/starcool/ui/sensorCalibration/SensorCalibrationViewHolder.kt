/*
 * Renders one calibration reading into a detail panel row. The temperature decides whether the
 * icon or the banner shows and which tint the button row gets. The sensor label and a one-decimal
 * temperature are then written into the text views.
 */
package com.bradavex.starcool.ui.sensorCalibration

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R
import com.bradavex.starcool.views.getThemeColor
import app.databinding.DetailPanelBinding2

class SensorCalibrationViewHolder(private val view: View) :
    RecyclerView.ViewHolder(view) {
    val _binding: DetailPanelBinding2
    private val binding get() = _binding!!

    /**
     * The binding is made once per holder and reused on every rebind.
     */
    init {
        _binding = DetailPanelBinding2.bind(view)
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(Build.VERSION_CODES.Q)
    fun bind(sensorCalibration: SensorCalibrationConstants.SensorCalibration) {
        // In range means above -0.3 and up to 0.3 inclusive, so 0.3 counts as in range and -0.3
        // does not.
        val inRange =
            sensorCalibration.temperature > -0.3 && sensorCalibration.temperature <= 0.3

        if (inRange) {
            binding.icon.visibility = View.VISIBLE
            binding.banner.visibility = View.GONE
            binding.buttonRow.backgroundTintList =
                ColorStateList.valueOf(
                    getThemeColor(
                        view.context,
                        R.color.sensor_in_range
                    )
                )
        } else {
            binding.icon.visibility = View.GONE
            binding.banner.visibility = View.VISIBLE
            binding.buttonRow.backgroundTintList =
                ColorStateList.valueOf(
                    getThemeColor(
                        view.context,
                        R.color.sensor_out_of_range
                    )
                )
        }

        binding.subtitleText.text =
            view.context.getString(sensorCalibration.calibrateSensor)
        // Digits after the first decimal are cut, not rounded. For example, 1.25 splits into "1"
        // and "25" and shows as 1.2°C, and -0.27 shows as -0.2°C.
        val splitText = sensorCalibration.temperature.toString().split(".")
        val preDecimalText = splitText[0]
        val postDecimalText = splitText[1].substring(0, 1)
        binding.titleText.text = "$preDecimalText.$postDecimalText°C"
    }
}

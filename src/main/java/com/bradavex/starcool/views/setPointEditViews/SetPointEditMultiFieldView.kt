package com.bradavex.starcool.views.setPointEditViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.setpoints.SetPointEditView
import app.databinding.SetPointEditBinding
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class SetPointEditMultiFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: SetPointEditBinding

    var lastCalibrations: List<LocalDateTime> = listOf()
        set(value) {
            // A copy is stored, so later changes to the caller's list don't alter what is shown
            // until the property is set again.
            field = value.toList()
            updateLastCalibrations()
        }

    init {
        inflateLayout(context)
    }

    data class InputContainer(
        override val input: SetPointEditNumberSelectView,
        override val inputField: TextView,
        override val toggle: SwitchMaterial?
    ) : SetPointEditView {
        override var hasToggle: Boolean = false

        override var editMode: Boolean = false
            set(value) {
                field = value
                updateBackground()
            }

        override var isDisabled: Boolean = false

        private fun updateBackground() {
            // GONE takes the picker out of the layout, so the row shrinks when editing ends.
            if (editMode) {
                input.visibility = View.VISIBLE
                inputField.setBackgroundResource(R.drawable.input_field_background_edit)
            } else {
                input.visibility = View.GONE
                inputField.setBackgroundResource(R.drawable.input_field_background)
            }
        }
    }

    private fun inflateLayout(context: Context) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = SetPointEditBinding.inflate(layoutInflater, this, true)
        binding.calibrationTitle.text = context.getString(R.string.add_calibration_title)
            .format(if (lastCalibrations.isEmpty()) lastCalibrations.size else 0)
    }

    fun setTitle(str: String) {
        binding.calibrationTitle.text = str
    }

    private fun setDurationVisible(visible: Boolean) {
        // Leaving edit mode first hides the number picker and restores the plain field background.
        // A row that is hidden or reshown never keeps an open picker.
        durationContainer.editMode = false
        binding.durationLabel.visibility = if (visible) VISIBLE else GONE
        binding.durationField.visibility = if (visible) VISIBLE else GONE
        binding.durationFieldLabel.visibility = if (visible) VISIBLE else GONE
    }

    private fun setNewSetpointVisible(visible: Boolean) {
        newSetpointContainer.editMode = false
        binding.newSetpointLabel.visibility = if (visible) VISIBLE else GONE
        binding.newSetpointField.visibility = if (visible) VISIBLE else GONE
        binding.newSetpointFieldLabel.visibility = if (visible) VISIBLE else GONE
    }

    private fun setTreatmentLimitVisible(visible: Boolean) {
        treatmentLimitContainer.editMode = false
        binding.treatmentLimitLabel.visibility = if (visible) VISIBLE else GONE
        binding.treatmentLimitField.visibility = if (visible) VISIBLE else GONE
        binding.treatmentLimitFieldLabel.visibility = if (visible) VISIBLE else GONE
    }

    private fun setTreatmentSetpointVisible(visible: Boolean) {
        treatmentSetpointContainer.editMode = false

        binding.treatmentSetpointLabel.visibility = if (visible) VISIBLE else GONE
        binding.treatmentSetpointField.visibility = if (visible) VISIBLE else GONE
        binding.treatmentSetpointFieldLabel.visibility = if (visible) VISIBLE else GONE
    }

    private fun updateLastCalibrations() {
        binding.calibrationTitle.visibility = if (lastCalibrations.isNotEmpty()) VISIBLE else GONE
        binding.calibrationTitle.text = context.getString(R.string.add_calibration_title).format(lastCalibrations.size)

        // At most three entries are shown and any further ones are ignored. For example, with two
        // entries lastCal1 and lastCal2 are visible and lastCal3 is gone.
        binding.lastCal1.visibility = if (lastCalibrations.isNotEmpty()) VISIBLE else GONE
        binding.lastCal2.visibility = if (lastCalibrations.size >= 2) VISIBLE else GONE
        binding.lastCal3.visibility = if (lastCalibrations.size >= 3) VISIBLE else GONE

        if (!lastCalibrations.isNullOrEmpty()) {
            // The entry is shown as day.month.year with a 24-hour time.
            binding.lastCal1.text = lastCalibrations[0]
                .format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
        }

        if (lastCalibrations.size >= 2) {
            binding.lastCal2.text = lastCalibrations[1]
                .format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
        }

        if (lastCalibrations.size >= 3) {
            binding.lastCal3.text = lastCalibrations[2]
                .format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
        }
    }

    val autoColdTreatToggle: SwitchMaterial
        get() = binding.toggle

    val calibrationButton: Button
        get() = binding.calButton

    val coolDownButton: Button
        get() = binding.coolDownButton

    /**
     * Each read builds a new InputContainer around the same views. So editMode, hasToggle and
     * isDisabled are not kept between reads. Only the visibility and background that editMode
     * applies persist.
     */
    val durationContainer: InputContainer
        get() = InputContainer(binding.durationInput, binding.durationField, null)

    val newSetpointContainer: InputContainer
        get() = InputContainer(binding.newSetpointInput, binding.newSetpointField, null)

    val treatmentLimitContainer: InputContainer
        get() = InputContainer(binding.treatmentLimitInput, binding.treatmentLimitField, null)

    val treatmentSetpointContainer: InputContainer
        get() = InputContainer(binding.treatmentSetpointInput, binding.treatmentSetpointField, null)

    val lastCalibrationOne: TextView
        get() = binding.lastCal1

    val lastCalibrationTwo: TextView
        get() = binding.lastCal2

    val lastCalibrationThree: TextView
        get() = binding.lastCal3

    fun setEnabledCalibrateSensors(enabled: Boolean) {
        calibrationButton.visibility = if (enabled) VISIBLE else GONE
        binding.separation1.visibility = if (enabled) VISIBLE else GONE
    }

    fun setAutoColdTreatMode(mode: Boolean) {
        // Inside with(), the set*Visible calls resolve to this view's own methods, not to the
        // switch.
        with(binding.toggle) {
            setTrackResource(if (mode) R.drawable.switch_track_on else R.drawable.switch_track_off)

            // All four input rows share the toggle's state: they are shown only while auto cold
            // treat mode is on.
            setDurationVisible(mode)
            setTreatmentLimitVisible(mode)
            setTreatmentSetpointVisible(mode)
            setNewSetpointVisible(mode)
        }
    }
}

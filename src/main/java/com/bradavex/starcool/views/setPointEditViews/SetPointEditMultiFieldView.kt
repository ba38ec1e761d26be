/*
 * Builds a set-point editing panel from an inflated binding, showing up to three recent
 * calibration timestamps, calibration and cool-down buttons, an auto cold-treat switch, and four
 * numeric pickers each paired with a value text. Assigning lastCalibrations rebuilds the title and
 * timestamp rows. setAutoColdTreatMode shows or hides the four picker groups together and closes
 * their pickers. Each picker group is reached through an InputContainer, a wrapper built anew on
 * every read that implements SetPointEditView and switches its picker between visible and gone
 * along with the value field's background. The binding is inflated in init, so every accessor that
 * reads it works right after construction.
 */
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
import app.databinding.SetPointEditBinding2
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class SetPointEditMultiFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned once in inflateLayout during init; as a lateinit property, reading it before that
     * assignment would throw.
     */
    private lateinit var binding: SetPointEditBinding2

    var lastCalibrations: List<LocalDateTime> = listOf()
        set(value) {
            // Stores a copy so later changes to the caller's list don't alter what is shown, then
            // refreshes the rows; for example, assigning two dates shows the first and second rows
            // and hides the third.
            field = value.toList()
            updateLastCalibrations()
        }

    init {
        // Runs after lastCalibrations has already been set to an empty list, so inflation sees
        // zero calibrations.
        inflateLayout(context)
    }

    /**
     * Wraps one picker, its value text and an optional switch; the toggle, edit and disabled flags
     * live only in this instance, and data-class equality compares the three views alone.
     */
    data class InputContainer(
        private val input: SetPointEditNumberSelectView,
        private val inputField: TextView,
        private val toggle: SwitchMaterial?
    ) : SetPointEditView {
        private var hasToggleValue: Boolean = false

        /**
         * Every assignment redraws: true shows the picker with the edit background, false makes it
         * GONE, taking no layout space, with the plain background.
         */
        private var editModeValue: Boolean = false
            set(value) {
                field = value
                updateBackground()
            }

        private var disabledValue: Boolean = false

        override fun getInput() = input
        override fun getInputField() = inputField
        override fun getToggle() = toggle
        override fun getHasToggle() = hasToggleValue
        override fun setHasToggle(value: Boolean) { hasToggleValue = value }
        override fun getEditMode() = editModeValue
        override fun setEditMode(value: Boolean) { editModeValue = value }
        override fun isDisabled() = disabledValue
        override fun setDisabled(value: Boolean) { disabledValue = value }

        private fun updateBackground() {
            if (editModeValue) {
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
        binding = SetPointEditBinding2.inflateInto(layoutInflater, this, true)
        // With the list still empty at this point, the count passed to the title format is 0.
        binding.firstText.text = context.getString(R.string.add_calibration_title)
            .format(if (lastCalibrations.isEmpty()) lastCalibrations.size else 0)
    }

    fun setTitle(str: String) {
        binding.firstText.text = str
    }

    private fun setDurationVisible(visible: Boolean) {
        // Each container getter builds a new InputContainer, so this sets edit mode on a fresh
        // wrapper; setting false still hides the picker and resets the field background before the
        // rows change visibility.
        durationContainer.setEditMode(false)
        binding.thirdText.visibility = if (visible) VISIBLE else GONE
        binding.fourthText.visibility = if (visible) VISIBLE else GONE
        binding.fifthText.visibility = if (visible) VISIBLE else GONE
    }

    private fun setNewSetpointVisible(visible: Boolean) {
        newSetpointContainer.setEditMode(false)
        binding.ninthText.visibility = if (visible) VISIBLE else GONE
        binding.tenthText.visibility = if (visible) VISIBLE else GONE
        binding.eleventhText.visibility = if (visible) VISIBLE else GONE
    }

    private fun setTreatmentLimitVisible(visible: Boolean) {
        treatmentLimitContainer.setEditMode(false)
        binding.thirteenthText.visibility = if (visible) VISIBLE else GONE
        binding.fourteenthText.visibility = if (visible) VISIBLE else GONE
        binding.fifteenthText.visibility = if (visible) VISIBLE else GONE
    }

    private fun setTreatmentSetpointVisible(visible: Boolean) {
        treatmentSetpointContainer.setEditMode(false)

        binding.sixteenthText.visibility = if (visible) VISIBLE else GONE
        binding.seventeenthText.visibility = if (visible) VISIBLE else GONE
        binding.eighteenthText.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Rows map by position: index 0 to sixthText, 1 to seventhText, 2 to eighthText. Entries past
     * the third are counted in the title but not listed, so five dates give a title count of 5 and
     * three rows.
     */
    private fun updateLastCalibrations() {
        binding.firstText.visibility = if (lastCalibrations.isNotEmpty()) VISIBLE else GONE
        binding.firstText.text = context.getString(R.string.add_calibration_title).format(lastCalibrations.size)

        binding.sixthText.visibility = if (lastCalibrations.isNotEmpty()) VISIBLE else GONE
        binding.seventhText.visibility = if (lastCalibrations.size >= 2) VISIBLE else GONE
        binding.eighthText.visibility = if (lastCalibrations.size >= 3) VISIBLE else GONE

        // Each row is written only when its index exists, so a shorter list leaves the hidden rows
        // holding their previous text.
        if (!lastCalibrations.isNullOrEmpty()) {
            binding.sixthText.text = lastCalibrations[0]
                .format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
        }

        if (lastCalibrations.size >= 2) {
            binding.seventhText.text = lastCalibrations[1]
                .format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
        }

        if (lastCalibrations.size >= 3) {
            binding.eighthText.text = lastCalibrations[2]
                .format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
        }
    }

    val autoColdTreatToggle: SwitchMaterial
        get() = binding.toggle

    val calibrationButton: Button
        get() = binding.firstButton

    val coolDownButton: Button
        get() = binding.secondButton

    /**
     * Like the other three containers, this is rebuilt on every read, so flags set on one returned
     * instance are not seen through the next read.
     */
    val durationContainer: InputContainer
        get() = InputContainer(binding.firstPicker, binding.fourthText, null)

    val newSetpointContainer: InputContainer
        get() = InputContainer(binding.secondPicker, binding.tenthText, null)

    val treatmentLimitContainer: InputContainer
        get() = InputContainer(binding.thirdPicker, binding.fourteenthText, null)

    val treatmentSetpointContainer: InputContainer
        get() = InputContainer(binding.fourthPicker, binding.seventeenthText, null)

    val lastCalibrationOne: TextView
        get() = binding.sixthText

    val lastCalibrationTwo: TextView
        get() = binding.seventhText

    val lastCalibrationThree: TextView
        get() = binding.eighthText

    /**
     * Shows or hides the calibration button and the divider as one unit; GONE removes both from
     * the layout.
     */
    fun setEnabledCalibrateSensors(enabled: Boolean) {
        calibrationButton.visibility = if (enabled) VISIBLE else GONE
        binding.divider.visibility = if (enabled) VISIBLE else GONE
    }

    /**
     * Only the switch's track drawable changes here, not its checked state; inside with, the four
     * visibility calls resolve to this view's own methods, each of which first closes its picker.
     */
    fun setAutoColdTreatMode(mode: Boolean) {
        with(binding.toggle) {
            setTrackResource(if (mode) R.drawable.switch_track_on else R.drawable.switch_track_off)

            setDurationVisible(mode)
            setTreatmentLimitVisible(mode)
            setTreatmentSetpointVisible(mode)
            setNewSetpointVisible(mode)
        }
    }
}

package com.bradavex.starcool.views.setPointEditViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.switchmaterial.SwitchMaterial
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.setpoints.SetPointEditView
import app.databinding.SetPointEditBinding

class SetPointEditFieldStandardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SetPointEditView {

    private lateinit var binding: SetPointEditBinding

    // Views exposed from the binding
    val title : TextView get() = binding.title
    val inputLabel : TextView get() = binding.inputLabel
    val supValue : TextView get() = binding.supValue
    val actualValue : TextView get() = binding.actualValue
    val returnValue : TextView get() = binding.returnValue
    override val toggle : SwitchMaterial get() = binding.toggle
    override val inputField: TextView get() = binding.inputField
    override val input: SetPointEditNumberSelectView get() = binding.input

    override var hasToggle = false
        set(value) {
            field = value
            updateToggleVisibility()
        }

    override var editMode = false
        set(value){
            field = value
            updateEditState()
        }

    override var isDisabled = false
        set(value) {
            field = value
            updateDisabledState()
        }

    var defaultValue = "0"

    var options: Set<FieldOption> = emptySet()
        set(value) {
            field = value
            updateOptionViews()
        }

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates the layout and attaches it to this view.
        binding = SetPointEditBinding.inflate(inflater, this, true)

        updateEditState()
        // Initial property values skip their setters, so the toggle visibility is synced once
        // here.
        binding.toggle.isVisible = hasToggle
        // Pressing the input button leaves edit mode, which hides the picker.
        binding.input.inputButton.setOnClickListener {
            this@SetPointEditFieldStandardView.editMode = false
        }
    }

    /**
     * The initial empty set never calls this setter, so the three fields keep their layout
     * visibility until options is assigned. Assigning an empty set hides all three.
     */
    private fun updateOptionViews(){
        binding.returnField.isVisible = FieldOption.Return in options
        binding.supField.isVisible = FieldOption.Sup in options
        binding.actualField.isVisible = FieldOption.Actual in options
    }

    private fun updateEditState() {

        if(editMode) {
            binding.input.isVisible = true
            binding.inputField.setBackgroundResource(R.drawable.bg_input_field_editing)
        } else {
            binding.input.isVisible = false
            binding.inputField.setBackgroundResource(R.drawable.bg_input_field)
        }
    }

    private fun updateToggleVisibility(){
        binding.toggle.isVisible = hasToggle
    }

    private fun updateDisabledState() {
        if (isDisabled){
            // Disabling resets both the picker and the shown text to defaultValue, so defaultValue
            // must be set before isDisabled becomes true.
            binding.input.setNumberValue(defaultValue)
            binding.inputField.text = defaultValue
            if (editMode) {
                editMode = false
                updateEditState()
            }
            // This must come after updateEditState, which would otherwise replace the disabled
            // background with the normal one.
            binding.inputField.setBackgroundResource(R.drawable.bg_input_field_disabled)
        } else {
            // Without a toggle the value is always shown; with one only when it is checked
            if (!hasToggle || binding.toggle.isChecked) {
                binding.inputField.text  = binding.input.formatValue()
            }
            // Re-enabling swaps the disabled background back to the one for the current edit mode.
            updateEditState()
        }
    }
    fun setEnabledState(isOn: Boolean) {
        val resId = if (isOn) R.drawable.switch_track_on else R.drawable.switch_track_off
        binding.toggle.setTrackResource(resId)
        // Setting isDisabled here runs updateDisabledState after the track is changed.
        isDisabled = !isOn
    }

    enum class FieldOption {
        Return, Sup, Actual
    }
}

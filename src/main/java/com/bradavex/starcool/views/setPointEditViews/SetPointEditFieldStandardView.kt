/*
 * Builds a set-point editor row on a ConstraintLayout: it inflates its binding, hands out the
 * child views through SetPointEditView, and keeps three flags (toggle, edit mode, disabled) whose
 * setters restyle the views at once. The options set picks which extra layouts are visible.
 * Disabling resets the shown value to defaultValue and leaves edit mode. Enabling shows the
 * selector's clamped value again. The selector's input button ends edit mode.
 */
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

    /**
     * Assigned in the init block; every view accessor and update method reads it.
     */
    private lateinit var binding: SetPointEditBinding

    // Views exposed from the binding
    val title : TextView get() = binding.titleText
    val inputLabel : TextView get() = binding.unitText
    val supValue : TextView get() = binding.maxText
    val actualValue : TextView get() = binding.stepText
    val returnValue : TextView get() = binding.minText
    override fun getToggle() : SwitchMaterial = binding.enableSwitch
    override fun getInputField(): TextView = binding.valueText
    override fun getInput(): SetPointEditNumberSelectView = binding.setPointEdit

    /**
     * The initializer writes the backing field without running the setter, so it never touches
     * binding before inflation; only later assignments restyle views.
     */
    private var hasToggleValue = false
        set(value) {
            field = value
            updateToggleVisibility()
        }

    private var editModeValue = false
        set(value){
            field = value
            updateEditState()
        }

    private var disabledValue = false
        set(value) {
            field = value
            updateDisabledState()
        }

    override fun getHasToggle() = hasToggleValue
    override fun setHasToggle(value: Boolean) { hasToggleValue = value }
    override fun getEditMode() = editModeValue
    override fun setEditMode(value: Boolean) { editModeValue = value }
    override fun isDisabled() = disabledValue
    override fun setDisabled(value: Boolean) { disabledValue = value }

    /**
     * Text written to both the selector and the value field whenever the row becomes disabled.
     */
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
        // Needed because the initial flag values never passed through their setters.
        binding.enableSwitch.isVisible = hasToggleValue
        binding.setPointEdit.inputButton.setOnClickListener {
            this@SetPointEditFieldStandardView.setEditMode(false)
        }
    }

    private fun updateOptionViews(){
        // Each option maps to one layout, e.g. options = setOf(FieldOption.Sup) shows only
        // toggleLayout and hides the other two.
        binding.rangeLayout.isVisible = FieldOption.Return in options
        binding.toggleLayout.isVisible = FieldOption.Sup in options
        binding.extraLayout.isVisible = FieldOption.Actual in options
    }

    private fun updateEditState() {

        if(editModeValue) {
            binding.setPointEdit.isVisible = true
            binding.valueText.setBackgroundResource(R.drawable.bg_input_field_editing)
        } else {
            binding.setPointEdit.isVisible = false
            binding.valueText.setBackgroundResource(R.drawable.bg_input_field)
        }
    }

    private fun updateToggleVisibility(){
        binding.enableSwitch.isVisible = hasToggleValue
    }

    private fun updateDisabledState() {
        if (disabledValue){
            binding.setPointEdit.setNumberValue(defaultValue)
            binding.valueText.text = defaultValue
            // Leaving edit mode here hides the selector while the row is disabled.
            if (editModeValue) {
                editModeValue = false
                updateEditState()
            }
            // Runs after the edit-state update so the disabled background replaces the normal one.
            binding.valueText.setBackgroundResource(R.drawable.bg_input_field_disabled)
        } else {
            // Without a toggle the value is always shown; with one only when it is checked
            if (!hasToggleValue || binding.enableSwitch.isChecked) {
                // Copies the selector's clamped value into the field, replacing the defaultValue
                // written while disabled.
                binding.valueText.text  = binding.setPointEdit.getClampedNumberValueString()
            }
            // Restores the editing or normal background over the disabled drawable.
            updateEditState()
        }
    }
    /**
     * Swaps the switch track, then disables the row through the disabledValue setter. For example,
     * isOn = false uses switch_track_off and resets the field to defaultValue ("0" unless
     * changed).
     */
    fun setEnabledState(isOn: Boolean) {
        val resId = if (isOn) R.drawable.switch_track_on else R.drawable.switch_track_off
        binding.enableSwitch.setTrackResource(resId)
        disabledValue = !isOn
    }

    enum class FieldOption {
        Return, Sup, Actual
    }
}

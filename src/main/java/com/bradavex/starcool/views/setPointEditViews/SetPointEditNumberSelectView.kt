package com.bradavex.starcool.views.setPointEditViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PickerDialogBinding

class SetPointEditNumberSelectView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var inputType: InputType = InputType.WholeNumber
        set(value) {
            field = value
            applyInputType()
        }

    private lateinit var binding: PickerDialogBinding

    private val defaultMinValue = 0
    private val defaultMaxValue = 100
    private var decimalEnabled = false

    private var minValue = defaultMinValue
    private var maxValue = defaultMaxValue

    private var displayedValues = emptyArray<String>()

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PickerDialogBinding.inflate(inflater, this, true)

        // Only one decimal digit is offered, so values have at most one decimal place.
        inputDecimal.minValue = 0
        inputDecimal.maxValue = 9

        // Without wrapping, scrolling past maxValue does not jump back to minValue.
        input.wrapSelectorWheel = false
        inputDecimal.wrapSelectorWheel = true

        // The property setter does not run for the initial value, so the input type is applied
        // here.
        applyInputType()

        input.setOnValueChangedListener { _, _, newVal ->
            onInputValueChanged(newVal)
        }
    }

    /**
     * Hide or show decimal NumberPicker depending on whether decimals are enabled
     * and the whole part is not at either end of the range
     * @param clampedValue New int value of first (whole) part of Picker
     */
    private fun onInputValueChanged(clampedValue: Int) {
        // clampedValue is a picker index, not the number itself. Index 0 is minValue and the top
        // index is maxValue, so at the top index, and at index 0 when minValue is negative, the
        // decimal part is hidden and forced to 0.
        val hideSecond = (!decimalEnabled
                || (clampedValue == 0 && minValue < 0)
                || clampedValue == input.maxValue)

        inputDecimal.visibility = if (hideSecond) View.GONE else View.VISIBLE

        if (hideSecond) {
            inputDecimal.value = 0
        }
    }

    private fun updateValueRange() {
        // The whole picker works on indexes, and displayedValues maps each index back to a number.
        // For example, the range -5..5 gives indexes 0..10, and index 0 shows "-5". With decimals,
        // a "-0" comes before "0", so that "-0" and 5 give -0.5 (indexes 0..11).
        displayedValues = (minValue..maxValue).flatMap {
            if (it == 0 && decimalEnabled && minValue < 0) listOf("-0", "0") else listOf(it.toString())
        }.toTypedArray()
        input.minValue = 0
        input.maxValue = displayedValues.size - 1
        input.displayedValues = displayedValues
    }

    private fun applyInputType() {
        when (inputType) {
            InputType.DecimalNumber -> {
                inputDecimal.visibility = View.VISIBLE
                decimalEnabled = true
            }

            InputType.WholeNumber -> {
                inputDecimal.visibility = View.GONE
                decimalEnabled = false
            }
        }
        updateValueRange()
    }

    /**
     * Set the range of values for NumberPicker
     * @param minValue New minimum value for range
     * @param maxValue New maximum value for range
     */
    fun setRange(minValue: Int, maxValue: Int) {
        this.minValue = minValue
        this.maxValue = maxValue
        updateValueRange()
    }

    /**
     * Get numeric value clamped between minValue and maxValue
     * @return Numeric value clamped between min and max, as String
     */
    fun getClampedNumberValueString(): String {
        val numberStringValue = numberValueString
        if (numberStringValue.toDouble() < minValue) {
            setNumberValue(minValue.toString())
        }
        if (numberStringValue.toDouble() > maxValue) {
            setNumberValue(maxValue.toString())
        }

        return numberValueString
    }

    /**
     * Clamps given string between minValue and maxValue
     * @return strNumber, or minValue or maxValue if numeric value of strNumber exceeds min/max values
     */
    fun clampNumberString(strNumber: String): String {
        var strNum = strNumber
        if (strNum.toDouble() < minValue) {
            strNum = minValue.toString()
        }
        if (strNum.toDouble() > maxValue) {
            strNum = maxValue.toString()
        }

        return strNum
    }

    val input: NumberPicker
        get() = binding.picker

    val inputButton: Button
        get() = binding.confirmButton

    val inputDecimal: NumberPicker
        get() = binding.secondPicker


    /**
     * Returns the current input of the picker as a String
     */
    val numberValueString: String
        get() {
            if (!decimalEnabled) {
                // No decimal precision
                return displayedValues[input.value]
            }

            // Gives text like "3.7", with one decimal digit.
            return displayedValues[input.value] + "." + inputDecimal.value
        }

    /**
     * Set the displayed value of Picker
     * @param s A number represented as a String.
     */
    fun setNumberValue(s: String?) {
        if (s == null) return

        if (!s.matches(Regex("-?[0-9]+(\\.[0-9]+)?"))) {
            // Invalid input is only logged, and processing continues.
            println("ERROR: String to set was not Number, but was $s")
        }

        val strToSet = clampNumberString(s)

        var whole = ""
        var decimal = ""
        if (strToSet.contains(".")) {
            whole = s.split(".")[0]
            decimal = s.split(".")[1]
        } else {
            whole = strToSet
        }

        // Matches exact text only, so "05" or "+5" is not found.
        if (displayedValues.indexOf(whole) != -1) {
            // found
            input.value = displayedValues.indexOf(whole)

            if (decimal.isNotEmpty()) {
                // Only the first decimal digit is kept, truncated rather than rounded: "2.75" sets
                // 7.
                inputDecimal.value = decimal.first().toString().toInt()
            } else {
                inputDecimal.value = 0
            }
        } else {
            println("ERROR: Value for field is not in display range!")
        }

        getClampedNumberValueString()
    }

    enum class InputType {
        DecimalNumber,
        WholeNumber
    }
}

/*
 * Inflates InputFormBinding into this layout during construction and exposes three of its
 * EditTexts as the Celsius, Fahrenheit and ohm fields. The getters return the bound views
 * directly, so callers read and edit them in place.
 */
package com.bradavex.starcool.views.inputGroupViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.InputFormBinding

public class ResistanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
) {
    private lateinit var binding: InputFormBinding

    init {
        inflateBinding(context)
    }

    /**
     * Runs from init, so binding is set before any getter can be called.
     */
    private fun inflateBinding(context: Context) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = InputFormBinding.inflate(inflater, this, true)
    }

    val fieldCelsius: EditText
        get() = binding.firstInput

    val fieldFahrenheit: EditText
        get() = binding.secondInput

    val fieldOhm: EditText
        get() = binding.thirdInput
}

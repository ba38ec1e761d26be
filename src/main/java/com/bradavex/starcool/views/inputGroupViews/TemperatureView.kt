/*
 * Inflates EditFormBinding into this layout and exposes two of its EditTexts as the Celsius and
 * Fahrenheit fields. No conversion or state lives here, and callers work on the returned views
 * directly.
 */
package com.bradavex.starcool.views.inputGroupViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.EditFormBinding

public class TemperatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
) {
    private lateinit var binding: EditFormBinding

    init {
        inflateBinding(context)
    }

    /**
     * Called from init, so the lateinit binding is assigned before any getter reads it.
     */
    private fun inflateBinding(context: Context) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = EditFormBinding.inflateAndAttach(inflater, this, true)
    }

    val fieldCelsius: EditText
        get() = binding.inputName

    val fieldFahrenheit: EditText
        get() = binding.inputEmail
}

/*
 * Inflates FormFieldsBinding into this layout during construction and exposes its inputs under
 * Celsius, Fahrenheit, psi and bar names. Callers read text and attach listeners through these
 * getters, and the view keeps no state beyond the binding.
 */
package com.bradavex.starcool.views.inputGroupViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.FormFieldsBinding

public class RefrigerantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
) {
    private lateinit var binding: FormFieldsBinding

    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = FormFieldsBinding.inflate(inflater, this, true)
    }

    val fieldCelsius: EditText
        get() = binding.nameInput

    val fieldFahrenheit: EditText
        get() = binding.emailInput

    val fieldPsi: EditText
        get() = binding.addressInput

    val fieldBar: EditText
        get() = binding.phoneInput

    /**
     * fieldToggleR134a and toggleTextR134a both return hintText, and the R513a pair both return
     * helperText, so each pair is one TextView.
     */
    val fieldToggleR134a: TextView
        get() = binding.hintText

    val fieldToggleR513a: TextView
        get() = binding.helperText

    val toggleTextR134a: TextView
        get() = binding.hintText

    val toggleTextR513a: TextView
        get() = binding.helperText
}

/*
 * Compound view that inflates its layout into itself and exposes the child views through getters,
 * which the screen then fills. Every getter repeats its findViewById lookup on each access, and
 * the !! turns a missing id into a NullPointerException instead of a null.
 */
package com.bradavex.starcool.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradavex.starcool.R

/**
 * Set-point panel of the device info screen: temperature set point, supply and return
 * temperatures, humidity, O2 and CO2 (set and actual), and the edit button.
 */
class SetPointsView : ConstraintLayout {

    /**
     * Used from code; the other two are used by XML inflation, and all three end in the init
     * block.
     */
    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    /**
     * Runs after whichever super constructor was called; attaching to this view makes the layout's
     * views its children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.set_points_view, this, true)
    }

    /**
     * Looked up on every access, so code that reads one view many times can keep it in a local.
     */
    val editButton: View get() = findViewById<View>(R.id.edit_button)!!
    val fieldTemperature: TextView get() = findViewById<TextView>(R.id.field_temperature)!!
    val fieldTemperatureSup: TextView get() = findViewById<TextView>(R.id.field_temperature_sup)!!
    val fieldTemperatureReturn: TextView get() = findViewById<TextView>(R.id.field_temperature_return)!!
    val fieldHumidity: TextView get() = findViewById<TextView>(R.id.field_humidity)!!
    val fieldHumidityActual: TextView get() = findViewById<TextView>(R.id.field_humidity_actual)!!
    /**
     * The type argument fixes the class expected; a layout view of another class makes the lookup
     * throw ClassCastException.
     */
    val containerOxygen: View get() = findViewById<View>(R.id.container_oxygen)!!
    val fieldOxygen: TextView get() = findViewById<TextView>(R.id.field_oxygen)!!
    val fieldOxygenActual: TextView get() = findViewById<TextView>(R.id.field_oxygen_actual)!!
    val containerCarbonDioxide: View get() = findViewById<View>(R.id.container_carbon_dioxide)!!
    val fieldCarbonDioxide: TextView get() = findViewById<TextView>(R.id.field_carbon_dioxide)!!
    val fieldCarbonDioxideActual: TextView get() = findViewById<TextView>(R.id.field_carbon_dioxide_actual)!!
    val labelO2: TextView get() = findViewById<TextView>(R.id.label_o2)!!
    val labelCO2: TextView get() = findViewById<TextView>(R.id.label_co2)!!
}

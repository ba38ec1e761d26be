/*
 * Stateless formulas linking temperature, pressure, resistance and two refrigerant
 * pressure–temperature curves, plus the string formatting the view model applies to every derived
 * value.
 */
package com.bradavex.starcool.ui.toolkit

import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow

object UnitConverter {

    fun celsiusToFahrenheit(celsius: Double) = 9 * celsius / 5 + 32

    fun fahrenheitToCelsius(fahrenheit: Double) = 5 * (fahrenheit - 32) / 9

    fun celsiusToOhm(celsius: Double): Double {
        val t = celsius + 273.15 // Kelvin

        return exp(-13531470 * t.pow(-3) + t.pow(-2) * 768.7704 + t.pow(-1) * 4352.589 - 4.886398)
    }

    fun ohmToCelsius(ohm: Double): Double {
        val x = ln(ohm)
        // Fits a cubic in ln(ohm) whose reciprocal is in Kelvin, then shifts the result to
        // Celsius.
        return (9.65837E-8 * x.pow(3) - 3.70773E-7 * x.pow(2) + 0.000238598 * x + 0.00111243).pow(-1) - 273.15
    }

    fun barToPsi(bar: Double) = bar * 14.5038

    fun psiToBar(psi: Double) = psi / 14.5038

    /**
     * Each BarToCelsius function is the exact algebraic inverse of its CelsiusToBar partner with
     * the same constants, so both must be edited together.
     */
    fun r134aBarToCelsius(bar: Double) = -2210.34202/(ln(1 + bar) - 10.02612429) - 246.8415559

    fun r513aBarToCelsius(bar: Double) = -2220.77015557689 / (ln(1 + bar) - 9.95282756307414) - 253.02614031884

    fun r134aCelsiusToBar(celsius: Double) = exp( -2210.34202 / (celsius + 246.8415559) + 10.02612429) - 1

    fun r513aCelsiusToBar(celsius: Double) = exp( -2220.77015557689 / (celsius + 253.02614031884) + 9.95282756307414) - 1

    /**
     * Formats with the default locale, so the separator may be a comma; with digits 0, 21.6 rounds
     * to "22".
     */
    fun formatValue(value: Double, digits: Int = 0) = "%.${digits}f".format(value)
}

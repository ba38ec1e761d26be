/*
 * Models what the toolkit calculator shows: one variant per calculation kind, each holding already
 * formatted strings for every unit it covers, plus Empty when nothing can be shown.
 */
package com.bradavex.starcool.ui.toolkit

sealed interface CalculationResult {
    data class Temperature(
        val celsius: String,
        val fahrenheit: String,
    ) : CalculationResult

    data class Refrigerant(
        val celsius: String,
        val fahrenheit: String,
        val bar: String,
        val psi: String,
    ) : CalculationResult

    data class Resistance(
        val celsius: String,
        val fahrenheit: String,
        val ohm: String
    ) : CalculationResult

    object Empty : CalculationResult {
        override fun toString() = "Empty"
    }
}

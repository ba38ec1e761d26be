/*
 * Holds the toolkit calculator's state and turns keypad events into a converted result for the
 * screen. Digit, dot, clear and sign presses, the inputUnit setter and setInputValue all go
 * through updateInput, which stores the raw text and posts whatever calculate returns to result.
 * calculate strips a trailing dot, parses the text and hands the number to convert, which picks
 * formulas by mode and inputUnit and echoes the typed text in the matching field. mode and
 * inputUnit must form a combination convert handles before any non-blank input arrives.
 */
package com.bradavex.starcool.ui.toolkit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradavex.starcool.ui.toolkit.CalculationResult.Refrigerant
import com.bradavex.starcool.ui.toolkit.CalculationResult.Resistance
import com.bradavex.starcool.ui.toolkit.CalculationResult.Temperature
import com.bradavex.starcool.views.DigitsView
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class ToolkitViewModel @Inject constructor() : ViewModel(), DigitsView.Listener {
    /**
     * Starts as Empty via init and only ever receives non-null results, which the parse fallback
     * in calculate relies on.
     */
    private val mutableResult = MutableLiveData<CalculationResult>()
    val result: LiveData<CalculationResult> = mutableResult

    /**
     * Plain property: changing it neither clears the input nor recomputes, so a new mode takes
     * effect on the next input change; setting inputUnit afterwards does both.
     */
    var mode = CalculationType.Temperature
    /**
     * The initializer writes the backing field without running the setter, so construction posts
     * nothing; later assignments clear the typed text and post Empty.
     */
    var inputUnit: UnitOfMeasure = UnitOfMeasure.Bar
        set(value) {
            field = value
            updateInput("")
        }

    /**
     * Raw keypad text, possibly with a leading minus or trailing dot, e.g. "-12."; it can also be
     * unparseable, like "-".
     */
    private var input: String = ""

    init {
        mutableResult.value = CalculationResult.Empty
    }

    override fun onDigit(digit: Int) {
        // Appends the digit's text without normalising, so leading zeros stay: "0" then 5 gives
        // "05", which parses to 5 but is echoed as "05".
        updateInput(input + digit)
    }

    override fun onClear() {
        // dropLast on an empty string returns it unchanged, so clearing past the start keeps
        // posting Empty.
        updateInput(input.dropLast(1))
    }

    override fun onDot() {
        // Allows one dot and never as the first character; a lone "-" counts as non-empty, so "-."
        // can occur and takes the parse fallback in calculate.
        if (!input.contains(".") && input.isNotEmpty()) {
            updateInput("$input.")
        }
    }

    fun calculate(): CalculationResult {
        val input = input
        val inputUnit = inputUnit

        // Blank text runs no formula, so even a disallowed mode and unit pair does not throw here.
        if (input.isBlank()) return CalculationResult.Empty

        Timber.tag(TAG).d("Calculating input: $input, mode: $mode, inputMode: $inputUnit")

        // A trailing dot is allowed while typing; dropping it makes "12." parse as 12.
        val clean = if (input.endsWith(".")) {
            input.dropLast(1)
        } else {
            input
        }

        if (clean.isBlank()) return CalculationResult.Empty

        val number = try {
            clean.toDouble()
        } catch (e: Exception) {
            return result.value!!
        }

        // clean, not the raw text, is echoed, so the input field never shows a trailing dot.
        val output =  convert(number, clean, inputUnit)

        Timber.tag(TAG).d("Calculated output: $output")

        return output
    }

    /**
     * In each mode the field matching inputUnit is the caller's text unchanged and the rest are
     * derived: temperatures and ohms rounded to whole numbers, bar and psi to one decimal. Any
     * unit a mode does not list throws IllegalStateException, which propagates through calculate
     * and updateInput to the key handler.
     */
    private fun convert(value: Double, input: String, inputUnit: UnitOfMeasure): CalculationResult {
        return when (mode) {
            CalculationType.R134a -> when (inputUnit) {
                // Pressure is the known quantity: temperature comes from the R134a curve and psi
                // from the typed bar, e.g. 5 bar gives psi "72.5".
                UnitOfMeasure.Bar -> {
                    val celsius = UnitConverter.r134aBarToCelsius(value)
                    Refrigerant(
                        UnitConverter.formatValue(celsius),
                        UnitConverter.formatValue(UnitConverter.celsiusToFahrenheit(celsius)),
                        input,
                        UnitConverter.formatValue(UnitConverter.barToPsi(value), 1)
                    )
                }
                UnitOfMeasure.Celsius -> {
                    val bar = UnitConverter.r134aCelsiusToBar(value)
                    Refrigerant(
                        input,
                        UnitConverter.formatValue(UnitConverter.celsiusToFahrenheit(value)),
                        UnitConverter.formatValue(bar, 1),
                        UnitConverter.formatValue(UnitConverter.barToPsi(bar), 1)
                    )
                }
                // Fahrenheit goes through Celsius first because the refrigerant curves take
                // Celsius.
                UnitOfMeasure.Fahrenheit -> {
                    val celsius = UnitConverter.fahrenheitToCelsius(value)
                    val bar = UnitConverter.r134aCelsiusToBar(celsius)
                    Refrigerant(
                        UnitConverter.formatValue(celsius),
                        input,
                        UnitConverter.formatValue(bar, 1),
                        UnitConverter.formatValue(UnitConverter.barToPsi(bar), 1)
                    )
                }
                // Psi is converted to bar first because the curve works in bar; that bar value is
                // then shown with one decimal.
                UnitOfMeasure.Psi -> {
                    val bar = UnitConverter.psiToBar(value)
                    val celsius = UnitConverter.r134aBarToCelsius(bar)
                    Refrigerant(
                        UnitConverter.formatValue(celsius),
                        UnitConverter.formatValue(UnitConverter.celsiusToFahrenheit(celsius)),
                        UnitConverter.formatValue(bar, 1),
                        input
                    )
                }
                else -> error("$inputUnit not allowed in $mode")
            }
            // Same routing as R134a, using the R513A curve functions instead.
            CalculationType.R513A -> when (inputUnit) {
                UnitOfMeasure.Bar -> {
                    val celsius = UnitConverter.r513aBarToCelsius(value)
                    Refrigerant(
                        UnitConverter.formatValue(celsius),
                        UnitConverter.formatValue(UnitConverter.celsiusToFahrenheit(celsius)),
                        input,
                        UnitConverter.formatValue(UnitConverter.barToPsi(value), 1)
                    )
                }
                UnitOfMeasure.Celsius -> {
                    val bar = UnitConverter.r513aCelsiusToBar(value)
                    Refrigerant(
                        input,
                        UnitConverter.formatValue(UnitConverter.celsiusToFahrenheit(value)),
                        UnitConverter.formatValue(bar, 1),
                        UnitConverter.formatValue(UnitConverter.barToPsi(bar), 1)
                    )
                }
                UnitOfMeasure.Fahrenheit -> {
                    val celsius = UnitConverter.fahrenheitToCelsius(value)
                    val bar = UnitConverter.r513aCelsiusToBar(celsius)
                    Refrigerant(
                        UnitConverter.formatValue(celsius),
                        input,
                        UnitConverter.formatValue(bar, 1),
                        UnitConverter.formatValue(UnitConverter.barToPsi(bar), 1)
                    )
                }
                UnitOfMeasure.Psi -> {
                    val bar = UnitConverter.psiToBar(value)
                    val celsius = UnitConverter.r513aBarToCelsius(bar)
                    Refrigerant(
                        UnitConverter.formatValue(celsius),
                        UnitConverter.formatValue(UnitConverter.celsiusToFahrenheit(celsius)),
                        UnitConverter.formatValue(bar, 1),
                        input
                    )
                }
                else -> error("$inputUnit not allowed in $mode")
            }
            // Example: Celsius "100" gives Fahrenheit "212"; Fahrenheit "50" gives Celsius "10".
            CalculationType.Temperature -> when (inputUnit) {
                UnitOfMeasure.Celsius -> Temperature(
                    input,
                    UnitConverter.formatValue(UnitConverter.celsiusToFahrenheit(value))
                )
                UnitOfMeasure.Fahrenheit -> Temperature(
                    UnitConverter.formatValue(UnitConverter.fahrenheitToCelsius(value)), input
                )
                else -> error("$inputUnit not allowed in $mode")
            }
            // Ohm input is turned into Celsius and Fahrenheit follows from that; Celsius and
            // Fahrenheit inputs go the other way through celsiusToOhm.
            CalculationType.Resistance -> when (inputUnit) {
                UnitOfMeasure.Ohm -> {
                    val celsius = UnitConverter.ohmToCelsius(value)
                    Resistance(
                        UnitConverter.formatValue(celsius),
                        UnitConverter.formatValue(UnitConverter.celsiusToFahrenheit(celsius)),
                        input
                    )
                }
                UnitOfMeasure.Celsius -> Resistance(
                    input,
                    UnitConverter.formatValue(UnitConverter.celsiusToFahrenheit(value)),
                    UnitConverter.formatValue(UnitConverter.celsiusToOhm(value))
                )
                UnitOfMeasure.Fahrenheit -> {
                    val celsius = UnitConverter.fahrenheitToCelsius(value)
                    Resistance(
                        UnitConverter.formatValue(celsius),
                        input,
                        UnitConverter.formatValue(UnitConverter.celsiusToOhm(celsius))
                    )
                }
                else -> error("$inputUnit not allowed in $mode")
            }
        }
    }

    fun toggleSign() {
        // Flips a leading minus: "5" becomes "-5" and back; empty text becomes "-", which does not
        // parse, so the previous result stays until a digit follows.
        val new = if (input.startsWith("-")) {
            input.drop(1)
        } else {
            "-$input"
        }
        updateInput(new)
    }

    private fun updateInput(value: String) {
        input = value
        mutableResult.postValue(calculate())
    }

    /**
     * Null clears the input. Zero, including -0.0 since it compares equal, becomes "0" rather than
     * "0.0"; other values use Double.toString, so 12.0 becomes "12.0", a following onDigit(3)
     * gives "12.03", and onDot is ignored because a dot is already present.
     */
    fun setInputValue(number: Double?) {
        number?.let {
            updateInput(if (number == 0.0) "0" else number.toString())
        } ?: run {
            updateInput("")
        }
    }

    companion object {
        private const val TAG = "ToolkitViewModel"
    }
}

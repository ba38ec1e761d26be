/*
 * Tracks a warranty part form with two inputs: a serial number checked against a fixed item id
 * pattern, and a pattern field whose rules arrive through onFetchResult. The validation methods
 * write string resource ids or hint lists into LiveData, which the PartsDetailsViewModelState
 * getters expose. isSubmittable combines the fetch state with both inputs.
 */
package com.bradavex.starcool.ui.warranty.partsdetails.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bradavex.starcool.R
import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.model.warranty.SerialNumberPatternItem
import com.bradavex.starcool.util.WarrantyValidationUtils
import timber.log.Timber

/**
 * Holds two inputs. The serial number input holds the item id and is checked against the item id pattern. The pattern
 * input's rules come from the fetched serial-number patterns.
 */
class PartViewModel : PartsDetailsViewModelState {
    /**
     * Set to true only by a successful fetch. Error and Loading reset it, so a refetch blocks
     * submission until it succeeds.
     */
    private var serialNumbersLoaded: Boolean = false
    var serialNumberInput = InputField(
        regexPatterns = listOf(WarrantyValidationUtils.getItemIdPattern()),
    )
    var serialPatternInput: InputField = InputField()

    private val serialNumberError: MutableLiveData<Int> = MutableLiveData()
    val serialNumberErrorLiveData: MutableLiveData<Int> get() = serialNumberError
    private val patternError: MutableLiveData<Int> = MutableLiveData()
    val patternErrorLiveData: MutableLiveData<Int> get() = patternError
    private val patternHints: MutableLiveData<List<String>> = MutableLiveData()
    val patternHintsLiveData: MutableLiveData<List<String>> get() = patternHints

    /**
     * True only after a successful fetch that returned at least one pattern. An empty success
     * leaves it false even though serialNumbersLoaded is true.
     */
    private val serialPatternsAvailable: MutableLiveData<Boolean> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Boolean> get() = serialPatternsAvailable

    /**
     * regexPatterns and hints are parallel lists, so the sample at index i belongs to the pattern
     * at index i. The hints are shown at once, before any validation runs.
     */
    private fun applySerialNumberPatterns(list: List<SerialNumberPatternItem>) {
        serialPatternsAvailable.value = list.isNotEmpty()
        serialPatternInput.regexPatterns = list.map(SerialNumberPatternItem::regexPattern)
        serialPatternInput.hints = list.map(SerialNumberPatternItem::sampleRegex)
        patternHints.value = serialPatternInput.hints
    }

    fun isSubmittable(): Boolean {
        // With an empty pattern list, serialPatternInput.isValid is true, so the pattern input
        // never blocks submission. serialNumberError is only updated by validateSerialNumber, so a
        // stale null passes if that method has not run since the text changed.
        return serialNumbersLoaded && serialNumberInput.isValid && serialNumberError.value == null && serialPatternInput.isValid
    }

    fun onFetchResult(apiResult: ApiResult<List<SerialNumberPatternItem>>) {
        when (apiResult) {
            is ApiResult.Success -> {
                serialNumbersLoaded = true
                applySerialNumberPatterns(apiResult.data)
            }

            is ApiResult.Error -> {
                // Patterns from an earlier success stay on serialPatternInput. Only the flags are
                // reset.
                serialNumbersLoaded = false
                serialPatternsAvailable.value = false
                Timber.e(apiResult.throwable, "Fetching serial numbers failed")
            }

            is ApiResult.Loading -> {
                serialNumbersLoaded = false
                serialPatternsAvailable.value = false
            }
        }
    }

    fun validateSerialNumber() {
        // Returning early leaves any earlier error value in place rather than clearing it.
        if (!serialNumberInput.validationEnabled) {
            return
        }

        serialNumberError.value = if (serialNumberInput.isValid) {
            null
        } else {
            R.string.error_invalid_serial_number
        }
    }

    fun updatePatternState() {
        if (!serialPatternInput.validationEnabled) {
            return
        }

        // Hints are hidden while the text matches and shown again on a mismatch. For example, text
        // that matches none of the patterns sets the mismatch error and republishes every sample.
        if (serialPatternInput.isValid) {
            patternError.value = null
            patternHints.value = listOf()
        } else {
            patternError.value = R.string.error_serial_number_pattern_mismatch
            patternHints.value = serialPatternInput.hints
        }
    }

    override fun isEmpty(): Boolean {
        return serialPatternInput.isValid
    }

    override fun getCurrentPage(): LiveData<Int> = serialNumberError
    override fun getTotalPages(): LiveData<Int> = patternError
    override fun getPartNames(): LiveData<List<String>> = patternHints
    override fun getLoading(): LiveData<Boolean> = serialPatternsAvailable
}

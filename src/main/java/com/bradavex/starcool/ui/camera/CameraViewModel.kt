/*
 * Holds the camera screen's crop-percentage pair, starting at (90, 8), and the latest accepted
 * input, exposed read-only through result, plus a 50 ms input debouncer. Empty input, or input
 * from which no container number can be extracted, leaves the previous result unchanged.
 */
package com.bradavex.starcool.ui.camera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradavex.starcool.util.DebouncedValue
import com.bradavex.starcool.util.WarrantyValidationUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CameraViewModel @Inject constructor() : ViewModel() {

    // Crop percentages applied to camera frames before recognition.
    val cropPercentages: MutableLiveData<Pair<Int, Int>> = MutableLiveData()

    // Latest recognized input.
    private val mutableResult = MutableLiveData<String>()
    val result: LiveData<String> = mutableResult

    val inputDebouncer = DebouncedValue<String>(DEBOUNCE_MILLIS)

    init {
        // Posted rather than set, so cropPercentages.value stays null until the main thread
        // applies it.
        cropPercentages.postValue(Pair(90, 8))
    }

    fun submitInput(input: String) {
        if (input == "") {
            return
        }

        // Setting value directly requires the main thread.
        mutableResult.value = input
    }

    fun submitParsedInput(input: String) {
        if (input == "") {
            return
        }

        // A null from extraction returns early, so the previous result stays.
        val parsedInput: String = WarrantyValidationUtils.extractContainerNumber(input) ?: return
        mutableResult.value = parsedInput
    }

    companion object {
        private const val DEBOUNCE_MILLIS: Long = 50L
    }
}

/*
 * Backs a warranty check form: it holds the typed item number, serial number and own reference,
 * validates them, and exposes field errors, overall form validity, a loading flag and a warranty
 * result through LiveData. Field errors appear only once a field is marked edited, while formValid
 * is always recomputed from the current values. checkWarranty looks up the container part by the
 * serial number and then asks the warranty repository about the item number and that part's
 * itemId. As the repository flow emits, it posts the loading state, the result pair or an error,
 * and it logs analytics events.
 */
package com.bradavex.starcool.ui.warranty

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ContainerPartRepository
import com.bradavex.starcool.data.WarrantyRepository
import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.model.warranty.ContainerPart
import com.bradavex.starcool.model.warranty.WarrantyCheck
import com.bradavex.starcool.util.Analytics
import com.bradavex.starcool.util.SingleLiveEvent
import com.bradavex.starcool.util.WarrantyValidationUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class WarrantyViewModel @Inject constructor(
    private val containerPartRepository: ContainerPartRepository,
    private val warrantyRepository: WarrantyRepository,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * The edited flags only decide whether an error message is shown; formValid ignores them.
     */
    private var itemNumberEdited = false
    private var serialNumberEdited = false

    private var itemNumber = ""
    private var serialNumber = ""
    private var ownReference = ""
    /**
     * Holds the last pattern result from setOwnReference and is reused as the default in
     * updateFormValidity; it stays false until setOwnReference is called, so the form cannot be
     * valid before that.
     */
    private var serialPatternValid = false

    private var itemNumberErrorSource = MutableLiveData<Int?>(null)
    val itemNumberError: LiveData<Int?> = itemNumberErrorSource

    private var serialNumberErrorSource = MutableLiveData<Int?>(null)
    val serialNumberError: LiveData<Int?> = serialNumberErrorSource

    private val formValidSource = MutableLiveData(false)
    val formValid: LiveData<Boolean> = formValidSource

    private val warrantyResultEvent = SingleLiveEvent<Pair<ContainerPart, WarrantyCheck>>()
    val warrantyResults: SingleLiveEvent<Pair<ContainerPart, WarrantyCheck>> = warrantyResultEvent

    private val loadingSource = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> = loadingSource

    fun setItemNumberEdited(edited: Boolean) {
        itemNumberEdited = edited
        validateItemNumber()
    }

    private fun validateItemNumber() {
        // Before the field is marked edited nothing happens here, not even the formValid refresh.
        if (!itemNumberEdited) return
        val isValid = isItemNumberValid()
        // Null clears the error; a non-null string resource id is the message to show.
        itemNumberErrorSource.value = if (!isValid) R.string.invalid_item_number else null
        updateFormValidity()
    }

    private fun isItemNumberValid(): Boolean {
        return WarrantyValidationUtils.isValidContainerNumber(itemNumber)
    }

    private fun isSerialNumberValid(): Boolean {
        return WarrantyValidationUtils.isValidItemId(serialNumber)
    }

    fun setSerialNumberEdited(edited: Boolean) {
        serialNumberEdited = edited
        // validateSerialNumber never updates formValid itself, so each caller follows it with
        // updateFormValidity.
        validateSerialNumber()
        updateFormValidity()
    }

    fun setSerialNumber(text: String) {
        serialNumber = text
        validateSerialNumber()
        updateFormValidity()
    }

    fun setOwnReference(text: String, serialPatternValid: Boolean) {
        ownReference = text
        this.serialPatternValid = serialPatternValid
        // Passes the new value explicitly, although it was just stored and would also be the
        // default.
        updateFormValidity(serialPatternValid)
    }

    fun checkWarranty() {
        // Runs in viewModelScope, which is cancelled when the ViewModel is cleared and stops both
        // collections.
        viewModelScope.launch {
            // take(1) uses only the first emitted part for the current serial number and then
            // stops collecting the lookup.
            containerPartRepository
                .getPartById(serialNumber)
                .take(1)
                .collect { containerPart ->
                    if (containerPart == null) {
                        // Shown on the serial field even if that field was never marked edited,
                        // because this path bypasses validateSerialNumber.
                        serialNumberErrorSource.postValue(R.string.serial_number_not_found)
                    } else {
                        // The found part's itemId, not the typed serial number, is sent along with
                        // the item number.
                        warrantyRepository
                            .checkWarranty(itemNumber, containerPart.itemId)
                            .collect { response ->
                                when (response) {
                                    is ApiResult.Loading -> loadingSource.postValue(true)
                                    is ApiResult.Success -> {
                                        // LiveData delivers posted values on the main thread, and
                                        // when loading true is quickly followed by false,
                                        // observers may see only the last value.
                                        loadingSource.postValue(false)
                                        warrantyResultEvent.postValue(
                                            Pair(containerPart, response.data)
                                        )
                                        analytics.logEvent(
                                            Analytics.AnalyticsEvent.Warranty(
                                                Analytics.WarrantyAction.CheckResult(
                                                    itemNumber,
                                                    containerPart.itemId,
                                                    response.data.underWarranty
                                                )
                                            )
                                        )
                                    }
                                    is ApiResult.Error -> {
                                        loadingSource.postValue(false)
                                        // A failed check is shown on the item number field, not
                                        // the serial field.
                                        itemNumberErrorSource.postValue(
                                            R.string.warranty_check_failed
                                        )
                                    }
                                }
                            }

                        // collect suspends until the warranty flow completes, so this Check event
                        // is logged after any CheckResult event, and only when a part was found.
                        analytics.logEvent(
                            Analytics.AnalyticsEvent.Warranty(
                                Analytics.WarrantyAction.Check(
                                    itemNumber,
                                    containerPart.itemId
                                )
                            )
                        )
                    }
                }
        }
    }

    /**
     * While the field is not marked edited the current error is left untouched, so an earlier
     * message stays in place.
     */
    private fun validateSerialNumber() {
        if (!serialNumberEdited) return
        val isValid = isSerialNumberValid()
        serialNumberErrorSource.value = if (!isValid) R.string.invalid_serial_number else null
    }

    /**
     * formValid is refreshed here whether or not the item field was marked edited.
     */
    fun setItemNumber(text: String) {
        // When the field is edited, validateItemNumber already refreshes formValid, so the next
        // line computes it a second time.
        itemNumber = text
        validateItemNumber()
        updateFormValidity()
    }

    /**
     * Both numbers and the part serial number (its pattern validity) must pass validation, whether
     * or not the fields were edited.
     */
    fun updateFormValidity(serialPatternValid: Boolean = this.serialPatternValid) {
        val isItemValid = isItemNumberValid()
        val isSerialValid = isSerialNumberValid()

        // All three must hold; for example, a valid item number and serial number with
        // serialPatternValid false still give false.
        val isValid = isItemValid && isSerialValid && serialPatternValid
        formValidSource.value = isValid
    }
}

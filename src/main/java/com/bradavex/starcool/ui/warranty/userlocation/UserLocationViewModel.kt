/*
 * Holds the form state for a user's warranty location: employee id, a B2B unit looked up by a
 * five-character id, a chosen claim address and a customer id. On creation it reads the first
 * saved UserLocationInfo once and replays its fields through single-shot events so the screen can
 * refill its inputs. B2B lookups only publish an ApiResult; the unit itself is stored only through
 * setSelectedB2bUnit. Most members that read the unit or the address use !!, so they throw until a
 * unit, and for toUserLocation and saveUserLocation also an address, has been set.
 */
package com.bradavex.starcool.ui.warranty.userlocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradavex.starcool.data.WarrantyRepository
import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.model.warranty.ApproverValidationResult
import com.bradavex.starcool.model.warranty.B2BUnit
import com.bradavex.starcool.model.warranty.ClaimAddress
import com.bradavex.starcool.model.warranty.UserLocation
import com.bradavex.starcool.model.warranty.UserLocationInfo
import com.bradavex.starcool.util.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@HiltViewModel
class UserLocationViewModel @Inject constructor(
    private val warrantyRepository: WarrantyRepository,
) : ViewModel() {

    /**
     * Both ids start empty, and updateCanSubmit treats empty as missing.
     */
    private var employeeId: String = ""
    private var customerId: String = ""

    private var b2bUnit: B2BUnit? = null
    /**
     * Keeps the running lookup so that a newer id cancels the older collection before it can post
     * a result.
     */
    private var b2bUnitLookupJob: Job? = null
    /**
     * These fire once per posted value and carry only the restored saved location.
     */
    val employeeIdData = SingleLiveEvent<String>()
    val b2bUnitIdData = SingleLiveEvent<String>()
    val b2bUnitAddressPkData = SingleLiveEvent<String>()
    val customerIdData = SingleLiveEvent<String>()

    private val canSubmitState: MutableLiveData<Boolean> = MutableLiveData(false)
    val canSubmit: LiveData<Boolean> = canSubmitState

    private val b2bUnitResult = MutableLiveData<ApiResult<B2BUnit>>()
    val b2bUnitResultData: LiveData<ApiResult<B2BUnit>> = b2bUnitResult

    private var selectedAddress: ClaimAddress? = null
    private val addressSummary = MutableLiveData<String>()
    val addressSummaryData: LiveData<String> = addressSummary

    val approverValidationResult =
        SingleLiveEvent<ApiResult<ApproverValidationResult>>()

    init {
        viewModelScope.launch {
            // take(1) reads only the first emission, so later repository changes do not refill the
            // fields. An empty list leaves every field untouched.
            warrantyRepository.getUserLocationInfos().take(1).collect { userLocations ->
                userLocations.firstOrNull()?.let { savedLocation ->
                    employeeIdData.postValue(savedLocation.employeeId)
                    b2bUnitIdData.postValue(savedLocation.b2bUnitId)
                    b2bUnitAddressPkData.postValue(savedLocation.b2bUnitAddressPK)
                    customerIdData.postValue(savedLocation.customerId)
                }
            }
        }
    }

    /**
     * Recomputed on each read, and it throws if no unit has been set.
     */
    val addressSummaries: List<String>
        get() = buildAddressSummaries(b2bUnit!!)

    fun toUserLocation(): UserLocation = UserLocation(
        employeeId = employeeId,
        b2bUnitName = b2bUnit!!.name,
        b2bUnitId = b2bUnit!!.id,
        b2bUnitM3AddressId = selectedAddress!!.m3AddressId,
        b2bUnitAddressPK = selectedAddress!!.primaryKey,
        customerId = customerId,
        b2BMaerskline = b2bUnit!!.maerskLine,
        b2BOnlyMaerskline = b2bUnit!!.onlyMaerskLine,
    )

    /**
     * Persists only ids and the address key, not the unit name or flags that toUserLocation
     * includes.
     */
    fun saveUserLocation() {
        val userLocationInfo = UserLocationInfo(
            employeeId = employeeId,
            b2bUnitId = b2bUnit!!.id,
            b2bUnitAddressPK = selectedAddress!!.primaryKey,
            customerId = customerId,
        )
        warrantyRepository.saveUserLocationInfo(userLocationInfo)
    }

    fun setSelectedB2bUnit(b2bUnit: B2BUnit) {
        this.b2bUnit = b2bUnit
    }

    fun setB2bUnitId(b2bUnitCharSequence: CharSequence?) {
        // Only a complete five-character id is looked up.
        if (b2bUnitCharSequence?.length == 5) {
            val b2bUnitId = b2bUnitCharSequence.toString()

            b2bUnitLookupJob?.cancel()
            b2bUnitLookupJob = viewModelScope.launch {
                warrantyRepository.getB2BUnit(b2bUnitId).collect { apiResult ->
                    b2bUnitResult.postValue(apiResult)
                }
            }
        } else {
            // Clears the unit, address and customer id so that a partial id is never paired with
            // the previous unit's address.
            invalidateB2bUnitAndAddress()
        }
    }

    private fun invalidateB2bUnitAndAddress() {
        b2bUnit = null
        selectedAddress = null
        // setValue is used here and below, so these calls must run on the main thread.
        addressSummary.value = null
        customerId = ""
    }

    fun setCustomerId(customerId: String) {
        this.customerId = customerId

        updateCanSubmit()
    }

    fun setEmployeeId(text: String) {
        employeeId = text

        updateCanSubmit()
    }

    /**
     * The key must match one of the unit's addresses. Otherwise selectedAddress becomes null and
     * the summary line throws.
     */
    fun selectAddressByPrimaryKey(addressPrimaryKey: String) {
        b2bUnit!!.claimableAddressDtos
            .find { address -> address.primaryKey == addressPrimaryKey }
            .also { address -> selectedAddress = address }
        addressSummary.value = formatAddress(b2bUnit!!.name, selectedAddress!!)
    }

    /**
     * Returns null when no unit is set and -1 when the selected address is not in its list.
     */
    fun getSelectedAddressIndex(): Int? = b2bUnit?.claimableAddressDtos?.indexOf(selectedAddress)

    /**
     * The index must be within the unit's address list, or get throws.
     */
    fun selectAddressByIndex(addressIndex: Int) {
        selectedAddress = b2bUnit?.claimableAddressDtos?.get(addressIndex)
        addressSummary.value = formatAddress(b2bUnit!!.name, selectedAddress!!)
    }

    fun updateCanSubmit() {
        // For example, employee "E1" with an empty customer id gives false, and both ids non-empty
        // gives true.
        canSubmitState.value = employeeId.isNotEmpty() && customerId.isNotEmpty()
    }

    /**
     * Each call starts a new collection. The returned Job lets the caller cancel or await it.
     */
    fun validateApprover(): Job = viewModelScope.launch {
        warrantyRepository
            .validateApprover(b2bId = b2bUnit!!.id, customerId = customerId)
            .collect { result ->
                approverValidationResult.postValue(result)
            }
    }

    private fun buildAddressSummaries(b2bUnit: B2BUnit): List<String> =
        b2bUnit.claimableAddressDtos.map { claimableAddress ->
            formatAddress(b2bUnit.name, claimableAddress)
        }

    /**
     * Name "Unit A", line "1 Main St", postal code "1000", town "Oslo" and country "Norway" give
     * four lines: "Unit A", "1 Main St", "1000 Oslo", "Norway". trim drops leading and trailing
     * whitespace, such as the final line break when the country is empty.
     */
    private fun formatAddress(name: String, claimAddress: ClaimAddress): String = buildString {
        append(name).appendLine()
        append(claimAddress.line).appendLine()
        append(claimAddress.postalCode).append(" ").appendLine(claimAddress.town)
        append(claimAddress.countryName)
    }.trim()
}

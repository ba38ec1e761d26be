/*
 * Holds the state of the repair step of a warranty claim. It loads failure and repair descriptions
 * and a refrigerant quantity range from the repository, and exposes them and the user's picks as
 * read-only LiveData backed by private MutableLiveData. resolveClaimType picks a claim type from
 * the loaded repairs and the user's location, and setting claimType refilters the repair list.
 * Picking a failure, repair or quantity, setting the description or claim type, and media updates
 * all run updateSaveState. buildAboutRepair then gathers the picks. Set location and
 * standardAllowed before loading descriptions, since they are read only at that point.
 */
package com.bradavex.starcool.ui.warranty.aboutrepair

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.data.WarrantyRepository
import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.model.warranty.AboutRepair
import com.bradavex.starcool.model.warranty.ClaimType
import com.bradavex.starcool.model.warranty.FailureDescription
import com.bradavex.starcool.model.warranty.RefrigerantQuantity
import com.bradavex.starcool.model.warranty.RepairDescription
import com.bradavex.starcool.model.warranty.UserLocation
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class AboutRepairViewModel @Inject constructor(
    private val imagesLoader: ImagesLoader,
    private val warrantyRepository: WarrantyRepository,
) : ViewModel() {

    // Data holders
    var referenceId: String? = null
    var serialNumber: String? = null
    /**
     * Read only by resolveClaimType. When it is null the claim type stays unset and canProceed is
     * posted as true, as long as standardAllowed holds.
     */
    var location: UserLocation? = null
    /**
     * Any assignment, including the ones made inside resolveClaimType, refilters the visible
     * repairs to this type and re-evaluates save state. Saving stays disabled while it is null.
     */
    var claimType: ClaimType? = null
        set(value) {
            field = value
            refreshFilteredRepairs()
            updateSaveState()
        }
    var description: String? = null
        set(value) {
            field = value
            updateSaveState()
        }
    /**
     * Replaced only by non-empty responses, so an empty later response leaves the earlier lists in
     * place.
     */
    private var failureDescriptions: List<FailureDescription>? = null
    private var repairDescriptions: List<RepairDescription>? = null
    private val mediaNamesLiveData = MutableLiveData<List<String>>()
    private val datalogsLiveData = MutableLiveData<List<String>>()
    private val imageLiveData = MutableLiveData<Bitmap>()
    private val failureDescriptionsLiveData = MutableLiveData<List<FailureDescription>?>()
    private val repairDescriptionsLiveData = MutableLiveData<List<RepairDescription>?>()
    private val quantitiesLiveData = MutableLiveData<List<Double>?>()
    private val refrigerantQuantityLiveData = MutableLiveData<RefrigerantQuantity>()
    private val selectedFailureLiveData = MutableLiveData<FailureDescription?>(null)
    private val selectedRepairLiveData = MutableLiveData<RepairDescription?>(null)
    private val canProceedLiveData = MutableLiveData<Boolean>()
    private val selectedQuantityLiveData = MutableLiveData<Double?>(null)
    private val saveEnabledLiveData = MutableLiveData<Boolean?>()
    private val errorLiveData = MutableLiveData<Boolean?>(false)
    private val loadingLiveData = MutableLiveData<Boolean?>(false)
    /**
     * updateSaveState treats only an explicit false as allowing a save without media. Null or true
     * need at least one media name. Assigning it does not itself re-run updateSaveState.
     */
    var userConfirmed: Boolean? = null
    /**
     * When false, resolveClaimType skips the location rules and posts canProceed as false.
     */
    var standardAllowed: Boolean = true

    // Re-evaluates the save state whenever the media list changes.
    var mediaNamesLiveData2: LiveData<List<String>> = MediatorLiveData<List<String>>().apply {
        // MediatorLiveData forwards source changes only while it has an active observer, so media
        // changes reach updateSaveState only while the UI observes mediaNamesLiveData2.
        addSource(mediaNamesLiveData) {
            value = it
            updateSaveState()
        }
    }
    var datalogsLiveData2: LiveData<List<String>> = datalogsLiveData

    val bitmapLiveData: LiveData<Bitmap> = imageLiveData
    val failureDescriptionsLiveData2: LiveData<List<FailureDescription>?> = failureDescriptionsLiveData
    val repairDescriptionsLiveData2: LiveData<List<RepairDescription>?> = repairDescriptionsLiveData
    val quantitiesLiveData2: LiveData<List<Double>?> = quantitiesLiveData
    val refrigerantQuantityLiveData2: LiveData<RefrigerantQuantity> = refrigerantQuantityLiveData
    var failureSelectionLiveData: LiveData<FailureDescription?> = selectedFailureLiveData
    /**
     * indexOf gives -1 when nothing is selected or the selection is not in the list, and the
     * result is null while the list is not loaded. The same holds for the quantity and repair
     * index getters below.
     */
    val failureSelectedIndex: Int?
        get() = failureDescriptionsLiveData.value?.indexOf(selectedFailureLiveData.value)
    var quantitySelectionLiveData: LiveData<Double?> = selectedQuantityLiveData
    val quantitySelectedIndex: Int?
        get() = quantitiesLiveData.value?.indexOf(selectedQuantityLiveData.value)
    var repairSelectionLiveData: LiveData<RepairDescription?> = selectedRepairLiveData
    val repairSelectedIndex: Int?
        get() = repairDescriptionsLiveData.value?.indexOf(selectedRepairLiveData.value)

    val canProceedLiveData2: LiveData<Boolean> = canProceedLiveData
    val saveEnabledLiveData2: LiveData<Boolean?> = saveEnabledLiveData
    val loadingLiveData2: LiveData<Boolean?> = loadingLiveData
    val errorLiveData2: LiveData<Boolean?> = errorLiveData

    init {
        // Posts false at start, since description is null and nothing is selected yet.
        updateSaveState()
    }

    fun loadImage(url: String?) {
        url?.let {
            // The url serves as both arguments of the loader, and a null url loads nothing.
            imagesLoader.loadImageWithCallback(it, it) { bitmap, _ ->
                imageLiveData.value = bitmap
            }
        }
    }

    fun loadFailureAndRepairDescription(itemId: String) {
        viewModelScope.launch {
            warrantyRepository.getRepairAndFailure(itemId).collectLatest {
                when (it) {
                    is ApiResult.Loading -> {
                        loadingLiveData.postValue(true)
                    }
                    is ApiResult.Success -> {
                        loadingLiveData.postValue(false)
                        val result = it.data
                        // An empty or null list in the response keeps whatever was loaded before.
                        if(!result.failureDescriptions.isNullOrEmpty()) {
                            failureDescriptions = result.failureDescriptions
                        }
                        if (!result.repairDescriptions.isNullOrEmpty()) {
                            repairDescriptions = result.repairDescriptions
                        }
                        // Resolving first means the refresh filters by the newly chosen claim
                        // type; the claimType setter may already have refreshed once.
                        resolveClaimType()
                        refreshFilteredRepairs()
                        // Checked after the merge, so an error is flagged only when no repairs are
                        // loaded at all.
                        if (repairDescriptions.isNullOrEmpty()) {
                            errorLiveData.postValue(true)
                        }
                    }
                    is ApiResult.Error -> {
                        loadingLiveData.postValue(false)
                        errorLiveData.postValue(true)
                        Timber.e(it.throwable)
                    }
                }
            }
        }
    }

    fun loadRefrigerantQuantity(itemId: String) {
        viewModelScope.launch {
            warrantyRepository.getRefrigerantQuantity(itemId).collectLatest {
                when (it) {
                    is ApiResult.Loading -> {
                        loadingLiveData.postValue(true)
                    }
                    is ApiResult.Success -> {
                        loadingLiveData.postValue(false)
                        val result = it.data
                        // For example, min 0.5, max 1.5 and step 0.5 post [0.5, 1.0, 1.5]. A step
                        // of 0 yields an empty list and raises the error flag.
                        val quantities = buildQuantitySteps(result)
                        if (quantities.isNotEmpty()) {
                            quantitiesLiveData.postValue(quantities)
                        } else {
                            errorLiveData.postValue(true)
                        }
                    }
                    is ApiResult.Error -> {
                        loadingLiveData.postValue(false)
                        errorLiveData.postValue(true)
                        Timber.e(it.throwable)
                    }
                }
            }
        }
    }

    fun submitMedias(medias: List<String>) {
        mediaNamesLiveData.postValue(medias)
    }

    fun submitDatalogs(datalogs: List<String>) {
        datalogsLiveData.postValue(datalogs)
    }

    fun selectFailure(index: Int) {
        // An out-of-range index or an unloaded list leaves the current selection and save state
        // untouched.
        failureDescriptionsLiveData.value?.getOrNull(index)?.let {
            selectedFailureLiveData.value = it
            updateSaveState()
        }
    }

    fun selectQuantity(index: Int) {
        quantitiesLiveData.value?.getOrNull(index)?.let {
            selectedQuantityLiveData.value = it
            updateSaveState()
        }
    }

    fun selectRepair(index: Int) {
        // This call has no safe-call before let, so an out-of-range index or an unloaded list sets
        // the selection to null and then re-evaluates save state.
        repairDescriptionsLiveData.value?.getOrNull(index).let {
            selectedRepairLiveData.value = it
            updateSaveState()
        }
    }

    fun clearRepairSelection() {
        // Only the selection is cleared here; save state is recomputed at the next change that
        // calls updateSaveState.
        selectedRepairLiveData.postValue(null)
    }

    fun generateReferenceId(): String = UUID.randomUUID().toString().also {
        referenceId = it
    }

    /**
     * Returns null until a description is set. Media names are read from the private source and
     * datalogs from the exposed LiveData.
     */
    fun buildAboutRepair(): AboutRepair? = description?.let {
        AboutRepair(
            selectedQuantityLiveData.value,
            it,
            selectedFailureLiveData.value,
            selectedRepairLiveData.value,
            mediaNamesLiveData.value,
            datalogsLiveData2.value,
        )
    }

    /**
     * Runs only while no claim type is set and repairs are loaded. Without a location, canProceed
     * is true. With a location, canProceed starts true only when b2BMaerskline is set and
     * b2BOnlyMaerskline is not. It ends false whenever a claim type gets chosen here.
     */
    private fun resolveClaimType() {
        if (claimType == null && !repairDescriptions.isNullOrEmpty()) {
            var canProceed = true
            if (!standardAllowed) {
                canProceed = false
            } else {
                location?.let { location ->
                    canProceed = location.b2BMaerskline && !location.b2BOnlyMaerskline
                    when {
                        location.b2BOnlyMaerskline -> {
                            claimType = ClaimType.MAERSKLINE
                        }
                        location.b2BMaerskline -> {
                            // For example, repairs typed [STANDARD, MAERSKLINE, STANDARD] give
                            // distinct types containing both, so neither branch applies: claimType
                            // stays null and canProceed stays true.
                            val types = repairDescriptions?.map { it.claimType }?.distinct()
                            if (types != null) {
                                if (!types.contains(ClaimType.MAERSKLINE) && types.contains(ClaimType.STANDARD)) {
                                    claimType = ClaimType.STANDARD
                                    canProceed = false
                                } else if (types.contains(ClaimType.MAERSKLINE) && !types.contains(ClaimType.STANDARD)) {
                                    claimType = ClaimType.MAERSKLINE
                                    canProceed = false
                                }
                            }
                        }
                        else -> {
                            // Reached when the location has neither flag. canProceed is already
                            // false from the assignment above.
                            claimType = ClaimType.STANDARD
                        }
                    }
                }
            }
            canProceedLiveData.postValue(canProceed)
        }
    }

    /**
     * Used by loadRefrigerantQuantity, which treats an empty result as an error.
     */
    private fun buildQuantitySteps(refrigerantQuantity: RefrigerantQuantity): List<Double> {
        val min = refrigerantQuantity.refrigerantQuantityMin
        val max = refrigerantQuantity.refrigerantQuantityMax
        val step = refrigerantQuantity.refrigerantQuantityStep
        // Steps run from min up to max inclusive, for example min 1.0, max 2.0 and step 0.5 give
        // [1.0, 1.5, 2.0]. They are added as decimals, so a step of 0.1 reaches max exactly. When
        // min is greater than max, or the step is not positive, the list is empty and the caller
        // flags an error.
        if (step <= 0) return emptyList()
        return generateSequence(min.toBigDecimal()) { it + step.toBigDecimal() }
            .takeWhile { it <= max.toBigDecimal() }.map { it.toDouble() }.toList()
    }

    private fun refreshFilteredRepairs() {
        // Keep full failure descriptions list visible
        if (!failureDescriptions.isNullOrEmpty()) {
            failureDescriptionsLiveData.postValue(failureDescriptions)
        }
        // Filter repairs by the selected claim type if list exists
        if (!repairDescriptions.isNullOrEmpty()) {
            // While claimType is null, only repairs whose own claimType is null pass the filter.
            val filtered = repairDescriptions?.filter { it.claimType == this.claimType }
            repairDescriptionsLiveData.postValue(filtered)
        }
    }

    private fun updateSaveState() {
        // For example, a chosen repair and description "leak" with userConfirmed false and
        // claimType STANDARD post true, even with no failure chosen, provided no failure
        // descriptions were loaded. A chosen quantity alone also passes this first check.
        val selectionsValid = (failureSelectionLiveData.value != null || failureDescriptions.isNullOrEmpty()) && repairSelectionLiveData.value != null
        if (selectionsValid || quantitySelectionLiveData.value != null) {
            if (!description.isNullOrBlank() && (userConfirmed == false || (mediaNamesLiveData2.value?.size
                    ?: 0) > 0)
            ) saveEnabledLiveData.postValue(claimType != null)
            else saveEnabledLiveData.postValue(false)
        }
        else saveEnabledLiveData.postValue(false)
    }
}

/*
 * Holds the input state for a current part and a replacement part, each kept in its own
 * PartViewModel, and fetches serial-number patterns for their item IDs from WarrantyRepository.
 * Each pattern fetch reports through a callback that updates that part's loading flag, passes the
 * result to the part, and recomputes whether submit is enabled. The shared loading flag stays true
 * while either part is loading. A replacement ID is first looked up in ContainerPartRepository,
 * and a newer replacement ID cancels the previous lookup job. partsDetails snapshots the four text
 * inputs whenever it is read.
 */
package com.bradavex.starcool.ui.warranty.partsdetails.viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ContainerPartRepository
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.data.WarrantyRepository
import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.model.warranty.ContainerPart
import com.bradavex.starcool.model.warranty.PartsDetails
import com.bradavex.starcool.model.warranty.SerialNumberPatternItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@HiltViewModel
class PartsDetailsViewModel @Inject constructor(
        private val warrantyRepository: WarrantyRepository,
        private val containerPartRepository: ContainerPartRepository,
        private val imagesLoader: ImagesLoader
) : ViewModel() {

    /**
     * Set only from the image loader callback, so a part with no thumbnail leaves the previous
     * bitmap in place.
     */
    private val thumbnailMutable = MutableLiveData<Bitmap?>()
    val thumbnailLiveData: LiveData<Bitmap?> get() = thumbnailMutable

    val currentPart = PartViewModel()

    val replacementPart = PartViewModel()

    /**
     * Kept separate from replacementLoading so one part finishing its fetch cannot clear the busy
     * state while the other part is still loading.
     */
    private var currentLoading: Boolean = false

    private var replacementLoading: Boolean = false

    /**
     * Holds the lookup started by setReplacementItemId, so a newer ID cancels the older lookup and
     * its pattern collection before stale results can overwrite the replacement part.
     */
    var replacementJob: Job? = null

    val serialPatternMutable: MutableLiveData<SerialNumberPatternItem?> = MutableLiveData<SerialNumberPatternItem?>()
    val serialPatternLiveData: LiveData<SerialNumberPatternItem?> = serialPatternMutable

    private var submitEnabledMutable: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val submitEnabledLiveData: LiveData<Boolean?> = submitEnabledMutable

    /**
     * Rebuilt on every read from the live inputs, in the order current ID, current serial,
     * replacement ID, replacement serial.
     */
    val partsDetails get() = PartsDetails(
        currentPart.serialNumberInput.text,
        currentPart.serialPatternInput.text,
        replacementPart.serialNumberInput.text,
        replacementPart.serialPatternInput.text
    )

    fun retrieveSerialNumberPattern(itemId: String) {
        viewModelScope.launch {
            // The ID is stored before the fetch so each validateSerialNumber call after a result
            // checks against this ID.
            currentPart.serialNumberInput.text = itemId
            loadSerialNumberPattern(itemId) {
                setCurrentLoading(it is ApiResult.Loading)
                currentPart.onFetchResult(it)
                currentPart.validateSerialNumber()
            }
        }
    }

    fun setCurrentContainerPart(containerPart: ContainerPart) {

        // Ignore the part that is already selected.
        if (containerPart.itemId == currentPart.serialNumberInput.text) {
            return
        }
        viewModelScope.launch {
            // The thumbnail is requested before the pattern fetch, and its bitmap arrives on its
            // own through the loader callback.
            loadThumbnail(containerPart.thumbnailImage)
            currentPart.serialNumberInput.text = containerPart.itemId

            loadSerialNumberPattern(containerPart.itemId) {
                setCurrentLoading(it is ApiResult.Loading)
                currentPart.onFetchResult(it)
                updateSubmitState()
            }
        }
    }

    private fun loadThumbnail(thumbnailImage: String?) {
        if (thumbnailImage != null) {
            imagesLoader.loadImageWithCallback(thumbnailImage, thumbnailImage) { bitmap, _ -> thumbnailMutable.value = bitmap }
        }
    }

    // Busy while either part is still loading its patterns.
    private fun setCurrentLoading(loading: Boolean) {
        currentLoading = loading
        // With current true and replacement false, this posts true; once current becomes false, it
        // posts false. postValue delivers on the main thread, so quick successive posts may reach
        // observers only as the last value.
        loadingMutable.postValue(currentLoading || replacementLoading)
    }

    private fun setReplacementLoading(loading: Boolean) {
        replacementLoading = loading
        loadingMutable.postValue(currentLoading || replacementLoading)
    }

    fun setCurrentSerialNumber(text: String) {
        // The typed serial text goes into the pattern input, which is re-checked before the submit
        // state is recomputed.
        currentPart.serialPatternInput.text = text
        currentPart.updatePatternState()
        updateSubmitState()
    }

    fun setReplacementItemId(itemId: String) {
        // Returning on the same ID keeps an in-flight lookup for that ID from being cancelled and
        // restarted.
        if (itemId == replacementPart.serialNumberInput.text) {
            return
        }

        replacementPart.serialNumberInput.text = itemId
        // Validation runs synchronously before the launch, so the isValid check inside the
        // coroutine reflects this ID.
        replacementPart.validateSerialNumber()
        updateSubmitState()

        replacementJob?.cancel()
        replacementJob = viewModelScope.launch {

            if (replacementPart.serialNumberInput.isValid) {

                containerPartRepository.getPartById(itemId)
                    .take(1)
                    .collect {

                        // An unknown part gets a not-found error and no pattern fetch.
                        if (it == null) {
                            replacementPart.serialNumberErrorLiveData.value = R.string.part_not_found_error
                            updateSubmitState()
                            return@collect
                        }

                        replacementPart.serialNumberErrorLiveData.value = null

                        loadSerialNumberPattern(itemId) {
                            setReplacementLoading(it is ApiResult.Loading)
                            replacementPart.onFetchResult(it)
                            updateSubmitState()
                        }
                    }
            } else {
                // Only the part's own loading LiveData is reset here; the shared loading flag is
                // not touched.
                replacementPart.loadingLiveData.value = false
            }
        }
    }

    fun setReplacementSerialNumber(text: String) {
        replacementPart.serialPatternInput.text = text
        replacementPart.updatePatternState()
        updateSubmitState()
    }

    fun clearReplacementItem() {
        // Validation is switched back on before re-checking, so the item ID is validated again and
        // submit is recomputed.
        replacementPart.serialNumberInput.validationEnabled = true
        replacementPart.validateSerialNumber()
        updateSubmitState()
    }

    fun clearReplacementSerialNumber() {
        replacementPart.serialPatternInput.validationEnabled = true
        replacementPart.updatePatternState()
        updateSubmitState()
    }

    fun clearCurrentSerialNumber() {
        currentPart.serialPatternInput.validationEnabled = true
        currentPart.updatePatternState()
        updateSubmitState()
    }

    private fun updateSubmitState() {
        // Submit is enabled only when both parts report submittable; this runs after each input
        // change and each fetch result.
        submitEnabledMutable.value = currentPart.isSubmittable() && replacementPart.isSubmittable()
    }

    /**
     * Starts at false, so the screen is not busy before any fetch begins.
     */
    private val loadingMutable = MutableLiveData<Boolean?>(false)
    val loadingLiveData: LiveData<Boolean?> get() = loadingMutable

    /**
     * Suspends until the repository flow completes and forwards each emission to the callback;
     * when this runs inside replacementJob, cancelling the job stops the collection.
     */
    private suspend fun loadSerialNumberPattern(itemId: String, result: (ApiResult<List<SerialNumberPatternItem>>) -> Unit) {
        warrantyRepository.getSerialNumberPatternItem(itemId).collect(SerialPatternCollector(result))
    }
}

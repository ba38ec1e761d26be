/*
 * Gathers a multi-step warranty claim. Setters feed each screen's values into a
 * WarrantyClaimBuilder, and addClaimJob turns that builder state into either a new ClaimRequest or
 * an extra job appended to the existing one, then saves it through the repository. On creation the
 * view model starts collecting the stored claim request from the repository. Each emission
 * replaces the in-memory claimRequest and is posted to observers. Whether a request exists decides
 * the first screen, and the builder's part type decides the next one. populateClaimJobs maps the
 * current jobs into confirmation list items for display.
 */
package com.bradavex.starcool.ui.warranty

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradavex.starcool.data.WarrantyRepository
import com.bradavex.starcool.model.warranty.AboutRepair
import com.bradavex.starcool.model.warranty.ClaimJob
import com.bradavex.starcool.model.warranty.ClaimRequest
import com.bradavex.starcool.model.warranty.ClaimType
import com.bradavex.starcool.model.warranty.ContainerPart
import com.bradavex.starcool.model.warranty.PartType
import com.bradavex.starcool.model.warranty.PartsDetails
import com.bradavex.starcool.model.warranty.UserLocation
import com.bradavex.starcool.model.warranty.WarrantyCheck
import com.bradavex.starcool.model.warranty.WarrantyNavigationDestination
import com.bradavex.starcool.ui.warranty.confirmlist.ConfirmListItem
import com.bradavex.starcool.util.Analytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@HiltViewModel
class WarrantyFlowViewModel @Inject constructor(
    private val warrantyRepository: WarrantyRepository,
    private val analytics: Analytics
) : ViewModel() {
    /**
     * Holds the values gathered on each screen of the flow; addClaimJob and the navigation logic
     * read from it.
     */
    private val flowState = WarrantyClaimBuilder()

    /**
     * A null value means no claim has been started. That sends getInitialDestination to
     * UserLocation and makes addClaimJob build a fresh request. It is replaced by every repository
     * emission.
     */
    private var claimRequest: ClaimRequest? = null

    private val mutableClaimRequest: MutableLiveData<ClaimRequest?> = MutableLiveData()

    private val mutableClaimJobs: MutableLiveData<List<ConfirmListItem>> = MutableLiveData(arrayListOf())

    /**
     * Reflects the claim request loaded from the repository.
     * See init block for repository usage.
     */
    private var claimRequestData: LiveData<ClaimRequest?> = mutableClaimRequest

    val claimJobs: LiveData<List<ConfirmListItem>> = mutableClaimJobs

    private val mutableContainerPart: MutableLiveData<ContainerPart?> = MutableLiveData()

    private val mutableWarrantyCheck: MutableLiveData<WarrantyCheck?> = MutableLiveData()

    val containerPartData: LiveData<ContainerPart?> = mutableContainerPart

    val warrantyCheckData: LiveData<WarrantyCheck?> = mutableWarrantyCheck

    /**
     * Refrigerant parts skip parts details and go straight to the repair description; every other
     * part type goes to PartsDetails.
     */
    val navigationDestination: WarrantyNavigationDestination
        get() =
            if (flowState.getPartType() == PartType.REFRIGERANT) {
                WarrantyNavigationDestination.AboutTheRepair
            } else {
                WarrantyNavigationDestination.PartsDetails
            }

    init {
        // Collection is asynchronous, so isClaimRequestMissing reports true until the first
        // emission arrives.
        loadClaimRequestFromDB()
    }

    private fun loadClaimRequestFromDB() {
        // Collection runs in viewModelScope and stops when the view model is cleared.
        viewModelScope.launch {
            warrantyRepository.getClaimRequest().collect(
                ClaimRequestCollector(this@WarrantyFlowViewModel)
            )
        }
    }

    /**
     * Example: with no stored request the flow opens at UserLocation; with a stored request and a
     * refrigerant part it opens at AboutTheRepair.
     */
    fun getInitialDestination(): WarrantyNavigationDestination =
        if (isClaimRequestMissing()) {
            WarrantyNavigationDestination.UserLocation
        } else {
            navigationDestination
        }

    private fun isClaimRequestMissing() = claimRequest == null

    fun setClaimType(claimType: ClaimType) {
        flowState.setClaimType(claimType)
    }

    fun setContainerPart(containerPart: ContainerPart) {
        // Both the observable copy and the builder are updated, so observers and later-built jobs
        // see the same part.
        mutableContainerPart.value = containerPart
        flowState.setContainerPart(containerPart)
    }

    fun setDataLogUrl(dataLogUrl: String) {
        flowState.setDataLogUrl(dataLogUrl)
    }

    fun setOwnReference(ownReference: String) {
        flowState.setOwnReference(ownReference)
    }

    /**
     * Store parts details in the model.
     */
    fun updatePartsDetails(partsDetails: PartsDetails) {
        flowState.setPartsDetails(partsDetails)
        val containerCode = flowState.getWarrantyCheck()?.containerCode
        val containerItemId = flowState.getContainerPart()?.itemId
        // An event is logged only once both a warranty check and a container part are in the
        // builder; otherwise the details are stored without logging.
        if (containerCode != null && containerItemId != null) {
            analytics.logEvent(
                Analytics.AnalyticsEvent.Warranty(
                    Analytics.WarrantyAction.StoredDetails(
                        Analytics.WarrantyAction.ClaimRelation.PartDetails,
                        containerId = containerCode,
                        partId = containerItemId
                    )
                )
            )
        }
    }

    /**
     * Update user location in the model.
     */
    fun updateUserLocation(userLocation: UserLocation) {
        flowState.setUserLocation(userLocation)
        val containerCode = flowState.getWarrantyCheck()?.containerCode
        val containerItemId = flowState.getContainerPart()?.itemId
        // This uses the same guard as updatePartsDetails, and the event also carries the
        // location's b2bUnitId.
        if (containerCode != null && containerItemId != null) {
            analytics.logEvent(
                Analytics.AnalyticsEvent.Warranty(
                    Analytics.WarrantyAction.StoredDetails(
                        Analytics.WarrantyAction.ClaimRelation.UserAndLocation(userLocation.b2bUnitId),
                        containerId = containerCode,
                        partId = containerItemId
                    )
                )
            )
        }
    }

    fun updateWarrantyCheck(warrantyCheck: WarrantyCheck) {
        // Like setContainerPart, this keeps the observable value and the builder in step.
        mutableWarrantyCheck.value = warrantyCheck
        flowState.setWarrantyCheck(warrantyCheck)
    }

    fun updateAboutRepair(aboutRepair: AboutRepair) {
        flowState.setAboutRepair(aboutRepair)
        val containerCode = flowState.getWarrantyCheck()?.containerCode
        val containerItemId = flowState.getContainerPart()?.itemId
        if (containerCode != null && containerItemId != null) {
            analytics.logEvent(
                Analytics.AnalyticsEvent.Warranty(
                    Analytics.WarrantyAction.StoredDetails(
                        Analytics.WarrantyAction.ClaimRelation.AboutRepair2,
                        containerId = containerCode,
                        partId = containerItemId
                    )
                )
            )
        }
    }

    fun getClaimRequestData(): LiveData<ClaimRequest?> = claimRequestData

    /**
     * After a swap, getClaimRequestData returns the supplied LiveData rather than the one fed by
     * repository emissions.
     */
    fun setClaimRequestData(value: LiveData<ClaimRequest?>) {
        claimRequestData = value
    }

    /**
     * Use data from the current part stored in the flow state model to populate a claim request and store it.
     */
    fun addClaimJob(claimJobId: String) {
        // The first job creates the whole request from builder state; later jobs are built one at
        // a time and appended to the existing list.
        if (isClaimRequestMissing()) {
            claimRequest = flowState.buildInitialRequest(claimJobId)
        } else {
            val newClaimJob: ClaimJob = flowState.buildClaimJob(claimJobId)
            (claimRequest?.jobs as? MutableList<ClaimJob>)?.add(newClaimJob)
        }
        // This runs after both branches, so the stored copy matches the in-memory request.
        persistClaimRequest()
    }

    fun populateClaimJobs() {
        // Does nothing when no request is loaded, which leaves the previous list in place.
        claimRequest?.jobs?.let {
            val confirmationItems = ArrayList<ConfirmListItem>()
            it.forEach { job ->
                confirmationItems.add(ConfirmListItem(
                    job.containerPart.thumbnailImage,
                    job.containerPart.itemId,
                    job.containerPart.itemName,
                    job.underWarranty,
                    job
                ))
            }
            // postValue allows this to run off the main thread. Example: a request with two jobs
            // yields two items, in job order.
            mutableClaimJobs.postValue(confirmationItems)
        }
    }

    fun removeClaimJob(claimJobId: String) {
        // The job is removed only when exactly one job has that id; zero or duplicate matches
        // leave the list unchanged. Nothing is saved or reposted here.
        claimRequest?.jobs
            ?.let { jobs -> claimRequest?.jobs?.singleOrNull { it.claimJobId == claimJobId }?.let { (jobs as MutableList<ClaimJob>).remove(it) } }
    }

    fun getContainerCode(): String? {
        // Prefers the container code on the saved request and falls back to the builder's warranty
        // check, for example before the first job is added.
        return claimRequest?.warrantyCheck?.containerCode ?: flowState.getWarrantyCheck()?.containerCode
    }

    fun getUserLocation(): UserLocation? {
        return flowState.getUserLocation()
    }

    fun isRefrigerantPart() = flowState.getPartType() == PartType.REFRIGERANT

    fun getPartsDetails(): PartsDetails? {
        return flowState.getPartsDetails()
    }

    /**
     * Writes the view model's private fields directly. It sets the in-memory request before
     * posting it, and a null emission clears the in-memory request.
     */
    private class ClaimRequestCollector(private val model: WarrantyFlowViewModel) : FlowCollector<ClaimRequest?> {
        override suspend fun emit(value: ClaimRequest?) {
            model.claimRequest = value
            model.mutableClaimRequest.postValue(value)
        }
    }

    fun clearClaimRequest() {
        // The builder state and the exposed container part and warranty check values are left as
        // they are.
        claimRequest = null
        warrantyRepository.clearClaimRequests()
    }

    /**
     * Attempt to save the current claimRequest object to our database.
     */
    fun persistClaimRequest() {
        // Does nothing when there is no request.
        claimRequest?.let { warrantyRepository.saveClaimRequest(it)
        }
    }
}

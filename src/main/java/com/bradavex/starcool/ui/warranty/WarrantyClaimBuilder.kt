/*
 * Collects the pieces of a warranty claim into one mutable Claim through setters, then turns them
 * into a ClaimRequest that holds a single ClaimJob. Callers fill the claim step by step with the
 * set methods and may read parts back with the get methods. Once the required fields are present
 * they call buildInitialRequest, which calls buildClaimJob for its only job. Both builders read
 * the shared claim at call time, so a later setter call changes what the next build produces. A
 * required field left unset makes a build throw IllegalStateException from checkNotNull.
 */
package com.bradavex.starcool.ui.warranty

import com.bradavex.starcool.model.warranty.AboutRepair
import com.bradavex.starcool.model.warranty.Claim
import com.bradavex.starcool.model.warranty.ClaimJob
import com.bradavex.starcool.model.warranty.ClaimPartsDetails
import com.bradavex.starcool.model.warranty.ClaimRequest
import com.bradavex.starcool.model.warranty.ClaimType
import com.bradavex.starcool.model.warranty.ClaimUserLocation
import com.bradavex.starcool.model.warranty.ClaimWarrantyCheck
import com.bradavex.starcool.model.warranty.ContainerPart
import com.bradavex.starcool.model.warranty.PartType
import com.bradavex.starcool.model.warranty.PartsDetails
import com.bradavex.starcool.model.warranty.UserLocation
import com.bradavex.starcool.model.warranty.WarrantyCheck
import java.util.UUID

class WarrantyClaimBuilder {

    /**
     * Single shared state behind every setter, getter and builder; it starts empty and each setter
     * overwrites one field, so setting a value twice keeps only the last.
     */
    private var claim = Claim()

    fun buildClaimJob(claimJobId: String): ClaimJob {
        // Integer division truncates to whole seconds, e.g. 12,999 ms gives 12.
        val nowInSeconds = System.currentTimeMillis() / 1000
        // Arguments are evaluated in order, so a missing warranty check is reported before a
        // missing container part or about repair; parts details alone are optional and become null
        // when unset.
        return ClaimJob(
            claimJobId = claimJobId,
            claimJobCreatedDateTime = nowInSeconds,
            isChecked = true,
            underWarranty = checkNotNull(claim.warrantyCheck) { "WarrantyCheck cannot be null when building ClaimJob" }.underWarranty,
            parItemId = checkNotNull(claim.containerPart?.itemId) { "ContainerPart cannot be null when building ClaimJob" },
            partType = checkNotNull(claim.containerPart?.partType) { "ContainerPart cannot be null when building ClaimJob" },
            partsDetails = claim.partsDetails?.let {
                // The four old and new item and serial numbers are passed by position, so their
                // order must match the ClaimPartsDetails constructor.
                ClaimPartsDetails(
                    it.oldItemNumber,
                    it.oldItemSerialNumber,
                    it.newItemNumber,
                    it.newItemSerialNumber
                )
            },
            aboutRepair = checkNotNull(claim.aboutRepair) { "about repair cannot be null when building ClaimJob" },
            containerPart = checkNotNull(claim.containerPart) { "ContainerPart cannot be null when building ClaimJob" },
            mediaUris = null
        )
    }

    fun buildInitialRequest(claimJobId: String): ClaimRequest {
        // A fresh UUID on every call, so building twice gives two different session IDs for the
        // same claim.
        val externalRequestId = UUID.randomUUID().toString()
        // Taken separately from the job's own timestamp in buildClaimJob, so the two can differ by
        // one second if the clock crosses a second boundary between them.
        val nowInSeconds = System.currentTimeMillis() / 1000

        // Besides the checks below, the nested buildClaimJob call also requires warranty check,
        // container part and about repair; ownReference and dataLogUrl are passed through without
        // a check.
        return ClaimRequest(
            primaryKey = 1,
            sessionID = externalRequestId,
            claimCreatedDateTime = nowInSeconds,
            warrantyCheck = run {
                // A missing warranty check fails here, before user location and claim type are
                // checked and before the job is built.
                val check = checkNotNull(claim.warrantyCheck) { "WarrantyCheck cannot be null when building initial Request" }
                ClaimWarrantyCheck(
                    containerDeliveryDate = check.deliveryDate,
                    containerInstallationDate = check.installationDate,
                    containerIsActive = check.activeStatus,
                    containerOwnerId = check.ownerId,
                    containerCode = check.containerCode
                )
            },
            userLocation = checkNotNull(claim.userLocation?.let {
                // Runs only when a user location is set; otherwise null reaches the surrounding
                // checkNotNull, which throws.
                ClaimUserLocation(
                    it.employeeId,
                    it.b2bUnitName,
                    it.b2bUnitId,
                    it.b2bUnitM3AddressId,
                    it.b2bUnitAddressPK,
                    it.customerId
                )
            }) { "ClaimUserLocation cannot be null when building initial Request" },
            claimType = checkNotNull(claim.claimType) { "claim type cannot be null when building initial Request" },
            ownReference = claim.ownReference,
            localDataLogUrl = claim.dataLogUrl,
            dataLogUri = null,
            jobs = mutableListOf(buildClaimJob(claimJobId))
        )
    }

    fun getContainerPart() = claim.containerPart

    /**
     * Unlike the other getters, this throws IllegalStateException instead of returning null when
     * no container part has been set.
     */
    fun getPartType() = claim.containerPart?.partType ?: error("getPartType expects containerPart to be set")

    fun getPartsDetails() = claim.partsDetails

    fun getUserLocation() = claim.userLocation

    fun getWarrantyCheck() = claim.warrantyCheck

    fun setAboutRepair(aboutRepair: AboutRepair) {
        claim.aboutRepair = aboutRepair
    }

    fun setClaimType(claimType: ClaimType) {
        claim.claimType = claimType
    }

    fun setContainerPart(containerPart: ContainerPart) {
        claim.containerPart = containerPart
    }

    fun setDataLogUrl(dataLogUrl: String) {
        claim.dataLogUrl = dataLogUrl
    }

    fun setOwnReference(ownReference: String) {
        claim.ownReference = ownReference
    }

    fun setPartsDetails(partsDetails: PartsDetails) {
        claim.partsDetails = partsDetails
    }

    fun setUserLocation(userLocation: UserLocation) {
        claim.userLocation = userLocation
    }

    fun setWarrantyCheck(warrantyCheck: WarrantyCheck) {
        claim.warrantyCheck = warrantyCheck
    }
}

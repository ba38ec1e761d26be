/*
 * A mutable record of one claim job: its part and repair details, warranty and checked flags, and
 * nullable parts details and media URIs.
 */
package com.bradavex.starcool.model.warranty

data class ClaimJob(
    var claimJobId: String,
    var claimJobCreatedDateTime: Long,
    var isChecked: Boolean,
    var underWarranty: Boolean,

    var parItemId: String,
    var partType: PartType,

    var partsDetails: ClaimPartsDetails?,

    var aboutRepair: AboutRepair,
    var containerPart: ContainerPart,
    var mediaUris: List<String>?
)

/*
 * A mutable holder for one claim's parts; every field has a default, so an empty Claim() can be
 * created and filled later.
 */
package com.bradavex.starcool.model.warranty

data class Claim(
    var containerPart: ContainerPart? = null,
    var warrantyCheck: WarrantyCheck? = null,
    var userLocation: UserLocation? = null,
    var partsDetails: PartsDetails? = null,
    var aboutRepair: AboutRepair? = null,
    var claimType: ClaimType? = null,
    var ownReference: String = "",
    var dataLogUrl: String? = null
)

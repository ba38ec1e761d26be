/*
 * Bundles a container's dates, active status, owner and code as mutable values.
 */
package com.bradavex.starcool.model.warranty

data class ClaimWarrantyCheck(
    var containerDeliveryDate: Long,
    var containerInstallationDate: Long,
    var containerIsActive: ActiveStatus,
    var containerOwnerId: String,
    var containerCode: String
)

/*
 * Read-only record of the employee, unit, address and customer identifiers for a claim's location.
 */
package com.bradavex.starcool.model.warranty

data class ClaimUserLocation(
    val employeeId: String,
    val b2bUnitName: String,
    val b2bUnitId: String,
    val b2bUnitM3AddressId: String,
    val b2bUnitAddressPK: String,
    val customerId: String
)

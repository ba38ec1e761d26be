/*
 * Holds an employee's B2B unit, address and customer ids plus two flags, without @Json key
 * annotations.
 */
package com.bradavex.starcool.model.warranty

data class UserLocation(
    val employeeId: String,
    val b2bUnitName: String,
    val b2bUnitId: String,
    val b2bUnitM3AddressId: String,
    val b2bUnitAddressPK: String,
    val customerId: String,
    val b2BMaerskline: Boolean,
    val b2BOnlyMaerskline: Boolean,
)

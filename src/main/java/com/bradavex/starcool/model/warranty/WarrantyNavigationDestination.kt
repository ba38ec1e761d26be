/*
 * Three destinations of the warranty flow, listed in declaration order.
 */
package com.bradavex.starcool.model.warranty

enum class WarrantyNavigationDestination {
    UserLocation,
    AboutTheRepair,
    PartsDetails
}

/*
 * Holds the old and new item numbers for one part, with optional serial numbers.
 */
package com.bradavex.starcool.model.warranty

data class ClaimPartsDetails(
    var oldItemNumber: String,
    var oldItemSerialNumber: String? = null,
    var newItemNumber: String,
    var newItemSerialNumber: String? = null
)

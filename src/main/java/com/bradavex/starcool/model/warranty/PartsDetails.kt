/*
 * Records old and new item numbers, with serial numbers optional and null by default.
 */
package com.bradavex.starcool.model.warranty

data class PartsDetails(
    var oldItemNumber: String,
    var oldItemSerialNumber: String? = null,
    var newItemNumber: String,
    var newItemSerialNumber: String? = null,
)

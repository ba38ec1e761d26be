/*
 * Moshi-mapped record of an item's refrigerant quantity range, its step and its last modification.
 */
package com.bradavex.starcool.model.warranty

import com.squareup.moshi.Json

data class RefrigerantQuantity(
    @Json(name = "itemId")
    val itemId: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "refrigerantQuantityMin")
    val refrigerantQuantityMin: Double,
    @Json(name = "refrigerantQuantityMax")
    val refrigerantQuantityMax: Double,
    @Json(name = "refrigerantQuantityStep")
    val refrigerantQuantityStep: Double,
    @Json(name = "lastModified")
    val lastModified: String
)

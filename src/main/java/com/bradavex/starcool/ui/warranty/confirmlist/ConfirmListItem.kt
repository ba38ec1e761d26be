/*
 * Holds one row of the confirmation list, and its claimJob carries the checked state that a row's
 * checkbox toggles.
 */
package com.bradavex.starcool.ui.warranty.confirmlist

import com.bradavex.starcool.model.warranty.ClaimJob

data class ConfirmListItem(
    val thumbnailImage: String?,
    val itemId: String,
    val itemName: String,
    val underWarranty: Boolean,
    val claimJob: ClaimJob
)

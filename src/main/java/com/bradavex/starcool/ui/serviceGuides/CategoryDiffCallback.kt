/*
 * Tells DiffUtil how to compare categories paired with a blink flag, so the list can update row by
 * row.
 */
package com.bradavex.starcool.ui.serviceGuides

import androidx.recyclerview.widget.DiffUtil
import com.bradavex.starcool.model.ServiceGuideCategory

class CategoryDiffCallback : DiffUtil.ItemCallback<Pair<ServiceGuideCategory, Boolean>>() {

    override fun areContentsTheSame(
        oldItem: Pair<ServiceGuideCategory, Boolean>,
        newItem: Pair<ServiceGuideCategory, Boolean>
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: Pair<ServiceGuideCategory, Boolean>,
        newItem: Pair<ServiceGuideCategory, Boolean>
    ): Boolean {
        // Identity is the category alone, so toggling the flag rebinds the same row instead of
        // replacing it.
        return oldItem.first == newItem.first
    }
}

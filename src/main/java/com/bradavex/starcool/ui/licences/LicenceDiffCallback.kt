package com.bradavex.starcool.ui.licences

import androidx.recyclerview.widget.DiffUtil

class LicenceDiffCallback : DiffUtil.ItemCallback<LicencesViewModel.Library>() {
    override fun areContentsTheSame(oldItem: LicencesViewModel.Library, newItem: LicencesViewModel.Library): Boolean = oldItem == newItem

    /**
     * Rows are matched by dependency alone, so two libraries sharing that value count as one
     * item.
     */
    override fun areItemsTheSame(oldItem: LicencesViewModel.Library, newItem: LicencesViewModel.Library): Boolean = oldItem.dependency == newItem.dependency
}

/*
 * Both checks use data-class equality, so any changed field makes DiffUtil treat the row as a
 * different item.
 */
package com.bradavex.starcool.ui.warranty.confirmlist

import androidx.recyclerview.widget.DiffUtil

class ConfirmListDiffCallback : DiffUtil.ItemCallback<ConfirmListItem>() {
    override fun areItemsTheSame(oldItem: ConfirmListItem, newItem: ConfirmListItem) =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: ConfirmListItem, newItem: ConfirmListItem) =
        oldItem == newItem
}

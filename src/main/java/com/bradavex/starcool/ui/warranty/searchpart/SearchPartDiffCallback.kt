/*
 * Lets RecyclerView diffing treat parts with the same itemId as one row, which is rebound only
 * when == reports a difference.
 */
package com.bradavex.starcool.ui.warranty.searchpart

import androidx.recyclerview.widget.DiffUtil
import com.bradavex.starcool.model.warranty.ContainerPart

class SearchPartDiffCallback : DiffUtil.ItemCallback<ContainerPart>() {
    override fun areItemsTheSame(oldItem: ContainerPart, newItem: ContainerPart): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    override fun areContentsTheSame(oldItem: ContainerPart, newItem: ContainerPart): Boolean {
        return oldItem == newItem
    }
}

/*
 * Uses full equality for both checks, so any change to an item is reported as a removal plus an
 * insertion rather than as an in-place update.
 */
package com.bradavex.starcool.ui.troubleShooting

import androidx.recyclerview.widget.DiffUtil

class TroubleItemDiffCallback : DiffUtil.ItemCallback<TroubleItem>() {
    override fun areContentsTheSame(
        oldItem: TroubleItem,
        newItem: TroubleItem,
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: TroubleItem,
        newItem: TroubleItem,
    ): Boolean {
        return oldItem == newItem
    }
}

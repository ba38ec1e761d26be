/*
 * Shows repair records, each paired with a container part, in a RecyclerView. Submitted lists are
 * diffed so only changed rows update, and every created holder shares the adapter's image loader.
 */
package com.bradavex.starcool.ui.deviceinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ImagesLoader

class RepairHistoryAdapter(private val imageLoader: ImagesLoader) :
    ListAdapter<RepairHistoryListItem, RepairHistoryViewHolder>(RepairHistoryDiffCallback()) {

    class RepairHistoryDiffCallback : DiffUtil.ItemCallback<RepairHistoryListItem>() {
        override fun areItemsTheSame(
            oldItem: RepairHistoryListItem,
            newItem: RepairHistoryListItem,
        ): Boolean {
            // Rows count as the same item when their repair record ids match, even if other fields
            // changed.
            return oldItem.repairHistory.id == newItem.repairHistory.id
        }

        override fun areContentsTheSame(
            oldItem: RepairHistoryListItem,
            newItem: RepairHistoryListItem,
        ): Boolean {
            // Data class equality, so a row is rebound when either the record or the part differs.
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RepairHistoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepairHistoryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.repair_history_item, parent, false)

        return RepairHistoryViewHolder(itemView, imageLoader)
    }
}

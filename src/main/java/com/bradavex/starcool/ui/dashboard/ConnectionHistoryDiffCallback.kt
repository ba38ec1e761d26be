/*
 * Compares ConnectionHistory entries so a ListAdapter can work out the smallest set of row
 * updates.
 */
package com.bradavex.starcool.ui.dashboard

import androidx.recyclerview.widget.DiffUtil
import com.bradavex.starcool.model.ConnectionHistory

class ConnectionHistoryDiffCallback : DiffUtil.ItemCallback<ConnectionHistory>() {
    override fun areContentsTheSame(oldItem: ConnectionHistory, newItem: ConnectionHistory): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ConnectionHistory, newItem: ConnectionHistory): Boolean {
        // A matching id marks the same row, and areContentsTheSame then decides through equals
        // whether that row must be rebound.
        return oldItem.id == newItem.id
    }
}

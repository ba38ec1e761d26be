/*
 * Lists ConnectionHistory entries in a RecyclerView, inflating thumbnail_item for each row and
 * letting ConnectionHistoryDiffCallback compute the changes on each submitted list.
 */
package com.bradavex.starcool.ui.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.bradavex.starcool.R
import com.bradavex.starcool.model.ConnectionHistory

class DashboardAdapter(
    private val compact: Boolean,
    private val clickListener: (ConnectionHistory) -> Unit,
) : ListAdapter<ConnectionHistory, ContainerViewHolder>(
    ConnectionHistoryDiffCallback()
) {

    override fun onBindViewHolder(holder: ContainerViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener, compact)
    }

    /**
     * attachToRoot is false because RecyclerView attaches rows itself, and viewType is ignored
     * since every row uses one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {

        return ContainerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.thumbnail_item, parent, false)
        )
    }
}

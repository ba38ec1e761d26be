/*
 * Fills one thumbnail row from a ConnectionHistory entry, showing its container ID and connection
 * time, and passes taps on the row to a callback the caller supplies.
 */
package com.bradavex.starcool.ui.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.model.ConnectionHistory
import app.databinding.ThumbnailItemBinding

class ContainerViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(
        connectionsHistory: ConnectionHistory,
        connectionHistoryClicked: (ConnectionHistory) -> Unit,
        compact: Boolean,
    ) {


        // The binding is made again from the held view on every bind instead of being cached.
        ThumbnailItemBinding.bind(view).apply {

            root.setOnClickListener { connectionHistoryClicked(connectionsHistory) }

            subtitle.text = connectionsHistory.containerID

            title.text = connectionsHistory.connectionTime.toString()

        }

    }
}

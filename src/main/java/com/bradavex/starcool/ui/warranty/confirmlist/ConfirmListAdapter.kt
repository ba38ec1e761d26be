/*
 * Feeds ConfirmListItem rows into a RecyclerView, inflating one confirm_list_item layout per
 * holder. When a new list is submitted, ConfirmListDiffCallback decides which rows changed. Every
 * row shares the same image loader and checkbox callback, which are handed to each holder on bind.
 */
package com.bradavex.starcool.ui.warranty.confirmlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ImagesLoader

class ConfirmListAdapter(
    private val imagesLoader: ImagesLoader,
    private val onCheckboxClicked: () -> Unit
) : ListAdapter<ConfirmListItem, ConfirmListViewHolder>(ConfirmListDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfirmListViewHolder {
        return ConfirmListViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.confirm_list_item, parent, false
                )
        )
    }

    override fun onBindViewHolder(holder: ConfirmListViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, imagesLoader, onCheckboxClicked)
    }
}

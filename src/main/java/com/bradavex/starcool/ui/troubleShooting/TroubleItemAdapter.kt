/*
 * Supplies a RecyclerView with TroubleItem rows: each new row inflates item_trouble_item, and each
 * bind passes the item at that position to TroubleItemViewHolder. List updates are diffed with
 * TroubleItemDiffCallback.
 */
package com.bradavex.starcool.ui.troubleShooting

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.ListAdapter

import com.bradavex.starcool.R

class TroubleItemAdapter : ListAdapter<TroubleItem, TroubleItemViewHolder>(
    TroubleItemDiffCallback(),
) {

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onBindViewHolder(
        holder: TroubleItemViewHolder,
        position: Int,
    ) {
        val trouble = getItem(position)
        holder.bind(trouble)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TroubleItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_trouble_item, parent, false)
        return TroubleItemViewHolder(
            view,
        )
    }
}

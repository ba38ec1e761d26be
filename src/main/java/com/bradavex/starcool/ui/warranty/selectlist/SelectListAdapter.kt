/*
 * Shows a list of strings in which the row at selectedPosition shows a check icon. A row click
 * reports its position to onClick, then redraws the old and the new selected rows, so that only
 * the new one shows the icon.
 */
package com.bradavex.starcool.ui.warranty.selectlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R

class SelectListAdapter(
    var selectedPosition: Int = RecyclerView.NO_POSITION,
    private val onClick: (Int) -> Unit,
) : ListAdapter<String, SelectListViewHolder>(SelectListDiffCallback()) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SelectListViewHolder =
        SelectListViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_select_list, viewGroup, false)
        )

    override fun onBindViewHolder(viewHolder: SelectListViewHolder, position: Int) {
        viewHolder.setLabel(getItem(position))
        viewHolder.setCheckedVisible(position == selectedPosition)
        viewHolder.view.setOnClickListener { onItemClick(position, it) }
    }

    private fun onItemClick(position: Int, view: View) {
        onClick.invoke(position)

        // Redraw the previously selected row and the newly selected one
        if (selectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(selectedPosition)
        }
        notifyItemChanged(position)
        // This is set after the notify calls, but the rebinding they schedule reads it. For
        // example, selecting row 3 after row 1 redraws rows 1 and 3, and then only row 3 shows the
        // icon.
        selectedPosition = position
    }
}

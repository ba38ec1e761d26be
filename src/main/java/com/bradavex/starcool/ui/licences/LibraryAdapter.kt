/*
 * Shows the licence libraries in a RecyclerView. ListAdapter diffs each submitted list with
 * LicenceDiffCallback, onCreateViewHolder inflates library_item rows, and onBindViewHolder hands
 * each row its Library plus the one shared click callback.
 */
package com.bradavex.starcool.ui.licences

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.bradavex.starcool.R

class LibraryAdapter(private val libraryClicked: (LicencesViewModel.Library) -> Unit) :
    ListAdapter<LicencesViewModel.Library, LibraryViewHolder>(LicenceDiffCallback()) {

    override fun onBindViewHolder(holder: LibraryViewHolder, position: Int) {
        val licence = getItem(position)
        holder.bind(licence, libraryClicked)
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryViewHolder =
        LibraryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.library_item,
                parent,
                false
            )
        )
}

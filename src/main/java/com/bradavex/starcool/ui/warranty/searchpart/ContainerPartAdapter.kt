/*
 * Shows a list of ContainerPart items in a RecyclerView, with one item_container_part row per
 * holder. Each bound row gets its item, the shared ImagesLoader and the click callback through
 * PartViewHolder.bind. SearchPartDiffCallback decides which rows change when a new list is
 * submitted.
 */
package com.bradavex.starcool.ui.warranty.searchpart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.model.warranty.ContainerPart

class ContainerPartAdapter(
    private val imagesLoader: ImagesLoader,
    private val onClick: (ContainerPart) -> Unit,
) : ListAdapter<ContainerPart, PartViewHolder>(SearchPartDiffCallback()) {

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PartViewHolder =
        PartViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_container_part, viewGroup, false)
        )

    override fun onBindViewHolder(viewHolder: PartViewHolder, position: Int) {
        val item = getItem(position)
        viewHolder.bind(item, imagesLoader, onClick)
    }
}

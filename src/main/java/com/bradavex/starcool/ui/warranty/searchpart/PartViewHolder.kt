/*
 * Binds one ContainerPart into an image card row: its name and id as text, a click callback, and a
 * thumbnail loaded asynchronously, or a fixed drawable when the part has none.
 */
package com.bradavex.starcool.ui.warranty.searchpart

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.model.warranty.ContainerPart
import app.databinding.ImageCardBinding

class PartViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
    @SuppressLint("SetTextI18n")
    fun bind(containerPart: ContainerPart, imageLoader: ImagesLoader, onClick: (ContainerPart) -> Unit) {
        val binding = ImageCardBinding.bind(rootView)

        // The listener is replaced on every bind, so a recycled row reports the part it currently
        // shows.
        binding.root.setOnClickListener {
            onClick.invoke(containerPart)
        }

        binding.title.text = containerPart.itemName
        binding.subtitle.text = containerPart.itemId
        // The tag is the key the load callback compares against. If the row is rebound from part A
        // to part B before A's bitmap arrives, the tag reads B's id and A's bitmap is dropped.
        binding.image.tag = containerPart.itemId

        val image = containerPart.thumbnailImage
        if (image != null) {
            // Only apply the bitmap if the view still shows the same part.
            imageLoader.loadImageWithCallback(containerPart.itemId, image) { newBitmap, key ->
                if (binding.image.tag.toString() == key) {
                    binding.image.setImageBitmap(newBitmap)
                }
            }
        } else {
            // This also replaces any bitmap left on a recycled view by an earlier bind.
            binding.image.setImageDrawable(
                ContextCompat.getDrawable(
                    rootView.context,
                    R.drawable.ic_align_top_blue,
                ),
            )
        }
    }
}

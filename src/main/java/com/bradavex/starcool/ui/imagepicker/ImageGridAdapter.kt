/*
 * Backs a grid of local media files. updateImages replaces the whole list and redraws, and getView
 * reuses or inflates a cell, loads the file through Glide and wires the click callback.
 */
package com.bradavex.starcool.ui.imagepicker

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.bradavex.starcool.R
import app.databinding.ProgressImageBinding
import media.Media
import java.io.File

class ImageGridAdapter(
    private val images: ArrayList<Media> = ArrayList<Media>(),
    private val context: Context,
    private val onItemClick: ((Media) -> Unit)?,
) : BaseAdapter() {

    fun updateImages(imageList: List<Media>) {
        // Clearing and refilling keeps the list instance the adapter was built with. The caller's
        // elements are copied into it, not the caller's list itself.
        images.clear()
        images.addAll(imageList)
        notifyDataSetChanged() // Notify the adapter of data set changes
    }

    override fun getItem(position: Int): Media? = images[position]

    /**
     * The position doubles as the id, so ids follow positions across updates.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = images.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = images.getOrNull(index = position)

        val rootView = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.progress_image, parent, false)

        // A position past the end gives no item, and the cell is returned unbound.
        if (item != null) {
            val binding = ProgressImageBinding.bind(rootView)

            // Handle click
            binding.root.setOnClickListener { onItemClick?.invoke(item) }

            Glide.with(context).load(Uri.fromFile(File(item.url)))
                .into(binding.imageView)
        }

        return rootView
    }
}

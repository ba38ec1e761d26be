/*
 * Binds one preview tile. The file's image goes into the first image view, video items add a
 * duration label and an extra overlay, selected items show the second image view, and a tap
 * reports the media.
 */
package com.bradavex.starcool.ui.imagepicker

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameImagesBinding
import com.bumptech.glide.Glide
import com.bradavex.starcool.util.ImageAndVideoUtils
import media.Media
import java.io.File

class PreviewViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

    fun bind(
        media: Media,
        onItemClick: ((Media) -> Unit)?,
    ) {
        val binding = FrameImagesBinding.bind(rootView)

        Glide.with(rootView.context).load(Uri.fromFile(File(media.url)))
            .into(binding.firstImage)

        if (media.video) {
            binding.label.text = ImageAndVideoUtils.getVideoDuration(media.url)
            binding.label.visibility = View.VISIBLE
            binding.thirdImage.visibility = View.VISIBLE
        } else {
            binding.label.visibility = View.GONE
            binding.thirdImage.visibility = View.GONE
        }

        binding.secondImage.visibility = if (media.selected) View.VISIBLE else View.GONE

        // Handle click
        rootView.setOnClickListener { onItemClick?.invoke(media) }
    }
}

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

    /**
     * onItemClick may be null. The listener is still set, and a click then does nothing.
     */
    fun bind(
        media: Media,
        onItemClick: ((Media) -> Unit)?,
    ) {
        val binding = FrameImagesBinding.bind(rootView)

        Glide.with(rootView.context).load(Uri.fromFile(File(media.source)))
            .into(binding.firstImage)

        // Both branches set visibility, so a recycled holder never keeps the video overlay from an
        // earlier item.
        if (media.isVideo) {
            binding.videoDuration.text = ImageAndVideoUtils.getVideoDuration(media.source)
            binding.videoDuration.visibility = View.VISIBLE
            binding.videoPlay.visibility = View.VISIBLE
        } else {
            binding.videoDuration.visibility = View.GONE
            binding.videoPlay.visibility = View.GONE
        }

        // Set on every bind for the same reason: recycled views must not keep a previous selection
        // mark.
        binding.selection.visibility = if (media.isSelected) View.VISIBLE else View.GONE

        // Handle click
        rootView.setOnClickListener { onItemClick?.invoke(media) }
    }
}

/*
 * Binds one image cell with Glide, showing a loading placeholder first and an error drawable if
 * the load fails.
 */
package com.bradavex.starcool.ui.imagepicker

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameProgressBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradavex.starcool.R
import media.Media
import java.io.File

class ImageViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

    fun bind(media: Media) {
        val binding = FrameProgressBinding.bind(rootView)
        val options: RequestOptions = RequestOptions().placeholder(R.drawable.loading_image)
            .error(R.drawable.error_image)
        Glide.with(rootView.context)
            .load(if (media.fileSize > 0) Uri.fromFile(File(media.url)) else media.url)
            .apply(options)
            .into(binding.image)
    }
}

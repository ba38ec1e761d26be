package com.bradavex.starcool.ui.imagepicker

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameProgressBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradavex.starcool.ResourceIds
import media.Media
import java.io.File

class ImageViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

    fun bind(media: Media) {
        val binding = FrameProgressBinding.bind(rootView)
        // These placeholder and error drawables apply to every load from this holder.
        val options: RequestOptions = RequestOptions().y0(ResourceIds.Anim.loadingImage)
            .error(ResourceIds.Dimen.errorImage)
        // A positive size loads the source as a file URI. Zero or less passes the raw source
        // string to Glide unchanged.
        Glide.with(rootView.context)
            .load(if (media.fileSizeBytes > 0) Uri.fromFile(File(media.source)) else media.source)
            .apply(options)
            .into(binding.image)
    }
}

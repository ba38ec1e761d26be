/*
 * Binds one GuidedMedia row either as a rounded image thumbnail or as an embedded Vimeo player,
 * chosen by formatType. Image rows fetch a bitmap through ImagesLoader and hand it to Glide.
 * Because the fetch is asynchronous, boundUrl records the URL last bound so that a late result for
 * a recycled row is dropped. Video rows hide the thumbnail, register the player as a lifecycle
 * observer and start it with an id taken from the URL. Any other format only forces full width and
 * shows the thumbnail.
 */
package com.bradavex.starcool.ui.troubleShooting

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.model.FormatType
import com.bradavex.starcool.model.GuidedMedia
import com.bradavex.starcool.views.scaleToFit

import app.databinding.VimeoPlayerBinding

class GuidedMediaViewHolder(
    private val view: View,
) : RecyclerView.ViewHolder(view) {
    val binding = VimeoPlayerBinding.bind(view)
    /**
     * Set on every bind before the image load starts. The load callback compares against it, so an
     * older request cannot paint over a newer item.
     */
    private var boundUrl: String? = null

    /**
     * Worked example: "a/b/12345/?t=9" becomes "a/b/12345/", then "a/b/12345", and the last
     * segment gives 12345. A non-numeric last segment makes toInt throw NumberFormatException.
     */
    private fun playVideo(
        media: GuidedMedia,
        lifecycleOwner: LifecycleOwner,
    ) {
        // The Vimeo video id is the last path segment of the media URL.
        val id = media.url.substringBefore("?").trimEnd('/').split("/").last().toInt()
        // Registering the player lets it receive the owner's lifecycle events before initialize
        // starts playback.
        lifecycleOwner.lifecycle.addObserver(binding.player)
        binding.player.initialize(true, id)
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(Build.VERSION_CODES.Q)
    fun bind(
        guidedMedia: GuidedMedia,
        lifecycleOwner: LifecycleOwner,
        imagesLoader: ImagesLoader,
        onItemTapped: (GuidedMedia) -> Unit,
    ) {
        // Forces the row to full width whatever width the inflated layout declared.
        binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        boundUrl = guidedMedia.url
        binding.thumbnail.visibility = View.VISIBLE
        if (guidedMedia.formatType == FormatType.IMAGE) {
            binding.thumbnail.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
            imagesLoader.loadImageWithCallback(guidedMedia.url, guidedMedia.url) { bitmap, _ ->
                if (boundUrl != guidedMedia.url) return@loadImageWithCallback
                bitmap.scaleToFit(binding.thumbnail.width, binding.thumbnail.height)
                // The corner radius scales with the bitmap. A 1200-pixel-wide bitmap gets a radius
                // of 20, and widths under 60 round down to 0, giving square corners.
                val options =
                    RequestOptions()
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder)
                        .transform(RoundedCorners(bitmap.width / 60))
                // Glide uses the row view's context, so the request is tied to the host that
                // displays the list.
                Glide.with(view.context)
                    .load(bitmap)
                    .apply(options)
                    .into(binding.thumbnail)
            }
            // Only image rows set a tap listener. In video rows the thumbnail is GONE and cannot
            // be tapped.
            binding.thumbnail.setOnClickListener {
                onItemTapped(guidedMedia)
            }
        } else if (guidedMedia.formatType == FormatType.VIDEO) {
            // The container holds the player and is shown only for video rows.
            binding.container.visibility = View.VISIBLE
            binding.thumbnail.visibility = View.GONE
            playVideo(guidedMedia, lifecycleOwner)
        }
    }
}

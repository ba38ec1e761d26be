/*
 * Lists media items in a RecyclerView with three kinds of cells. Each item's view type value picks
 * the holder to create, and the same type later picks how that holder is bound. Items match by
 * media URL and are rebound when they compare unequal. Only preview cells receive the click
 * callback.
 */
package com.bradavex.starcool.ui.imagepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.imagepicker.viewmodel.MediaViewModel
import com.bradavex.starcool.ui.imagepicker.viewmodel.MediaViewType
import media.Media

class MediaAdapter(
    private val onItemClick: ((Media) -> Unit)? = null,
) : ListAdapter<MediaViewModel, RecyclerView.ViewHolder>(MediaDiffCallback()) {

    class MediaDiffCallback : DiffUtil.ItemCallback<MediaViewModel>() {
        override fun areItemsTheSame(oldItem: MediaViewModel, newItem: MediaViewModel): Boolean {
            return oldItem.media.url == newItem.media.url
        }

        override fun areContentsTheSame(
            oldItem: MediaViewModel,
            newItem: MediaViewModel,
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This value comes back as viewType in onCreateViewHolder, which maps it with fromValue,
        // so the two mappings must agree.
        return getItem(position).viewType.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mediaViewModel = getItem(position)
        val viewType = mediaViewModel.viewType

        when (viewType) {
            // The casts rely on onCreateViewHolder having built the matching holder for this
            // item's type. Any other type gets a preview holder there but is left unbound here.
            MediaViewType.IMAGE -> (holder as ImageViewHolder).bind(mediaViewModel.media)
            MediaViewType.VIDEO -> (holder as VideoViewHolder).bind(mediaViewModel.media)
            MediaViewType.PREVIEW -> (holder as PreviewViewHolder).bind(
                mediaViewModel.media,
                onItemClick
            )

            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (MediaViewType.fromValue(viewType)) {
            MediaViewType.VIDEO -> VideoViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.video_player, parent, false)
            )

            MediaViewType.IMAGE -> ImageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.frame_progress, parent, false)
            )

            else -> PreviewViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.frame_images, parent, false)
            )
        }
    }
}

/*
 * Supplies a RecyclerView with GuidedMedia rows: it inflates item_guided_media for each new row,
 * then passes each row its item, the shared lifecycle owner, the image loader and the tap callback
 * through GuidedMediaViewHolder.bind. ListAdapter compares each submitted list with the previous
 * one using GuidedMediaDiffCallback, so only the rows whose items differ are rebound.
 */
package com.bradavex.starcool.ui.troubleShooting

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter

import com.bradavex.starcool.R
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.model.GuidedMedia

/**
 * The three constructor values are shared by every row. The lifecycle owner lets video players
 * follow the screen's lifecycle, and the callback receives whichever image was tapped.
 */
class GuidedMediaAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val imagesLoader: ImagesLoader,
    private val onItemTapped: (GuidedMedia) -> Unit,
) : ListAdapter<GuidedMedia, GuidedMediaViewHolder>(GuidedMediaDiffCallback()) {

    /**
     * Inherits the API 29 requirement of GuidedMediaViewHolder.bind.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onBindViewHolder(
        holder: GuidedMediaViewHolder,
        position: Int,
    ) {
        val media = getItem(position)
        // Binding happens again each time a holder is recycled, so bind must reset every view
        // state it touches.
        holder.bind(media, lifecycleOwner, imagesLoader, onItemTapped)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): GuidedMediaViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, and parent only
        // supplies the layout params.
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_guided_media,
                    parent,
                    false,
                )
        return GuidedMediaViewHolder(
            view,
        )
    }
}

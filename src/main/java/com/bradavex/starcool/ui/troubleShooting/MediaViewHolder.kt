/*
 * Colors a media row's content view with the active or inactive theme color, according to its
 * MediaPosition flag.
 */
package com.bradavex.starcool.ui.troubleShooting

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleViewBinding
import com.bradavex.starcool.R
import com.bradavex.starcool.views.getThemeColor

class MediaViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    @SuppressLint("ClickableViewAccessibility")
    fun bind(mediaPosition: MediaPosition) {
        // The binding is recreated from the row view on every bind rather than stored in the
        // holder.
        val binding = SingleViewBinding.bind(view)

        if (mediaPosition.isActive) {
            binding.contentView.setBackgroundColor(getThemeColor(view.context, R.color.media_active))
        } else {
            binding.contentView.setBackgroundColor(getThemeColor(view.context, R.color.media_inactive))
        }
    }

}

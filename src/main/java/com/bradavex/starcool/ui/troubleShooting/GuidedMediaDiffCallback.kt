/*
 * Tells DiffUtil that two GuidedMedia entries are the same row when their url matches, and that
 * the row is unchanged only when the two items are fully equal.
 */
package com.bradavex.starcool.ui.troubleShooting

import androidx.recyclerview.widget.DiffUtil

import com.bradavex.starcool.model.GuidedMedia

class GuidedMediaDiffCallback : DiffUtil.ItemCallback<GuidedMedia>() {
    override fun areContentsTheSame(
        oldItem: GuidedMedia,
        newItem: GuidedMedia,
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: GuidedMedia,
        newItem: GuidedMedia,
    ): Boolean {
        // Two entries with one URL count as one row, so a change to any other field rebinds that
        // row in place.
        return oldItem.url == newItem.url
    }
}

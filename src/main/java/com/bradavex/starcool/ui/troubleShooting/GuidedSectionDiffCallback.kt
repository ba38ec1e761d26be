/*
 * Tells DiffUtil that two GuidedSection entries are the same section when their number matches,
 * and that the section is unchanged only when the two entries are fully equal.
 */
package com.bradavex.starcool.ui.troubleShooting

import androidx.recyclerview.widget.DiffUtil

import com.bradavex.starcool.model.GuidedSection

class GuidedSectionDiffCallback : DiffUtil.ItemCallback<GuidedSection>() {
    override fun areContentsTheSame(
        oldItem: GuidedSection,
        newItem: GuidedSection,
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: GuidedSection,
        newItem: GuidedSection,
    ): Boolean {
        // Sections sharing a number are treated as one row even when their other fields differ.
        return oldItem.number == newItem.number
    }
}

package com.bradavex.starcool.ui.troubleShooting

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonPanelBinding
import com.bradavex.starcool.ResourceIds
import com.bradavex.starcool.model.GuidedSection
import com.bradavex.starcool.views.ViewHelpers

class SectionViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(guidedSection: GuidedSection, filterButtonClicked: (GuidedSection) -> Unit) {

        // A new binding is made on every bind.
        val binding = ButtonPanelBinding.bind(view)
        
        binding.button.text = "${guidedSection.number}. ${guidedSection.title}"

        // Both branches set the background because a recycled view keeps the previous item's look.
        if (guidedSection.isActive) {
            binding.button.setBackgroundColor(ViewHelpers.getThemeColor(view.context, ResourceIds.Color.colorActive))
        } else {
            binding.button.background = ContextCompat.getDrawable(view.context, ResourceIds.Dimen.sectionBackground)
        }

        binding.button.setOnClickListener {
            // Highlights the button right away, before the callback runs.
            binding.button.setBackgroundColor(ViewHelpers.getThemeColor(view.context, ResourceIds.Color.colorActive))
            filterButtonClicked(guidedSection)
        }
    }
}

/*
 * Shows one guided section as a numbered button, highlighted when the section is active, and
 * forwards taps to the supplied callback.
 */
package com.bradavex.starcool.ui.troubleShooting

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonPanelBinding
import com.bradavex.starcool.R
import com.bradavex.starcool.model.GuidedSection
import com.bradavex.starcool.views.getThemeColor

class SectionViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(guidedSection: GuidedSection, filterButtonClicked: (GuidedSection) -> Unit) {

        val binding = ButtonPanelBinding.bind(view)
        
        // The label is the number, a dot and the title, so section 2 titled Reset shows "2.
        // Reset".
        binding.button.text = "${guidedSection.number}. ${guidedSection.title}"

        if (guidedSection.isActive) {
            binding.button.setBackgroundColor(getThemeColor(view.context, R.color.color_active))
        } else {
            // Restores the default drawable so a recycled row that showed an active section does
            // not keep its highlight.
            binding.button.background = ContextCompat.getDrawable(view.context, R.drawable.section_background)
        }

        binding.button.setOnClickListener {
            // Highlights the tapped button at once; other rows keep their color until they are
            // bound again.
            binding.button.setBackgroundColor(getThemeColor(view.context, R.color.color_active))
            filterButtonClicked(guidedSection)
        }
    }
}

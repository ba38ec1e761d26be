/*
 * Shows guided sections as list rows built from the section item layout. List updates are diffed
 * through GuidedSectionDiffCallback, and each row gets the click callback so a tapped section
 * reaches the caller.
 */
package com.bradavex.starcool.ui.troubleShooting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.ListAdapter
import com.bradavex.starcool.R
import com.bradavex.starcool.model.GuidedSection

class GuidedSectionAdapter(private val filterButtonClicked: (alarmSection:GuidedSection)->Unit) : ListAdapter<GuidedSection, SectionViewHolder>(GuidedSectionDiffCallback()){

    @RequiresApi(29)
    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val guidedSection = getItem(position)
        holder.bind(guidedSection, filterButtonClicked)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.section_item, parent, false)
        return SectionViewHolder(view)
    }



}

/*
 * Feeds a RecyclerView with service guide categories, each paired with a Boolean flag. Each holder
 * gets one inflated carousel_page view, and CategoryViewHolder.bind does all binding with the two
 * constructor callbacks. ListAdapter diffs new lists with CategoryDiffCallback.
 */
package com.bradavex.starcool.ui.serviceGuides

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.ListAdapter
import com.bradavex.starcool.R
import com.bradavex.starcool.model.ServiceGuideCategory

class ServiceGuideAdapter(
    private val getCategoryStrings: (ServiceGuideCategory) -> Pair<String, String>,
    private val onItemSelected: (ServiceGuideCategory) -> Unit,
) : ListAdapter<Pair<ServiceGuideCategory, Boolean>, CategoryViewHolder>(CategoryDiffCallback()) {

    /**
     * The annotation marks binding as needing API level Q (29) or later.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, getCategoryStrings, onItemSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself, while passing
        // parent still applies the layout's params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.carousel_page, parent, false)

        return CategoryViewHolder(view)
    }

}

/*
 * Fills one repair history row. The part's image loads asynchronously, while the item number, item
 * name and labelled replacement date are set directly.
 */
package com.bradavex.starcool.ui.deviceinfo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailRowBinding2
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.util.DateUtils

class RepairHistoryViewHolder(
    private val rootView: View,
    private val imageLoader: ImagesLoader,
) : RecyclerView.ViewHolder(rootView) {

    fun bind(repairHistoryWithContainer: RepairHistoryListItem) {
        val binding: DetailRowBinding2 = DetailRowBinding2.bind(rootView)

        val imageUrl = repairHistoryWithContainer.containerPart.originalImage
        // The view is cleared and tagged with the URL before loading, so a recycled row never
        // shows the previous row's picture. A null URL leaves the icon empty.
        binding.icon.setImageDrawable(null)
        binding.icon.tag = imageUrl
        if (imageUrl != null) {
            imageLoader.loadImageWithCallback(imageUrl, imageUrl) { bitmap, _ ->
                if (binding.icon.tag == imageUrl) {
                    binding.icon.setImageBitmap(bitmap)
                }
            }
        }


        val emptyStateTitle = repairHistoryWithContainer.repairHistory.itemNumber
        binding.subtitle.text = emptyStateTitle

        val itemName = repairHistoryWithContainer.repairHistory.itemName
        binding.value.text = itemName

        // Display the replacement date
        val replaceUpTo =
            rootView.context.getString(R.string.replaced_on_label) + " : " + DateUtils.formatTimestamp(
                repairHistoryWithContainer.repairHistory.replacedOn
            )


        binding.title.text = replaceUpTo
    }
}

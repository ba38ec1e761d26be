/*
 * Shows service guides as rows in a RecyclerView list. The caller submits ListItem entries, which
 * ItemDiffCallback matches by guide id and compares whole for content, and onBindViewHolder hands
 * each entry to a CellViewHolder. The holder fills the row from the guide and its view model: type
 * icon, local-file marker, category badges, name and bookmark star. Row taps go to the adapter's
 * click handler, while star taps ask the view model to flip the bookmark.
 */
package com.bradavex.starcool.ui.serviceGuides

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R
import com.bradavex.starcool.model.ServiceGuide
import com.bradavex.starcool.model.ServiceGuideCategory
import app.databinding.DetailRowBinding3

class ServiceGuidesAdapter(
    private val onClickHandler: (ServiceGuide) -> Unit
) : ListAdapter<ServiceGuidesAdapter.ListItem, ServiceGuidesAdapter.CellViewHolder>(ItemDiffCallback()) {

    /**
     * getItemViewType reports the viewType given to this constructor, so that value must be one
     * that onCreateViewHolder accepts.
     */
    sealed class ListItem(val viewType: Int) {

        /**
         * Equality includes the view model, so content comparison also depends on how that object
         * defines equals.
         */
        data class Item(
            val item: ServiceGuide,
                val viewModel: ServiceGuideViewModel,
            val hasFile: Boolean,
            val flag: Int?,

            ) : ListItem(TYPE_ITEM)

        companion object {
            const val TYPE_ITEM = 1
            const val TYPE_ALT_ITEM = 2
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Uses data class equality, so a change in any Item field, by that field's equals,
            // rebinds the row.
            return oldItem == newItem
        }

        /**
         * Only two Item entries can match, and only when their guide ids are equal. Any other
         * pairing counts as different rows.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return if (oldItem is ListItem.Item && newItem is ListItem.Item) {
                oldItem.item.id == newItem.item.id
            } else {
                return false
            }
        }
    }

    class CellViewHolder(
        private val view: View,
        private val onClickHandler: (ServiceGuide) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(cell: ListItem) {
            when(cell) {
                is ListItem.Item -> {
                    // The listener is reset on every bind, so a recycled row reports its current
                    // guide.
                    view.setOnClickListener { onClickHandler.invoke(cell.item) }
                    val binding = DetailRowBinding3.bind(view)
                    ServiceGuideIconBindings.setContentTypeIcon(binding.secondaryIcon, cell.item.contentType)
                    // The marker comes from the view model's check, not from the entry's hasFile
                    // field.
                    binding.tertiaryIcon.visibility =
                        if (cell.viewModel.hasLocalFile(cell.item)) VISIBLE else GONE
                    // A null list skips the badge updates, leaving each badge's visibility as it
                    // was last set on this view.
                    cell.item.categories?.let { bindCategories(it, binding) }

                    binding.quaternaryValue.text = cell.item.name
                    if(cell.item.bookmarked) {binding.primaryIcon.setImageResource(R.drawable.star_filled)}
                    else {binding.primaryIcon.setImageResource(R.drawable.star)}

                    // Asks the view model to store the opposite of the bound state for this guide
                    // id. The star image itself changes only on a later bind.
                    binding.primaryIcon.setOnClickListener{
                        cell.viewModel.setBookmarked(!cell.item.bookmarked, cell.item.id)
                    }
                }
            }
        }
      /**
       * Each badge view is shown exactly when its category is in the list. Categories with no
       * badge here are ignored, and duplicates change nothing.
       */
      fun bindCategories(cate: List<ServiceGuideCategory>, bind: DetailRowBinding3){
          bind.primaryLabel.visibility =
              if (cate.contains(ServiceGuideCategory.ELECTRICAL)) VISIBLE else GONE
          bind.primaryCaption.visibility =
              if (cate.contains(ServiceGuideCategory.POWER)) VISIBLE else GONE
          bind.secondaryTitle.visibility =
              if (cate.contains(ServiceGuideCategory.CA)) VISIBLE else GONE
          bind.secondaryValue.visibility =
              if (cate.contains(ServiceGuideCategory.COMPRESSOR_FC)) VISIBLE else GONE
          bind.tertiaryTitle.visibility =
              if (cate.contains(ServiceGuideCategory.CONDENSER)) VISIBLE else GONE
          bind.tertiaryValue.visibility =
              if (cate.contains(ServiceGuideCategory.FAN)) VISIBLE else GONE
          bind.tertiaryLabel.visibility =
              if (cate.contains(ServiceGuideCategory.AIR_EX)) VISIBLE else GONE
          bind.tertiaryCaption.visibility =
              if (cate.contains(ServiceGuideCategory.SEKSTANT)) VISIBLE else GONE
          bind.quaternaryLabel.visibility =
              if (cate.contains(ServiceGuideCategory.VALVES_ECO)) VISIBLE else GONE
          bind.quaternaryTitle.visibility =
              if (cate.contains(ServiceGuideCategory.RECEIVER)) VISIBLE else GONE
          bind.quinaryLabel.visibility =
              if (cate.contains(ServiceGuideCategory.INSPECTION_COVERS)) VISIBLE else GONE
          bind.quinaryValue.visibility =
              if (cate.contains(ServiceGuideCategory.CONTAINER)) VISIBLE else GONE
          bind.senaryLabel.visibility =
              if (cate.contains(ServiceGuideCategory.EVAPORATOR)) VISIBLE else GONE
          bind.senaryValue.visibility =
              if (cate.contains(ServiceGuideCategory.SENSORS)) VISIBLE else GONE
          bind.septenaryValue.visibility =
              if (cate.contains(ServiceGuideCategory.DEFROST_DRAIN)) VISIBLE else GONE

      }
    }

    /**
     * Both known types inflate the same row layout and holder. Any other value throws
     * IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        return when (viewType) {
            ListItem.TYPE_ITEM -> CellViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.detail_row_u, parent, false),
                onClickHandler
            )
            ListItem.TYPE_ALT_ITEM -> CellViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.detail_row_u, parent, false),
                onClickHandler
            )
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Reports the entry's own viewType, which onCreateViewHolder then receives.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }
}

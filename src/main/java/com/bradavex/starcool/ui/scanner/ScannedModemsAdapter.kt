/*
 * Shows scanned modems in a RecyclerView list. Rows arrive through submitList, DiffCallback
 * matches them by modem name, and each ViewHolder shows either a spinner or an icon according to
 * the element's ScanState. A click passes the row's element to the handler given to the
 * constructor. The public items list is separate from the list that getItem reads, and clearItems
 * empties both.
 */
package com.bradavex.starcool.ui.scanner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R
import app.databinding.ImageProgressBinding

class ScannedModemsAdapter(private val onClickHandler: (ModemUiElement) -> Unit) :
ListAdapter<ModemUiElement, ScannedModemsAdapter.ViewHolder>(DiffCallback()) {

    var items: MutableList<ModemUiElement> = mutableListOf()

    fun clearItems() {
        // The size is read before clear, because clear would reset it to zero.
        val removedCount: Int = items.size
        items.clear()
        submitList(null)
        notifyItemRangeRemoved(0, removedCount)
    }

    class DiffCallback : DiffUtil.ItemCallback<ModemUiElement>() {
        override fun areItemsTheSame(oldItem: ModemUiElement, newItem: ModemUiElement): Boolean {
            // Rows are keyed by modem name, so two modems with the same name are matched as one
            // row.
            return oldItem.modem.name == newItem.modem.name
        }

        override fun areContentsTheSame(oldItem: ModemUiElement, newItem: ModemUiElement): Boolean {
            // Contents compare the whole element, so a change of state alone rebinds the row.
            return oldItem == newItem
        }

    }

    class ViewHolder(private val view: View, private val clickHandler: (ModemUiElement) -> Unit) :
    RecyclerView.ViewHolder(view) {
        fun bind(item: ModemUiElement) {
            // The listener is set again on every bind so that a recycled holder reports the item
            // it now shows, not the one it showed before.
            view.setOnClickListener {
                clickHandler(item)
            }
            val binding = ImageProgressBinding.bind(view)

            binding.titleText.text = item.modem.name
            // This is hidden first so a recycled row that showed the chevron loses it when it now
            // shows the spinner.
            binding.thirdImage.visibility = View.GONE
            // A state that fits neither branch leaves firstImage, progressBar and the background
            // as the recycled view last had them.
            if (item.state == ScanState.Scanning || item.state == ScanState.Disabled) {
                binding.firstImage.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                view.setBackgroundResource(R.drawable.rounded_item_selector)
            } else if (item.state is ScanState.Loaded || item.state == ScanState.Error || item.state == ScanState.Idle) {
                // Error and Idle show the error icon; Loaded shows the chevron instead.
                binding.firstImage.visibility =
                        if (item.state == ScanState.Error || item.state == ScanState.Idle) View.VISIBLE else View.GONE
                binding.thirdImage.visibility =
                        if (item.state == ScanState.Error || item.state == ScanState.Idle) View.GONE else View.VISIBLE
                binding.progressBar.visibility = View.GONE
                view.setBackgroundResource(R.drawable.custom_item_selector)
            }
            // The grey tint is applied on every bind, whatever the state.
            binding.secondImage.setColorFilter(
                ContextCompat.getColor(
                    view.context,
                    R.color.custom_grey,
                ),
            )
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_progress, parent, false)

        return ViewHolder(adapterLayout, onClickHandler)
    }

}

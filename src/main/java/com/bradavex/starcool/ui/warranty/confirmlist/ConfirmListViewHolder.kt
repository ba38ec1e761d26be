/*
 * Fills one confirmation row with a title, a thumbnail, a warranty badge and a checkbox that
 * reflects the row's claim job. The thumbnail loads asynchronously and is applied only while the
 * icon is still tagged with the same item id. A click flips the flag on the ClaimJob, redraws the
 * box and then calls the adapter's callback.
 */
package com.bradavex.starcool.ui.warranty.confirmlist

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ImagesLoader
import app.databinding.CheckableItemBinding

class ConfirmListViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(model: ConfirmListItem, imagesLoader: ImagesLoader, onCheckboxClicked: () -> Unit) {
        val binding = CheckableItemBinding.bind(view)
        val checkbox = binding.checkBox
        checkbox.isChecked = model.claimJob.isChecked
        binding.titleText.text = "${model.itemId}: ${model.itemName}"
        // Tagging the icon with the item id before loading lets the callback below throw away a
        // bitmap meant for an earlier binding.
        binding.leftIcon.tag = model.itemId
        if (model.thumbnailImage != null) {
            imagesLoader.loadImageWithCallback(
                model.itemId, model.thumbnailImage
            ) { bitmap, id ->
                // The view may have been rebound to another item while the bitmap was loading
                if (binding.leftIcon.tag.toString() == id) {
                    binding.leftIcon.setImageBitmap(bitmap)
                }
            }
        } else {
            // With no thumbnail, the placeholder is set explicitly so that a recycled holder never
            // keeps a previous row's image.
            binding.leftIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context, R.drawable.placeholder_thumbnail
                )
            )
        }

        binding.rightIcon.setImageDrawable(
            ContextCompat.getDrawable(
                view.context, when (model.underWarranty) {
                    true -> R.drawable.warranty_icon
                    else -> R.drawable.non_warranty_icon
                }
            )
        )

        // setOnClickListener replaces the listener from any earlier bind, so a click always acts
        // on the model bound most recently.
        checkbox.setOnClickListener {
            toggleCheckbox(model, binding, onCheckboxClicked, it)
        }
    }

    private fun toggleCheckbox(model: ConfirmListItem,
                               binding: CheckableItemBinding,
                               onCheckboxClicked: () -> Unit,
                               @Suppress("UNUSED_PARAMETER")
                               it: View) {
        // Changes the ClaimJob held by the list item itself, so a later bind reads the new checked
        // state back from the model.
        model.claimJob.isChecked = !model.claimJob.isChecked
        binding.checkBox.isChecked = model.claimJob.isChecked
        onCheckboxClicked()
    }
}

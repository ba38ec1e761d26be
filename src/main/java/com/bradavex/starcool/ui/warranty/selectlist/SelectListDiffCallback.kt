/*
 * Compares list strings by plain equality for both identity and contents, so duplicate strings
 * count as the same item.
 */
package com.bradavex.starcool.ui.warranty.selectlist

import androidx.recyclerview.widget.DiffUtil

internal class SelectListDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}

/*
 * Binds one select-list row through IconTextBinding by setting the label text and showing or
 * removing the check icon. Each setter binds the view again instead of keeping a binding, and GONE
 * frees the icon's space.
 */
package com.bradavex.starcool.ui.warranty.selectlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconTextBinding

class SelectListViewHolder(val view: View) :
    RecyclerView.ViewHolder(view) {

    fun setLabel(text: String) {
        IconTextBinding.bind(view).apply {
            label.text = text
        }
    }

    fun setCheckedVisible(visible: Boolean) {
        IconTextBinding.bind(view).apply {
            icon.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}

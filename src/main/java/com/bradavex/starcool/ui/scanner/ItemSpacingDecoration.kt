/*
 * Spaces RecyclerView rows: every item gets spacing below it, and the first adapter item also gets
 * it above, so with spacing 8 all gaps are 8.
 */
package com.bradavex.starcool.ui.scanner

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing
        }

        outRect.left = 0
        outRect.right = 0
        outRect.bottom = spacing
    }
}

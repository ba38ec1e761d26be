/*
 * Paints a drawable as a full-width horizontal strip under each attached RecyclerView child except
 * the last one. Because the drawing happens in onDraw, the strips sit beneath the item views.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] below every child except the last one.
 */
class DividerDecoration(context: Context, drawableRes: Int) : RecyclerView.ItemDecoration() {
    /**
     * The !! makes construction throw if the drawable resource cannot be loaded.
     */
    private var divider: Drawable = ContextCompat.getDrawable(context, drawableRes)!!

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val left = 0
        val right = parent.width

        val childCount = parent.childCount

        for (i in 0 until childCount) {
            // Only attached children are counted, so the skipped child is the last visible one,
            // which is not always the adapter's last item.
            if (i == parent.childCount - 1) {
                continue
            }

            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            // For example, a child bottom of 200, a margin of 8 and an intrinsic height of 2 give
            // a strip from 208 to 210.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}

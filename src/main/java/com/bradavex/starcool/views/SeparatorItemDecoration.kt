/*
 * Draws list separators for a vertical RecyclerView using the inherited divider drawable, with the
 * shapes for each position chosen by dividerTypesFor. Each draw pass walks the attached children
 * and maps each one to its adapter position. It asks the optional provider which positions to
 * hide, then paints one rectangle per divider type. Hidden positions get only a bottom line, while
 * other rows also get side lines, so visible rows appear boxed.
 */
package com.bradavex.starcool.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class SeparatorItemDecoration(context: Context,
    private val provider: HiddenPositionsProvider? = null) :
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {

    private sealed class DividerType {
        object TopEdge : DividerType()
        object BottomEdge : DividerType()
        object Between: DividerType()
    }

    /**
     * Supplies the adapter positions whose rows lose their side lines; it is queried on every draw
     * pass, so the list may change between frames.
     */
    interface HiddenPositionsProvider {
        fun getHiddenPositions() : List<Int>
    }

    private fun drawDividers(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val hiddenPositions = provider?.getHiddenPositions() ?: listOf()

        val childCount = parent.childCount
        for (i in 0..<childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams
            val position = parent.getChildAdapterPosition(child)

            val dividerTypes = dividerTypesFor(position, hiddenPositions)

            for (dividerType in dividerTypes) {
                // Between paints three rectangles, all inside the parent's horizontal padding: a
                // line of drawable height under the child, and two lines of drawable width running
                // down its left and right edges.
                if (dividerType == DividerType.Between) {

                    val bounds = arrayOfNulls<Rect>(3)

                    val bottomAdjusted = child.bottom + params.bottomMargin

                    bounds[0] = Rect(
                        left, bottomAdjusted,
                        right, bottomAdjusted + drawable!!.intrinsicHeight
                    )

                    val topAdjusted = child.top + params.topMargin
                    bounds[1] = Rect(
                        left, topAdjusted,
                        left + drawable!!.intrinsicWidth, child.bottom + params.bottomMargin
                    )

                    bounds[2] = Rect(
                        right - drawable!!.intrinsicWidth, topAdjusted,
                        right, child.bottom + params.bottomMargin
                    )

                    bounds.filterNotNull().forEach { bound ->
                        drawable!!.bounds = bound
                        drawable!!.draw(c)
                    }
                } else {
                    var top = 0
                    var bottom = 0

                    if (dividerType == DividerType.TopEdge) {
                        top = child.top + params.topMargin
                        bottom = top + drawable!!.intrinsicHeight
                    }
                    else if (dividerType == DividerType.BottomEdge) {
                        top = child.bottom + params.bottomMargin
                        bottom = top + drawable!!.intrinsicHeight
                    } else {
                        continue
                    }

                    drawable!!.bounds = Rect(left, top, right, bottom)
                    drawable!!.draw(c)
                }
            }
        }
    }

    /**
     * Example: with hidden [2], position 0 gets Between and BottomEdge, and position 2 gets only
     * BottomEdge. TopEdge is added only for position 0, and only when nothing is hidden.
     */
    private fun dividerTypesFor(position: Int, hiddenPositions: List<Int>) : List<DividerType> =
        mutableListOf<DividerType>().apply {
            if (position !in hiddenPositions) {
                if (hiddenPositions.isEmpty() && position == 0) this.add(DividerType.TopEdge)
                add(DividerType.Between)
            }
            add(DividerType.BottomEdge)
        }

    /**
     * Because both onDraw and onDrawOver draw, each divider is painted once below the child views
     * and again above them.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawDividers(c, parent)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawDividers(c, parent)
    }
}

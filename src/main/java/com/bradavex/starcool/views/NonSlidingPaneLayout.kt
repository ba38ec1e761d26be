/*
 * Disables SlidingPaneLayout's touch handling: both touch callbacks return false, so touches never
 * drag the panes and pass through unconsumed.
 */
package com.bradavex.starcool.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.slidingpanelayout.widget.SlidingPaneLayout

/**
 * A SlidingPaneLayout that does not intercept touch events.
 */
class NonSlidingPaneLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SlidingPaneLayout(
    context, attrs
) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false

    override fun onTouchEvent(event: MotionEvent?): Boolean = false
}

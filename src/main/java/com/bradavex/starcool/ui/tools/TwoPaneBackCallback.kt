package com.bradavex.starcool.ui.tools

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.slidingpanelayout.widget.SlidingPaneLayout

/**
 * An [OnBackPressedCallback] that ties its enabled state to whether a [SlidingPaneLayout]
 * is slideable and open.
 *
 * It also sets itself as the panel slide listener to keep the [SlidingPaneLayout] and its
 * [isEnabled] state in sync with each other.
 */
class TwoPaneBackCallback(
    private val slidingPaneLayout: SlidingPaneLayout,
    private val onClosed: (() -> Unit)? = null
) : OnBackPressedCallback(slidingPaneLayout.isSlideable && slidingPaneLayout.isOpen),
    SlidingPaneLayout.PanelSlideListener {

    init {
        // setPanelSlideListener keeps a single listener, so this replaces any listener set before
        // it.
        slidingPaneLayout.setPanelSlideListener(this)
    }

    /**
     * Only the fully open and fully closed states change the enabled state.
     */
    override fun onPanelSlide(panel: View, slideOffset: Float) {}

    override fun onPanelOpened(panel: View) {
        isEnabled = true
    }

    override fun onPanelClosed(panel: View) {
        isEnabled = false
    }

    /**
     * Closing the pane leads to onPanelClosed, which disables this callback.
     */
    override fun handleOnBackPressed() {
        slidingPaneLayout.closePane()
        onClosed?.invoke()
    }

    /**
     * Disables callback explicitly from outside of onPanelSlide events.
     */
    fun disable() {
        isEnabled = false
    }

    /**
     * Refresh the enabled state of this callback to be in sync with its [SlidingPaneLayout].
     */
    fun refresh() {
        // Forces a new layout pass so isSlideable reflects the current width.
        slidingPaneLayout.requestLayout()
        // Handle the result accounting for whether the SlidingPaneLayout has gone through its
        // initial layout pass
        if (ViewCompat.isLaidOut(slidingPaneLayout) && !slidingPaneLayout.isLayoutRequested) {
            isEnabled = slidingPaneLayout.isSlideable && slidingPaneLayout.isOpen
        } else {
            // Before the first layout, or while a layout is pending, isSlideable is not reliable,
            // so the check waits for the next layout.
            slidingPaneLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on its first call, so the state is synced only once per refresh.
                    slidingPaneLayout.removeOnLayoutChangeListener(this)
                    isEnabled = slidingPaneLayout.isSlideable && slidingPaneLayout.isOpen
                }
            })
        }
    }
}

/*
 * Lays out navigation items so that, when they would not fill the bar, each gets an equal share of
 * the bar's width. On a changed layout it compares the item count times the first item's width
 * with the bar width. If the row is shorter, it posts a pass that gives every item width /
 * min(count, 4) and full height. The container's minimum width is set to the bar width on every
 * layout. Items come from the full-width item layout, not the configurable one the parent class
 * uses.
 */
package com.core.componentkit.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.core.componentkit.R;

/**
 * Horizontal navigation bar whose items share the available width
 */
public class HorizontalFullNavBar extends HorizontalNavBar implements View.OnClickListener {
    /**
     * Caps the divisor for the equal split: with six items on a 1080 px bar, each item gets 1080 /
     * 4 = 270 px, so the row is 1620 px wide and extends past the bar.
     */
    private final int MAX_CHILD_COUNT = 4;
    private int scrollOffset;
    private int lastScrollX = 0;
    private int currentPosition = 0;

    public HorizontalFullNavBar(Context context) {
        super(context);
    }

    public HorizontalFullNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalFullNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HorizontalFullNavBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void scrollToChild(int position, int offset) {
        if (tabModels.size() == 0 && navItemContainer.getChildCount() > position) {
            return;
        }
        View selectedChild = navItemContainer.getChildAt(position);
        int newScrollX = (selectedChild != null ? selectedChild.getLeft() : 0) + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
            Pair<Float, Float> lineXCoordinates = getIndicatorCoordinates();
            newScrollX += ((lineXCoordinates.second - lineXCoordinates.first) / 2.0f);
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    private Pair<Float, Float> getIndicatorCoordinates() {

        // default: line below current tab
        View currentTab = navItemContainer.getChildAt(currentPosition);
        float lineLeft = 0.0f;
        float lineRight = 0.0f;
        if (currentTab != null) {
            lineLeft = currentTab.getLeft();
            lineRight = currentTab.getRight();
        }

        return new Pair<>(lineLeft, lineRight);
    }

    /**
     * Does nothing on a layout pass but unregister itself, using the deprecated removal call below
     * Jelly Bean (API 16) and the newer one from there on.
     */
    ViewTreeObserver.OnGlobalLayoutListener firstTabGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                removeGlobalLayoutListenerPreJB();
            } else {
                removeGlobalLayoutListenerJB();
            }
        }

        @SuppressWarnings("deprecation")
        private void removeGlobalLayoutListenerPreJB() {
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        private void removeGlobalLayoutListenerJB() {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    /**
     * Example: three items 200 px wide on a 1080 px bar give 600 < 1080, so each item is set to
     * 360 px. The check uses only the first item's width and runs only when changed is true.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int containerWidth = getWidth();
        navItemContainer.setMinimumWidth(containerWidth);
        setClipToPadding(false);


        if (navItemContainer.getChildCount() > 0 && changed) {
            navItemContainer.getChildAt(0).getViewTreeObserver().addOnGlobalLayoutListener(firstTabGlobalLayoutListener);
            int singleItem = navItemContainer.getChildAt(0).getWidth();
            if ((navItemContainer.getChildCount() * singleItem) < getWidth()) {
                // Posting defers the new layout params until after the current layout pass instead
                // of changing them while it runs; all items share the one LayoutParams object
                // built inside.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        int toSync = navItemContainer.getChildCount() <= MAX_CHILD_COUNT ? navItemContainer.getChildCount() : MAX_CHILD_COUNT;
                        LinearLayout.LayoutParams newLp = new LinearLayout.LayoutParams(getWidth() / (toSync), LinearLayout.LayoutParams.MATCH_PARENT);
                        for (int i = 0; i < navItemContainer.getChildCount(); i++) {
                            navItemContainer.getChildAt(i).setLayoutParams(newLp);
                        }
                        navItemContainer.requestLayout();
                    }
                });
            }
        }

        // The parent layout runs after the minimum width is set and before the posted resize.
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Always the full-width item layout; unlike in HorizontalNavBar, a set childLayout is not
     * used.
     */
    @Override
    protected int getNavItemLayoutId() {
        return R.layout.view_horz_full_nav_item;
    }
}

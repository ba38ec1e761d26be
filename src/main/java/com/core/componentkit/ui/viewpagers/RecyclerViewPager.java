/*
 * Pager built on a horizontal RecyclerView with a PagerSnapHelper, keeping the current page index
 * in currentPosition. setAdapter resets that index, OnPageScrollListener moves it when scrolling
 * goes idle on another page and reports scroll progress each frame, and
 * getCurrentlyVisiblePosition prefers the snapped view, then the stored index, then the first
 * item.
 */
package com.core.componentkit.ui.viewpagers;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal RecyclerView that snaps one page at a time. The adapter given to setAdapter is
 * wrapped in a {@link RecyclerViewPagerAdapter} that sizes every page to the pager.
 */
public class RecyclerViewPager extends RecyclerView {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private RecyclerView.Adapter<?> wrappedAdapter;
    private OnPageScrollListener onPageScrollListener;
    private int currentPosition = NO_POSITION;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A layout manager already set from XML attributes by the super constructor is kept;
        // otherwise pages run horizontally, left to right.
        if (getLayoutManager() == null)
            setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setAdapter(Adapter adapter) {
        // The caller's adapter is kept for getWrappedAdapter, while RecyclerView itself only sees
        // the wrapper.
        wrappedAdapter = adapter;
        super.setAdapter(adapter == null ? null : new RecyclerViewPagerAdapter<>(this, (Adapter<ViewHolder>) adapter));
        // A new adapter starts on page 0, or NO_POSITION when null or empty; this reset sends no
        // onPageChanged.
        currentPosition = adapter == null || adapter.getItemCount() == 0 ? NO_POSITION : 0;
    }

    public RecyclerView.Adapter<?> getWrappedAdapter() {
        return wrappedAdapter;
    }

    /**
     * Adapter position of the page in view, or NO_POSITION.
     */
    public int getCurrentlyVisiblePosition() {
        View snapView = getLayoutManager() == null ? null : snapHelper.findSnapView(getLayoutManager());
        if (snapView != null)
            return getChildAdapterPosition(snapView);
        if (currentPosition != NO_POSITION)
            return currentPosition;
        // Before any layout, with no stored page, a non-empty adapter counts as page 0.
        return getAdapter() != null && getAdapter().getItemCount() > 0 ? 0 : NO_POSITION;
    }

    /**
     * Replaces the previous listener.
     */
    public void setOnPageScrollListener(OnPageScrollListener listener) {
        // Removing the old listener first keeps a replaced one from still firing; passing null
        // only detaches.
        if (onPageScrollListener != null)
            removeOnScrollListener(onPageScrollListener);
        onPageScrollListener = listener;
        if (listener != null)
            addOnScrollListener(listener);
    }

    /**
     * Scroll events of the pager plus the page changes and the scrolling offset.
     */
    public static class OnPageScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == SCROLL_STATE_IDLE && recyclerView instanceof RecyclerViewPager) {
                RecyclerViewPager pager = (RecyclerViewPager) recyclerView;
                int position = pager.getCurrentlyVisiblePosition();
                // Only a valid, different page fires the callback: settling from page 0 onto page
                // 2 calls onPageChanged(0, 2), while settling back onto 0 sends nothing.
                if (position != NO_POSITION && position != pager.currentPosition) {
                    int old = pager.currentPosition;
                    pager.currentPosition = position;
                    onPageChanged(old, position);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            View first = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
            // Offset is how far the leftmost child has slid out: a 1000px page at left -250 gives
            // 0.25; zero width is skipped to avoid dividing by zero.
            if (first != null && first.getWidth() > 0)
                onPageScrolling(recyclerView.getChildAdapterPosition(first), -first.getLeft() / (float) first.getWidth());
        }

        public void onPageChanged(int oldPosition, int newPosition) {
        }

        public void onPageScrolling(int position, float positionOffset) {
        }
    }
}

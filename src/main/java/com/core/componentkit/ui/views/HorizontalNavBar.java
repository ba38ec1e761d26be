/*
 * Picks the horizontal layouts for NavigationBarView: the bar and its items use the built-in
 * horizontal layouts unless groupLayout or childLayout holds a value other than -1, in which case
 * that layout is used.
 */
package com.core.componentkit.ui.views;

import android.content.Context;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.core.componentkit.R;

/**
 * Horizontal navigation bar with optional custom group and item layouts
 */
public class HorizontalNavBar extends NavigationBarView implements View.OnClickListener {

    public HorizontalNavBar(Context context) {
        super(context);
    }

    public HorizontalNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HorizontalNavBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * -1 marks that no container layout was given.
     */
    @LayoutRes
    @Override
    public int getLayoutId() {
        return groupLayout == -1 ? R.layout.view_horz_nav_bar_container : groupLayout;
    }

    /**
     * Same rule for items; HorizontalFullNavBar overrides this and ignores childLayout.
     */
    @Override
    protected int getNavItemLayoutId() {
        return childLayout == -1 ? R.layout.view_horz_nav_item : childLayout;
    }
}

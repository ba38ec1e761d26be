/*
 * Static view helpers for dp-to-pixel conversion, colour selectors for backgrounds and text,
 * finding the RecyclerView child under the horizontal centre and inflating a layout into a parent.
 */
package com.core.componentkit.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.content.res.ColorStateList;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    /**
     * A negative attribute id matches when that state is absent, here when the view is disabled.
     */
    private static final int[] STATE_DISABLED = {-android.R.attr.state_enabled};
    /**
     * An empty state set matches any view, so it has to be the last entry.
     */
    private static final int[] STATE_NORMAL = {};

    public static int dip2px(Context context, int dip) {
        // Adding 0.5 before the cast rounds to nearest: 3 dip at density 2.625 is 7.875, plus 0.5
        // gives 8.375, cast to 8.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Background for the states normal, pressed, selected and disabled.
     */
    public static Drawable getSelectorBackgroundColor(Context context, int normal, int pressed, int selected, int disabled) {
        StateListDrawable drawable = new StateListDrawable();
        // The first state set that matches wins, so disabled beats pressed and pressed beats
        // selected.
        drawable.addState(STATE_DISABLED, new ColorDrawable(disabled));
        drawable.addState(STATE_PRESSED, new ColorDrawable(pressed));
        drawable.addState(STATE_SELECTED, new ColorDrawable(selected));
        drawable.addState(STATE_NORMAL, new ColorDrawable(normal));
        return drawable;
    }

    public static ColorStateList getSelectorTextColor(Context context, int normal, int pressed, int selected, int disabled) {
        // Same priority order as the background selector.
        return new ColorStateList(new int[][]{STATE_DISABLED, STATE_PRESSED, STATE_SELECTED, STATE_NORMAL},
                new int[]{disabled, pressed, selected, normal});
    }

    /**
     * Adapter position of the child under the horizontal centre, or NO_POSITION.
     */
    public static int getCenterXChildPosition(RecyclerView recyclerView) {
        int center = recyclerView.getWidth() / 2;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // Bounds are inclusive and the first child in layout order that covers the centre
            // wins.
            if (child.getLeft() <= center && child.getRight() >= center)
                return recyclerView.getChildAdapterPosition(child);
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Inflates the layout into the parent and returns the inflated view.
     */
    public static View attachToView(ViewGroup parent, @LayoutRes int layoutId) {
        // attachToRoot false makes inflate return the new view with the parent's layout params;
        // addView then attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        parent.addView(view);
        return view;
    }
}

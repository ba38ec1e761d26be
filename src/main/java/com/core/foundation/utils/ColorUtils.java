/*
 * Turns color resources into ARGB ints through ContextCompat, and builds ColorStateList objects
 * with a small fluent builder.
 */
package com.core.foundation.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

public class ColorUtils {

    @ColorInt
    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Builds a ColorStateList: forStates(states...).withColors(colors...).toList().
     */
    public static class ColorStateListBuilder {
        private final int[][] states;
        private int[] colors;

        private ColorStateListBuilder(int[][] states) {
            this.states = states;
        }

        public static ColorStateListBuilder forStates(int[]... states) {
            return new ColorStateListBuilder(states);
        }

        public ColorStateListBuilder withColors(int... colors) {
            this.colors = colors;
            return this;
        }

        /**
         * Needs withColors first, and states[i] pairs with colors[i]. The first state set the view
         * matches wins, so an empty state array, which matches everything, goes last. Example:
         * forStates(new int[]{android.R.attr.state_pressed}, new int[]{}).withColors(red, grey)
         * gives red when pressed and grey otherwise.
         */
        public ColorStateList toList() {
            return new ColorStateList(states, colors);
        }
    }
}

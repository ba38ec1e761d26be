/*
 * Scales each pager page between full size at the centre and a fixed smaller size once it is one
 * page width or more away, so that neighbouring pages look like smaller cards beside the current
 * one.
 */
package com.core.componentkit.containers.pagetransformers;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardPageTransformer implements ViewPager.PageTransformer {

    public static final float DEFAULT_SCALE = 0.7f;
    private static final float FULL_OPACITY = 1.0f;

    private final float scale;

    public CardPageTransformer(float scale) {
        this.scale = scale;
    }

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            //Page out of left view
            view.setScaleX(scale);
            view.setScaleY(scale);

        } else if (position <= 1) {
            //Page moving out
            float scaleFactor;
            float offset;
            if (position < 0) {
                // The scale shrinks linearly with distance from the centre. For example, with
                // scale 0.7 and position -0.5, the factor is 1 + (-0.5)(0.3) = 0.85. At position
                // ±1 it reaches exactly 0.7, so there is no jump into the outer branches.
                scaleFactor = 1 + position * (1 - scale);
                offset = 1 + position;
            } else {
                scaleFactor = 1 - position * (1 - scale);
                offset = 1 - position;
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else { // (1, +Infinity]
            //Page on the right
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}

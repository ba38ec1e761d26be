/*
 * Tilts each page about its top-center point by -15 degrees per page of offset, so a page at
 * position 1 turns -15 degrees. Any horizontal translation is reset to zero.
 */
package com.core.componentkit.ui.viewpagers.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * @Description: rotateUp
 */

public class RotateUpTransformer implements ViewPager.PageTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    public void transformPage(View view, float position) {

        final float width = view.getWidth();
        final float rotation = ROT_MOD * position;

        view.setPivotX(width * 0.5f);
        view.setPivotY(0f);
        view.setTranslationX(0f);
        view.setRotation(rotation);
    }

}

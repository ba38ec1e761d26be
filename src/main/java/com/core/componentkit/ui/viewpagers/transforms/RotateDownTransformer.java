/*
 * Tilts each page about its bottom-center point. ROT_MOD times -1.25 gives 18.75 degrees per page,
 * so a page at position -1 turns -18.75 degrees and the centered page stays upright.
 */
package com.core.componentkit.ui.viewpagers.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * @Description:  rotateDown
 */

public class RotateDownTransformer implements ViewPager.PageTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    public void transformPage(View view, float position) {

        final float width = view.getWidth();
        final float height = view.getHeight();
        final float rotation = ROT_MOD * position * -1.25f;

        view.setPivotX(width * 0.5f);
        view.setPivotY(height);
        view.setRotation(rotation);
    }

}

/*
 * Turns each page about its vertical axis by 90 degrees per page of offset, hinging a page to the
 * left on its right edge and any other page on its left edge, which gives a cube-like turn.
 */
package com.core.componentkit.ui.viewpagers.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * @Description: cuberotate
 */

public class CubeOutTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

}

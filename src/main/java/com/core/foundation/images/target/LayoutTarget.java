package com.core.foundation.images.target;

import android.view.ViewGroup;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * Target that puts a loaded image on a ViewGroup rather than an ImageView.
 */
public class LayoutTarget extends ViewGroupTarget<GlideDrawable> {

    public LayoutTarget(ViewGroup view) {
        super(view);
    }

    @Override
    protected void setResource(GlideDrawable resource) {
        // The image is applied as the background, not as content.
        setBackground(resource);
    }
}

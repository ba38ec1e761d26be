/*
 * Shows each Drawable it receives as the background of the wrapped ViewGroup, using the inherited
 * setBackground.
 */
package com.core.foundation.images.target;

import android.view.ViewGroup;

import android.graphics.drawable.Drawable;

public class LayoutTarget extends ViewGroupTarget<Drawable> {

    public LayoutTarget(ViewGroup view) {
        super(view);
    }

    @Override
    protected void setResource(Drawable resource) {
        setBackground(resource);
    }
}

/*
 * TintedImageView subclass whose three constructors only forward to the parent, so it behaves like
 * TintedImageView under its own class name.
 */
package com.core.componentkit.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tinted icon of a tab or header.
 */
public class TintedIconImageView extends TintedImageView {
    public TintedIconImageView(Context context) {
        super(context);
    }

    public TintedIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintedIconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

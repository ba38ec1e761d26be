/*
 * AppCompatImageView subclass whose three constructors only forward their arguments, so tinting
 * and all other behaviour come from AppCompatImageView's own attribute handling.
 */
package com.core.componentkit.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that takes the app:tint attribute.
 */
public class TintedImageView extends AppCompatImageView {
    public TintedImageView(Context context) {
        super(context);
    }

    public TintedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

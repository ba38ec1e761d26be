package com.core.componentkit.animations;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Unfolds a view from its top edge to its full height.
 */
public class ExpandAnimation extends Animation {
    private static final long DURATION = 300;

    public ExpandAnimation() {
        setDuration(DURATION);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        t.getMatrix().setScale(1f, interpolatedTime);
    }
}

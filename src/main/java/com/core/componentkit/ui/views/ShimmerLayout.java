/*
 * Frame layout that, while its repeating ValueAnimator runs, redraws every frame and paints a
 * translucent white band over its children at a point set by the 0 to 1 progress; stopping or
 * detaching cancels and drops the animator.
 */
package com.core.componentkit.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout that sweeps a light band over its children while loading (startShimmer/stopShimmer).
 */
public class ShimmerLayout extends FrameLayout {
    private static final int SHIMMER_DURATION = 1200;
    private final Paint paint = new Paint();
    private ValueAnimator animator;
    private float progress;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void startShimmer() {
        // A second start while running is ignored, so repeated calls never stack animators.
        if (animator != null && animator.isRunning())
            return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SHIMMER_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Redraws once more so the last band is cleared.
        invalidate();
    }

    public boolean isShimmering() {
        return animator != null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing extra is painted when stopped or before layout gives a width.
        if (animator == null || getWidth() == 0)
            return;
        float band = getWidth() / 3f;
        // At width 300 the band is 100 wide and its left edge moves from -100 at progress 0 to 300
        // at progress 1, so it enters and leaves fully off screen.
        float left = -band + progress * (getWidth() + band);
        paint.setShader(new LinearGradient(left, 0, left + band, 0,
                new int[]{0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }
}

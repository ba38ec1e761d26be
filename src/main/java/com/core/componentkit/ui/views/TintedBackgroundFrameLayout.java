/*
 * Frame layout whose background is wrapped with DrawableCompat and tinted from a ColorStateList
 * using colorTintMode. setBackground rebuilds bitmap drawables, wraps the result and calls
 * applyTint; drawableStateChanged pushes the view's state to the background so the state-keyed
 * tint follows presses. setColorTint replaces the tint list, and applyTint falls back to a
 * semi-transparent grey when none is set.
 */
package com.core.componentkit.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.FrameLayout;

import com.core.componentkit.R;
import com.core.foundation.utils.ColorUtils;

/**
 * Wrapper frame layout to support drawable tinting. The background drawable
 * can be a solid color or an image. Uses DrawableCompat and bitmap image
 * conversion as necessary. Expects drawable states
 * like android:state_pressed=true
 */
public class TintedBackgroundFrameLayout extends FrameLayout {

    public static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};

    /**
     * SRC_OVER draws the tint over the background, so the image stays under it.
     */
    protected PorterDuff.Mode colorTintMode = PorterDuff.Mode.SRC_OVER;
    private ColorStateList colorStateList;

    public TintedBackgroundFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TintedBackgroundFrameLayout(Context context) {
        this(context, null);
        // init runs once through the three-argument constructor and again here; both calls set the
        // same grey tint.
        init(context);
    }

    private void init(Context context) {
        setColorTint(ColorUtils.getColor(context, R.color.bg_grey));
    }

    public TintedBackgroundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    @Override
    public void setBackground(Drawable drawable) {
        // Glide's bitmap drawables are copied into a plain BitmapDrawable before
        // being wrapped for tinting.

        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // The new BitmapDrawable shares the bitmap but carries its own state, so tinting does
            // not reach the original drawable.
            drawable = new BitmapDrawable(getResources(), bitmap);
        }

        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable);
        }

        super.setBackground(drawable);
        applyTint(drawable);
    }

    protected void applyTint() {
        applyTint(getBackground());
    }

    protected void applyTint(Drawable drawable) {
        if (colorStateList == null) {
            // Fallback tint when no list exists yet, for example when a background is set before
            // init has run.
            setColorTint(ColorUtils.getColor(getContext(), R.color.bg_grey_transparent_80));
        }

        if (colorStateList == null || drawable == null) {
            return;
        }

        // mutate keeps the tint from spreading to other drawables that share the same constant
        // state.
        drawable.mutate();
        DrawableCompat.setTintList(drawable, colorStateList);
        DrawableCompat.setTintMode(drawable, colorTintMode);
        drawable.setState(getDrawableState());
        invalidateDrawable(drawable);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable drawable = getBackground();
        if (drawable != null) {
            drawable.setState(getDrawableState());
            invalidateDrawable(drawable);
        }
    }

    public void setColorTintList(ColorStateList colors) {
        this.colorStateList = colors;
    }

    /**
     * Sets the tint to use with this layout
     *
     * @param color The colour to use
     */
    public void setColorTint(@ColorInt int color) {
        // Both the pressed state and the wildcard get the same color, so the tint does not change
        // when the layout is pressed.
        colorStateList = ColorUtils.ColorStateListBuilder
                .forStates(STATE_PRESSED, StateSet.WILD_CARD)
                .withColors(color, color)
                .toList();
    }
}

/*
 * Linear layout that implements TintableBackgroundView and resets its stored tint list to a
 * semi-transparent grey whenever a background is set through any of the three setters. The tint
 * list is built like the frame layout's: the pressed state and the wildcard both map to one color.
 * The support tint getters report null and the support tint setters store nothing.
 */
package com.core.componentkit.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.view.TintableBackgroundView;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.LinearLayout;

import com.core.componentkit.R;
import com.core.foundation.utils.ColorUtils;

public class TintedBackgroundLinearLayout extends LinearLayout implements TintableBackgroundView {
    public static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    private ColorStateList colorStateList;
    /**
     * SRC_IN keeps only the tint color where the background is opaque.
     */
    protected PorterDuff.Mode colorTintMode = PorterDuff.Mode.SRC_IN;

    public TintedBackgroundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void setColorTint(@ColorInt int color) {
        // Replaces any earlier list. Example: color c builds {pressed → c, any → c}, so pressing
        // shows no change.
        colorStateList = ColorUtils.ColorStateListBuilder
                .forStates(STATE_PRESSED, StateSet.WILD_CARD)
                .withColors(color, color)
                .toList();
    }

    public TintedBackgroundLinearLayout(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

    }

    public TintedBackgroundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setSupportBackgroundTintList(ColorStateList tint) {

    }

    @Nullable
    @Override
    public ColorStateList getSupportBackgroundTintList() {
        // Reports no support tint list whatever was passed to the setter.
        return null;
    }

    @Override
    public void setSupportBackgroundTintMode(@Nullable PorterDuff.Mode tintMode) {

    }

    @Nullable
    @Override
    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return null;
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        setColorTint(ColorUtils.getColor(getContext(), R.color.bg_grey_transparent_80));
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Here the tint is set before the background is applied, while the other two setters set
        // it after.
        setColorTint(ColorUtils.getColor(getContext(), R.color.bg_grey_transparent_80));
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        setColorTint(ColorUtils.getColor(getContext(), R.color.bg_grey_transparent_80));
    }
}

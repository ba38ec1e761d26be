/*
 * Builds a button's background and text colors as state lists from XML attributes. initAttributes
 * reads the colors and sets a StateListDrawable background with a pressed entry, an optional
 * disabled entry and a default entry. For the text it uses the compTxtColorStateList attribute, or
 * pressed and default text colors when that attribute is absent. The static helpers build the same
 * kinds of selectors for other callers.
 */
package com.core.componentkit.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.StateSet;

import com.core.componentkit.R;
import com.core.componentkit.utils.ColorUtils;

/**
 * @Description:  StateListDrawable, button点击增加效果  支持修改背景色，字体颜色
 */

public class CompButton extends AppCompatButton {

    public static final int[] STATE_PRESSED = new int[]{ android.R.attr.state_pressed };

    /**
     * A negated attribute means that state must be absent, so STATE_DISABLED matches a view that
     * is not enabled.
     */
    public static final int[] STATE_PRESSED_DISABLED = new int[]{ android.R.attr.state_pressed, -android.R.attr.state_enabled
    };

    public static final int[] STATE_DISABLED = new int[] { -android.R.attr.state_enabled };

    public static final int[] STATE_SELECTED = new int[] { android.R.attr.state_selected };

    public static final int[] STATE_CHECKED = new int[]{ android.R.attr.state_checked };


    private ColorStateList textColorDrawable;


    public CompButton(Context context) {
        super(context);

        initAttributes(context, null);
    }

    public CompButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }


    public CompButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        // With null attrs, as the one-argument constructor passes, every value below falls back to
        // its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CompButton);

        // Both background colors default to bg_grey, so without attributes pressing does not
        // change the background.
        int backgroundPressedColor = ta.getColor(R.styleable.CompButton_backgroundPressed, ColorUtils.getColor(context,R.color.bg_grey));
        int backgroundNormalColor = ta.getColor(R.styleable.CompButton_backgroundNormal, ColorUtils.getColor(context,R.color.bg_grey));
        // -1 marks the disabled color as not set. Opaque white is also -1 as an int, so a white
        // value here is treated the same way.
        int backgroundNormalDisabled = ta.getColor(R.styleable.CompButton_backgroundColorDisabled, -1);

        int textPressedColor = ta.getColor(R.styleable.CompButton_textColorPressed,ColorUtils.getColor(context, R.color.white));
        int textNormalColor = ta.getColor(R.styleable.CompButton_textColorNormal, ColorUtils.getColor(context,R.color.black));
        textColorDrawable = ta.getColorStateList(R.styleable.CompButton_compTxtColorStateList);
        ta.recycle();

        setBackgroundDrawable(getSelectorBackgroundColor(context,backgroundNormalColor, backgroundPressedColor, backgroundNormalDisabled));

        // Used only when no color state list attribute was supplied: pressed uses
        // textPressedColor, and any other state uses textNormalColor.
        if(textColorDrawable == null) {
            textColorDrawable = ColorUtils.ColorStateListBuilder.forStates(new int[][]{
                    STATE_PRESSED, StateSet.WILD_CARD
            }).withColors(textPressedColor, textNormalColor).toList();
        }

        setTextColor(textColorDrawable);

    }

    /**
     * The empty state array matches every state, so it acts as the fallback after the pressed
     * entry.
     */
    public static ColorStateList selectorText(Context context,int normal, int pressed) {
        final int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };

        final int[] colors = new int[]{
                pressed,
                normal
        };

        return new ColorStateList(states, colors);
    }
    /**
     * StateListDrawable uses the first entry that matches, so WILD_CARD has to come last or it
     * would hide the pressed color.
     */
    public static StateListDrawable selectorBackgroundColor(Context context,int normal, int pressed){
        StateListDrawable states = new StateListDrawable();
        states.addState(STATE_PRESSED, new ColorDrawable(pressed));
        states.addState(StateSet.WILD_CARD, new ColorDrawable(normal));
        return states;
    }

    public static StateListDrawable getSelectorBackgroundColor(Context context,int normal, int pressed, int disabled){
        StateListDrawable states = new StateListDrawable();
        // Pressed is checked before disabled, and WILD_CARD goes last. A button that is not
        // enabled and not pressed gets the disabled color, or the normal color when the disabled
        // color is -1.
        states.addState(STATE_PRESSED, new ColorDrawable(pressed));
        if (disabled!= -1) {
            states.addState(STATE_DISABLED,new ColorDrawable(disabled));
        }
        states.addState(StateSet.WILD_CARD, new ColorDrawable(normal));
        return states;
    }
}

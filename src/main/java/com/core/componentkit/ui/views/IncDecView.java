/*
 * Shows a titled counter, with minus and plus buttons around a number, inflated from view_inc_dec
 * into a vertical layout. The shown text is the only place the current value is kept. Each click
 * parses it, adds or subtracts incrementBy, and writes the result back only when it stays within
 * minNumber..maxNumber, showing a toast otherwise. The optional listener is told the value and
 * whether the limit was passed. XML attributes default to step 1, range 0 to 9 and start 5; the
 * one-argument constructor reads no attributes, so step and bounds stay 0 until set.
 */
package com.core.componentkit.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.core.componentkit.R;

public class IncDecView extends LinearLayout {
    TextView minus, plus;
    TextView valueText;
    TextView title;
    private int incrementBy;
    private int minNumber, maxNumber;
    private int initialNumber;
    private String defaultTitle;
    private IncDecClickListener listener;

    public IncDecView(Context context) {
        super(context);
        initView(context);
    }

    public IncDecView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttributes(context, attrs);
    }

    public IncDecView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttributes(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public IncDecView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        initAttributes(context, attrs);
    }

    public void setListener(IncDecClickListener listener) {
        this.listener = listener;
    }

    public void initView(Context context) {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_inc_dec, this, true);

        title = (TextView) view.findViewById(R.id.name);
        minus = (TextView) view.findViewById(R.id.minus);
        valueText = (TextView) view.findViewById(R.id.value);
        plus = (TextView) view.findViewById(R.id.plus);

        // Example with step 1 and minimum 0: at 0, a click computes -1, shows the toast, leaves 0
        // displayed and calls onMinusClick(-1, true). The listener gets the computed value even
        // when it is rejected.
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = Integer.valueOf(valueText.getText().toString());
                value = (value - incrementBy);
                if (value < minNumber) {
                    Log.d("IncDecView", "Min Number Reached");
                    Toast.makeText(getContext(), "Minimum number reached", Toast.LENGTH_SHORT).show();
                }
                // The listener runs before the text is updated, so getSelectedValue inside it
                // still returns the old value.
                if (listener != null)
                    listener.onMinusClick(value, value < minNumber);
                if (value >= minNumber) {
                    valueText.setText(String.valueOf(value));
                }
            }
        });

        // Example with step 1 and maximum 9: at 9, a click computes 10, shows the toast, leaves 9
        // displayed and calls onPlusClick(9, true).
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = Integer.valueOf(valueText.getText().toString());
                value = (value + incrementBy);
                if (value > maxNumber) {
                    Log.d("IncDecView", "Max Number Reached");
                    Toast.makeText(getContext(), "Maximum number reached", Toast.LENGTH_SHORT).show();
                }
                if (value <= maxNumber) {
                    valueText.setText(String.valueOf(value));
                }
                // Unlike minus, the value passed is read back from the text after any update, so
                // it is the shown value, never the rejected one.
                if (listener != null)
                    listener.onPlusClick(Integer.valueOf(valueText.getText().toString()), value > maxNumber);
            }
        });
    }

    /**
     * obtainStyledAttributes returns a TypedArray that must be recycled after reading. The initial
     * number and title are then written to the views; a missing title leaves the title hidden.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IncDecView);
        incrementBy = ta.getInt(R.styleable.IncDecView_incrementBy, 1);
        minNumber = ta.getInt(R.styleable.IncDecView_minNumber, 0);
        maxNumber = ta.getInt(R.styleable.IncDecView_maxNumber, 9);
        initialNumber = ta.getInt(R.styleable.IncDecView_initialNumber, 5);
        defaultTitle = ta.getString(R.styleable.IncDecView_defaultTitle);
        ta.recycle();

        setInitialNumber(initialNumber);
        setTitle(defaultTitle);
    }

    public int getIncrementBy() {
        return incrementBy;
    }

    /**
     * Parses the shown text, so text that is not an integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    public int getSelectedValue() {
        return Integer.valueOf(valueText.getText().toString());
    }

    /**
     * Writes the text directly, with no check against minNumber or maxNumber.
     */
    public void setInitialNumber(int number) {
        valueText.setText(String.valueOf(number));
    }

    /**
     * A null or empty title hides the view with GONE, so it takes no space.
     */
    public void setTitle(String titleStr) {
        title.setText(titleStr);
        title.setVisibility(TextUtils.isEmpty(titleStr) ? GONE : VISIBLE);
    }

    /**
     * These setters take effect at the next click; the shown value is not brought back into the
     * new range.
     */
    public void setIncrementBy(int incrementBy) {
        this.incrementBy = incrementBy;
    }

    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    /**
     * Only stores the field; the shown title changes only through setTitle.
     */
    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    /**
     * Receives each click's value and limitReached, which is true when the step would have gone
     * past the bound and the shown value was kept.
     */
    public interface IncDecClickListener {
        void onMinusClick(int currentValue, boolean limitReached);

        void onPlusClick(int currentValue, boolean limitReached);
    }
}

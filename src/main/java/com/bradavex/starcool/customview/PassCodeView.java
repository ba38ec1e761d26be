package com.bradavex.starcool.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Number keypad (1-9, an optional decimal point, 0, a back key) for the alarm code and the toolkit
 * converters. Each key is added to the entered text and told to the listener with the index of
 * the box it fills; a key the screen finds invalid (setHasValidInputText(false)) is taken back.
 * Without a decimal key it types the three-digit alarm code: a key after a full code starts a new one.
 */
public class PassCodeView extends LinearLayout {

    public interface onKeyPadListener {
        void onKeyPressed(String key, int boxIndex);

        void onBackKeyPressed(String text, int boxIndex);
    }

    private static final int CODE_LENGTH = 3;
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0", "<"}};

    private final StringBuilder passCodeText = new StringBuilder();
    private onKeyPadListener listener;
    private boolean hasDecimalKey = true;
    private boolean decimalAllowed = true;
    private boolean error;
    private Button decimalKey;

    public PassCodeView(Context context) {
        this(context, null);
    }

    public PassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (final String key : row) {
                Button button = new Button(context);
                button.setText(key);
                button.setOnClickListener(v -> onKey(key));
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                if (".".equals(key)) {
                    decimalKey = button;
                }
            }
            addView(line);
        }
    }

    private void onKey(String key) {
        if ("<".equals(key)) {
            int index = passCodeText.length() - 1;
            if (index >= 0) {
                passCodeText.setLength(index);
            }
            if (listener != null) {
                listener.onBackKeyPressed(passCodeText.toString(), index);
            }
            return;
        }
        if (".".equals(key) && !decimalAllowed) {
            return;
        }
        error = false;
        if (!hasDecimalKey && passCodeText.length() == CODE_LENGTH) {
            passCodeText.setLength(0);
        }
        passCodeText.append(key);
        if (listener != null) {
            listener.onKeyPressed(key, passCodeText.length() - 1);
        }
    }

    public void setOnKeyPadListener(onKeyPadListener listener) {
        this.listener = listener;
    }

    public void setHasDecimalKey(boolean hasDecimalKey) {
        this.hasDecimalKey = hasDecimalKey;
        decimalKey.setVisibility(hasDecimalKey ? VISIBLE : INVISIBLE);
    }

    public void allowDecimalOperator(boolean allowed) {
        decimalAllowed = allowed;
        decimalKey.setEnabled(allowed && hasDecimalKey);
    }

    /**
     * An invalid last key is taken back out of the entered text.
     */
    public void setHasValidInputText(boolean valid) {
        if (!valid && passCodeText.length() > 0) {
            passCodeText.setLength(passCodeText.length() - 1);
        }
    }

    public String getPassCodeText() {
        return passCodeText.toString();
    }

    public void setPassCode(String text) {
        passCodeText.setLength(0);
        passCodeText.append(text);
    }

    public void reset() {
        passCodeText.setLength(0);
        error = false;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }
}

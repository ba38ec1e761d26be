/*
 * Wraps a single EditText inflated from a fixed layout and passes its text edits to one optional
 * OnEditChangeListener. The shared textWatcher is registered on the EditText when a non-null
 * listener is set. On every text change it forwards the full current text, the EditText and this
 * wrapper to whichever listener is stored at that moment.
 */
package com.bradavex.starcool.customview;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bradavex.starcool.R;

public class EditTextMulitlineView extends LinearLayout {

    EditText viewEdit;
    private OnEditChangeListener changeListener;

    public EditTextMulitlineView(Context context) {
        super(context);
        init(context, null);
    }

    public EditTextMulitlineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EditTextMulitlineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EditTextMulitlineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Inflated without attaching, so that the addView call below adds it exactly once; the
        // root is passed only so the layout params fit this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_text_view, this, false);
       viewEdit = view.findViewById(R.id.edit_text);

        addView(view);
    }


    public void setInputType(int type) {
        viewEdit.setInputType(type);
    }

    public EditText getViewEdit() {
        return viewEdit;
    }

    public void setEditEnabled(boolean isEnabled) {
        viewEdit.setEnabled(isEnabled);
    }


    /**
     * Removing before adding keeps the watcher registered at most once, however often this is
     * called. A null listener skips registration but still replaces the stored listener, so the
     * watcher stays attached but afterTextChanged stops forwarding.
     */
    public void setOnEditChangeListener(EditTextMulitlineView.OnEditChangeListener changeListener) {
        Log.e("textWatcher", ":textWatcher:" + textWatcher);
        if (changeListener != null) {
            if (textWatcher != null)
                viewEdit.removeTextChangedListener(textWatcher);
            viewEdit.addTextChangedListener(textWatcher);

        }
        this.changeListener = changeListener;

    }

    public void removeTextWatcher() {
        this.setOnEditChangeListener(null);
    }


    /**
     * Field initializers run before the constructor body, so this watcher already exists before
     * any setter can be called.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // changeListener is read on each change rather than captured, so replacing or clearing
            // the listener takes effect at once.
            if (changeListener != null)
                changeListener.onTextChanged(editable.toString(), viewEdit,EditTextMulitlineView.this);
        }
    };


    /**
     * Text set here passes through the watcher, so a registered listener is also told about
     * changes made in code.
     */
    public void setEditTextStr(String editTextStr) {
        viewEdit.setText(editTextStr);
        invalidate();
    }

    public void setEditTextStr(@StringRes int editTextStr) {
        viewEdit.setText(editTextStr);
    }

    public void setEditHintStr(String editHintStr) {
        viewEdit.setHint(editHintStr);
    }

    public void setEditHintStr(@StringRes int editHintStr) {
        viewEdit.setHint(editHintStr);
    }

    public String getEditViewText() {
        return viewEdit.getText().toString();
    }

    public interface OnEditChangeListener {
        void onTextChanged(String charSequence, EditText editText,EditTextMulitlineView editTextMulitlineView);
    }

}

/*
 * Builds a single-line edit field with an optional icon button and an error line under it,
 * inflating its own layout and configuring it from XML attributes in init, which every constructor
 * calls. Text changes go to an OnEditChangeListener and button taps to an OnEditIconViewListener,
 * both set after construction. The error line starts hidden and is hidden again whenever the text
 * is edited. showError shows or hides it and marks the text container selected so that its
 * background can change.
 */
package com.bradavex.starcool.log.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavex.starcool.R;

/**
 * A compound view for Edit text view with error message and an icon
 *
 */

public class MciEditIconView extends LinearLayout {

    /**
     * Receives taps on the icon button together with this view, so one listener can serve several
     * instances.
     */
    public interface OnEditIconViewListener{
        public void onButtonClick(MciEditIconView iconView, View btn);
    }

    /**
     * Called after each change to the field, with the whole new text, the field itself and this
     * view.
     */
    public interface OnEditChangeListener{
        public void onTextChanged(String changedText, EditText editText ,MciEditIconView self);
    }

    EditText viewEdit;
    ImageButton viewBtn;
    TextView errorTextView;
    View txtLin;
    int stuff;

    private OnEditIconViewListener viewListener;

    private OnEditChangeListener changeListener;

    public MciEditIconView(Context context) {
        super(context);
        init(context, null);
    }

    public MciEditIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MciEditIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MciEditIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setInputType(int type){
        viewEdit.setInputType(type);
    }

    public EditText getViewEdit() {
        return viewEdit;
    }

    public void setOnEditIconViewListener(OnEditIconViewListener listener){
        viewListener = listener;
    }

    public void setEditEnabled(boolean enabled){
        viewEdit.setEnabled(enabled);
    }

    public void setOnEditChangeListener(OnEditChangeListener listener){
        changeListener = listener;
    }

    public void setEditTextStr(String str){
        viewEdit.setText(str);
        invalidate();
    }

    public void setEditTextStr(int rStr){
        viewEdit.setText(rStr);
    }

    public void setEditHintStr(String str){
        viewEdit.setHint(str);
    }

    public void setEditHintStr(int strRes){
        viewEdit.setHint(strRes);
    }

    public void setErrorText(String text){
        errorTextView.setText(text);
    }

    public void showError(boolean show){
        showError(-1, show);
    }

    /**
     * A resource id of -1 keeps the error text already set, so showError(false) hides the message
     * without clearing it; the container's selected state follows the same flag.
     */
    public void showError(@StringRes int errStrId, boolean show){
        if(errStrId != -1)
            errorTextView.setText(errStrId);
        errorTextView.setVisibility(show ? VISIBLE : GONE);
        txtLin.setSelected(show);
    }

    /**
     * -1 means no icon: the button becomes INVISIBLE, which keeps its space in the row, unlike
     * GONE. A missing icon attribute reaches here from init as -1.
     */
    public void setIcon(int iconId){
        if(iconId != -1) {
            viewBtn.setVisibility(VISIBLE);
            viewBtn.setImageResource(iconId);
        }
        else{
            viewBtn.setVisibility(INVISIBLE);
        }

    }

    /**
     * Null or empty text keeps the previous message, matching the -1 rule of the resource-id
     * overload.
     */
    public void showError(String errStr, boolean show){
        if(!TextUtils.isEmpty(errStr))
            errorTextView.setText(errStr);
        errorTextView.setVisibility(show ? VISIBLE : GONE);
        txtLin.setSelected(show);
    }

    public void init(Context context, AttributeSet attributeSet){
        // Every attribute is copied into a local before recycle, since the array must not be read
        // afterwards; the defaults are enabled, no icon and background kept.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MciEditIconView);

        String editText = typedArray.getString(2);
        String editHint = typedArray.getString(4);
        String errDefault = typedArray.getString(3);
        boolean editEnabled = typedArray.getBoolean(0, true);
        int editId = typedArray.getResourceId(1, -1);
        int btnIcon = typedArray.getResourceId(5, -1);
        boolean removeBg = typedArray.getBoolean(7, false);

        typedArray.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this as parent only for layout params; it is attached at the end, after
        // every child is configured.
        View view = inflater.inflate(R.layout.layout_edit_icon_view, this, false);
        viewEdit = (EditText) view.findViewById(R.id.view_edit);

        // The edit id is required, so every XML use of this view must supply it or construction
        // throws.
        if(editId == -1)
            throw new IllegalArgumentException("Please give editId");

        // Each instance gets its own id for the field, since every inflated copy of the layout
        // otherwise carries the same one.
        viewEdit.setId(editId);
        viewEdit.setMaxLines(1);
        viewEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        viewBtn = (ImageButton) view.findViewById(R.id.view_btn);
        errorTextView = (TextView) view.findViewById(R.id.error_text);
        txtLin = view.findViewById(R.id.txt_lin);

        // With the background removed, the selected state set by showError has no drawable to
        // change.
        if(removeBg)
            txtLin.setBackground(null);
        else
            txtLin.setBackgroundResource(R.drawable.edit_icon_view_error_selector);

        viewEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit hides a shown error, so a message lasts only until the user types.
                showError(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(changeListener != null) {
                    changeListener.onTextChanged(s.toString(), viewEdit, MciEditIconView.this);
                }
            }
        });

        viewBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewListener != null)
                    viewListener.onButtonClick(MciEditIconView.this, v);
            }
        });

        setEditEnabled(editEnabled);

        // The watcher is already attached here, but no change listener can have been set during
        // construction, so the initial text raises no callback.
        if(editText != null)
            setEditTextStr(editText);

        setEditHintStr(editHint);

        if(errDefault != null)
            setErrorText(errDefault);

        showError(false);
        setIcon(btnIcon);

        addView(view);

    }

    public String getEditViewText() {
        return viewEdit.getText().toString();
    }
}

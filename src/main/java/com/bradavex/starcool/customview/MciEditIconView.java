/*
 * Combines a single-line EditText with an icon button, an error line and an expandable
 * serial-pattern list, all inflated from an overridable layout. init reads the styleable
 * attributes, requires an id for the EditText, and wires button clicks, editor actions and text
 * changes to three optional listeners. It then applies the initial text, hint, error and icon.
 * showError switches the error text's visibility and the selected state of the text container, and
 * the shared textWatcher hides an error that has no message as soon as typing begins.
 * setAdapterSerialNo fills the serial list with one cached hint group.
 */
package com.bradavex.starcool.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.ui.views.ExpandableRecyclerView;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.SerialPatternHintGroupViewModel;

import java.util.ArrayList;
import java.util.List;

public class MciEditIconView extends LinearLayout {
    ImageButton viewBtn;
    TextView errorTextView;
    View txtLin;
    View view;
    ExpandableRecyclerView serialPatternLayout;
    EditText viewEdit;
    private OnEditIconViewListener viewListener;
    private OnEditChangeListener changeListener;
    private OnEditorActionListener actionListener;

    private SerialPatternHintGroupViewModel hintGroupViewModel;

    public void setActionListener(OnEditorActionListener actionListener) {
        this.actionListener = actionListener;
    }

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

    public void init(Context context, AttributeSet attrs) {
        // Attributes are read by index into the MciEditIconView styleable. -1 stands for an absent
        // resource, enabled defaults to true, and background removal defaults to false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MciEditIconView);
        String editTextStr = typedArray.getString(2);
        String editHintStr = typedArray.getString(4);
        String errorStr = typedArray.getString(3);
        boolean isEnabled = typedArray.getBoolean(0, true);
        int editId = typedArray.getResourceId(1, -1);
        int iconId = typedArray.getResourceId(5, -1);
        boolean bgRemove = typedArray.getBoolean(7, false);
        typedArray.recycle();

        // getLayoutId is an overridable hook called here, during construction, so a subclass
        // override runs before that subclass's own fields are initialized and must return a
        // constant.
        view = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
        viewEdit = view.findViewById(R.id.view_edit);

        // Without its own id, several instances would share the EditText id that comes from the
        // layout, so a missing attribute makes construction fail here.
        if (editId == -1)
            throw new IllegalArgumentException("Please give editId");

        viewEdit.setId(editId);
        viewEdit.setMaxLines(1);
        viewEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

        viewBtn = view.findViewById(R.id.view_btn);
        errorTextView = view.findViewById(R.id.error_text);
        txtLin = view.findViewById(R.id.txt_lin);
        serialPatternLayout = view.findViewById(R.id.rv_scan_serial_no);

        // With the background removed, the container's selected state set by showError has no
        // drawable to change.
        if (bgRemove) {
            txtLin.setBackground(null);
        } else {
            txtLin.setBackgroundResource(R.drawable.edit_icon_view_error_selector);
        }


        viewBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null)
                    viewListener.onButtonClick(MciEditIconView.this, v);
            }
        });


        // Returning false leaves the action unconsumed, so the platform's default handling for the
        // IME action still runs after the listener.
        viewEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionListener != null) {
                    actionListener.onEditorAction();
                }
                return false;
            }
        });

        setEditEnabled(isEnabled);
        // No change listener exists yet, so the initial text triggers no callback.
        if (editTextStr != null)
            setEditTextStr(editTextStr);

        setEditHintStr(editHintStr);

        if (errorStr != null)
            setErrorText(errorStr);

        // Starts with the error hidden even when an error string was supplied; the error only
        // appears once showError is called with true.
        showError(false);

        setIcon(iconId);


        addView(view);
    }

    public View getView() {
        return view;
    }

    public void setInputType(int type) {
        viewEdit.setInputType(type);
    }

    public EditText getViewEdit() {
        return viewEdit;
    }

    public void setOnEditIconViewListener(OnEditIconViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setEditEnabled(boolean isEnabled) {
        viewEdit.setEnabled(isEnabled);
    }


    /**
     * Remove-then-add keeps the watcher attached at most once. A null listener leaves the watcher
     * attached but silent, because afterTextChanged checks changeListener.
     */
    public void setOnEditChangeListener(OnEditChangeListener changeListener) {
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


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Typing clears only an error whose message text is empty; an error with a message
            // stays visible until showError(false) is called.
            if (TextUtils.isEmpty(errorTextView.getText())) {
                showError(false);
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (changeListener != null)
                changeListener.onTextChanged(editable.toString(), viewEdit, MciEditIconView.this);
        }
    };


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

    public void setErrorText(String errorStr) {
        errorTextView.setText(errorStr);
    }


    public void showError(boolean isShow) {
        showError(-1, isShow);
    }

    /**
     * -1 keeps the current message. For example, showError(false) passes -1, which hides the line
     * and deselects the container without touching its text.
     */
    public void showError(@StringRes int errorMsg, boolean isShow) {
        if (errorMsg != -1)
            errorTextView.setText(errorMsg);
        errorTextView.setVisibility(isShow ? VISIBLE : GONE);
        txtLin.setSelected(isShow);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout when there is no icon.
     */
    public void setIcon(int iconId) {
        if (iconId != -1) {
            viewBtn.setVisibility(VISIBLE);
            viewBtn.setImageResource(iconId);
        } else {
            viewBtn.setVisibility(INVISIBLE);
        }
    }

    /**
     * A null or empty message keeps the previous text, as -1 does in the resource-id overload.
     */
    public void showError(String errorMsg, boolean isShow) {
        if (!TextUtils.isEmpty(errorMsg)) {
            errorTextView.setText(errorMsg);
        }
        errorTextView.setVisibility(isShow ? VISIBLE : GONE);
        txtLin.setSelected(isShow);
    }

    public String getEditViewText() {
        return viewEdit.getText().toString();
    }

    /**
     * The hint group is created on the first call with an empty child list and then reused, so
     * later layoutTypeId or context values have no effect on it. The list is collapsed before the
     * adapter is replaced, and the fixed view is built from an empty list.
     */
    public void setAdapterSerialNo(MciRecyclerAdapter mciRecyclerAdapter, Context context, int layoutTypeId) {

        List viewModels = new ArrayList<>();
        ArrayList<BaseViewModel> serialModels = new ArrayList<>();

        if (hintGroupViewModel == null) {
            hintGroupViewModel = new SerialPatternHintGroupViewModel(layoutTypeId, context.getString(R.string.serial_pattern), serialModels);
        }

        viewModels.add(hintGroupViewModel);
        mciRecyclerAdapter.addAll(viewModels);

        if (serialPatternLayout.isExpanded()) {
            serialPatternLayout.collapseGroup();
        }
        serialPatternLayout.setAdapter(mciRecyclerAdapter, new MciRecyclerAdapter.MciHolderInteractionListener() {
        });
        serialPatternLayout.buildExpandableFixedView(new ArrayList<>());
    }

    public void setSerialPatternLayoutVisibility(int visible) {
        serialPatternLayout.setVisibility(visible);
    }

    public void collapseGroupSerialNo() {
        if (serialPatternLayout.isExpanded()) {
            serialPatternLayout.collapseGroup();
        }
    }

    /**
     * Subclasses return another layout, which must still contain every view id looked up in init.
     */
    @LayoutRes
    public int getLayoutId() {
        return R.layout.layout_edit_icon_view;
    }

    public interface OnEditIconViewListener {
        void onButtonClick(MciEditIconView view, View v);
    }

    public interface OnEditChangeListener {
        void onTextChanged(String charSequence, EditText editText, MciEditIconView mciEdittext);
    }

    public interface OnEditorActionListener {
        void onEditorAction();
    }
}

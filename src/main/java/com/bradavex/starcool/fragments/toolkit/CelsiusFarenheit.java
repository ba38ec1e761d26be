/*
 * Converts between Celsius and Fahrenheit as the user types on a custom keypad (PassCodeView).
 * Keys go to whichever field is selected, and each accepted keystroke rewrites the other field
 * with the value converted by ToolKitUtils. isCelsiusSelected picks the source field, while
 * firstClickTextView records that a field was just tapped, so the next key, back or sign press
 * first clears both fields and the keypad. Tapping a field's holder makes it the source and swaps
 * the two backgrounds, and the plus/minus control toggles a leading minus sign. Views are bound in
 * onCreateView and wired in initViews, which runs from onViewCreated.
 */
package com.bradavex.starcool.fragments.toolkit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.componentkit.fragments.BaseFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.customview.PassCodeView;
import com.bradavex.starcool.stack.IToolkitStack;
import com.bradavex.starcool.util.ToolKitUtils;
import com.bradavex.starcool.util.Utils;

import java.util.Stack;

public class CelsiusFarenheit extends BaseFragment implements IToolkitStack {

    public static final String TEXT_NEGATIVE = "-";
    public static final String STRING_DOT = ".";
    public static final String STRING_ZERO = "0";
    public static final int LENGTH_OF_TEXT_FIELD_TWO = 2;
    public static final int LENGTH_OF_TEXT_FIELD_THREE = 3;
    public static final int LENGTH_OF_TEXT_FIELD_FOUR = 4;
    public static final int LENGTH_OF_TEXT_FIELD_FIVE = 5;
    public static final int LENGTH_OF_TEXT_FIELD_EIGHT = 8;
    private final String TAG = getClass().getSimpleName();
    private Stack<BaseNavigationModel> iBaseStack;
    @BindView(R.id.tv_celsius_input_field)
    TextView tvCelsiusInputField;
    @BindView(R.id.rl_cl_holder)
    RelativeLayout rlClHolder;
    @BindView(R.id.tv_celisius_symbol)
    TextView tvCelsiusSymbol;
    @BindView(R.id.tv_farenheit_input_field)
    TextView tvFarenheitInputField;
    @BindView(R.id.rl_fh_holder)
    RelativeLayout rlFhHolder;
    @BindView(R.id.tv_farenheitsymbol)
    TextView tvFarenheitSymbol;
    @BindView(R.id.tv_control_plus_minus)
    TextView tvControlPlusMinus;
    @BindView(R.id.pass_code_view)
    PassCodeView passCodeView;
    private Unbinder unbinder;
    /**
     * Celsius is the source field at start, matching the selected background that initViews gives
     * it.
     */
    private boolean isCelsiusSelected = true;
    /**
     * Candidate text made of the selected field's current text plus the pressed key; it is kept
     * only if it passes the number check.
     */
    private String inputText;
    /**
     * Set by either holder tap and cleared once a valid key is accepted or the sign is toggled.
     */
    private boolean firstClickTextView;
    private PassCodeView.onKeyPadListener onKeyPadListener = new PassCodeView.onKeyPadListener() {
        @Override
        public void onKeyPressed(String key, int length) {
            Log.d(TAG, "onKeyPressed , value :" + key + " , boxNo :" + length);
            // The first key after tapping a field starts fresh: the keypad and both fields are
            // cleared before the key is appended.
            if (firstClickTextView) {
                passCodeView.reset();
                tvCelsiusInputField.setText("");
                tvFarenheitInputField.setText("");
            }
            if (isCelsiusSelected) {
                inputText = (tvCelsiusInputField.getText().toString() + key);
                // For example, text "1" plus key "2" gives "12", which is shown and converted into
                // the Fahrenheit field. If the candidate fails the check, the field keeps its old
                // text and the keypad is marked invalid.
                if (ToolKitUtils.isNumberWithNoDecimalsRegex(inputText)) {
                    firstClickTextView = false;
                    passCodeView.setHasValidInputText(true);
                    tvCelsiusInputField.setText(inputText);
                    // The length filter is applied before setText, so the converted text is cut to
                    // four characters.
                    setInputFilterTextField(LENGTH_OF_TEXT_FIELD_FOUR, tvFarenheitInputField);
                    tvFarenheitInputField.setText(ToolKitUtils.convertCelsiusToFarenheit(inputText.trim()));
                } else {
                    passCodeView.setHasValidInputText(false);
                }
            } else {
                inputText = (tvFarenheitInputField.getText().toString() + key);
                if (ToolKitUtils.isNumberWithNoDecimalsRegex(inputText)) {
                    firstClickTextView = false;
                    passCodeView.setHasValidInputText(true);
                    // Same as the Celsius branch with the roles swapped: the typed text stays in
                    // the Fahrenheit field and Celsius gets the converted value, capped at four
                    // characters.
                    tvFarenheitInputField.setText(inputText);
                    setInputFilterTextField(LENGTH_OF_TEXT_FIELD_FOUR, tvCelsiusInputField);
                    tvCelsiusInputField.setText(ToolKitUtils.convertFarenheitToCelsius(inputText.trim()));
                } else {
                    passCodeView.setHasValidInputText(false);
                }
            }
        }

        @Override
        public void onBackKeyPressed(String text, int length) {
            Log.d(TAG, "onBackKeyPressed , boxNo :" + length);
            // Back after a field tap also starts fresh, so the emptied field then falls into the
            // clearing branch below.
            if (firstClickTextView) {
                passCodeView.reset();
                tvCelsiusInputField.setText("");
                tvFarenheitInputField.setText("");
            }

            if (isCelsiusSelected) {
                // Drops the last character and reconverts only if more than one character remains
                // and the text is not a lone "-". For example, "12" becomes "1", while "7" or "-"
                // clears both fields and the keypad.
                if (tvCelsiusInputField.getText().toString().length() > 1 && !tvCelsiusInputField.getText().toString().equals(TEXT_NEGATIVE)) {
                    tvCelsiusInputField.setText(ToolKitUtils.removeLastChar(tvCelsiusInputField.getText().toString()));
                    tvFarenheitInputField.setText(ToolKitUtils.convertCelsiusToFarenheit(tvCelsiusInputField.getText().toString()));
                } else {
                    passCodeView.reset();
                    tvCelsiusInputField.setText("");
                    tvFarenheitInputField.setText("");
                }

            } else {
                if (tvFarenheitInputField.getText().toString().length() > 1 && !tvFarenheitInputField.getText().toString().equals(TEXT_NEGATIVE)) {
                    tvFarenheitInputField.setText(ToolKitUtils.removeLastChar(tvFarenheitInputField.getText().toString()));
                    tvCelsiusInputField.setText(ToolKitUtils.convertFarenheitToCelsius(tvFarenheitInputField.getText().toString()));
                } else {
                    passCodeView.reset();
                    tvFarenheitInputField.setText("");
                    tvCelsiusInputField.setText("");
                }
            }

        }
    };

    /**
     * Marks Celsius as selected with the black background, gives Fahrenheit the error-selector
     * background and arms the fresh-start flag.
     */
    private View.OnClickListener celisiusInputOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            tvCelsiusInputField.setBackgroundResource(R.drawable.empty_dot_black);
            tvFarenheitInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
            firstClickTextView = true;
            isCelsiusSelected = true;
        }
    };

    private View.OnClickListener farenheitInputOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(TAG, "onClick , farenheitInputOnClickListener: ");
            tvFarenheitInputField.setBackgroundResource(R.drawable.empty_dot_black);
            tvCelsiusInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
            firstClickTextView = true;
            isCelsiusSelected = false;
        }
    };

    private View.OnClickListener controlPlusMinusOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isCelsiusSelected) {
                String celciusText = tvCelsiusInputField.getText().toString();
                // After a field tap the toggle works on empty text, so it yields "-". The flag is
                // cleared even if the length check below then returns.
                if (firstClickTextView) {
                    passCodeView.reset();
                    firstClickTextView = false;
                    celciusText = "";
                }
                // Three characters without a minus cannot take one, so "123" is left unchanged,
                // while "12" becomes "-12".
                if (!celciusText.contains(TEXT_NEGATIVE) && celciusText.length() == 3) {
                    return;
                }
                // Empty text becomes "-", text containing a minus loses it ("-12" becomes "12"),
                // and any other text gets a leading minus.
                if (TextUtils.isEmpty(celciusText)) {
                    celciusText = TEXT_NEGATIVE;
                } else if (celciusText.contains(TEXT_NEGATIVE)) {
                    celciusText = celciusText.replace(TEXT_NEGATIVE, "");
                } else {
                    celciusText = TEXT_NEGATIVE + celciusText;
                }
                // Keeps the keypad's own text in step with the field, so later keys and back
                // presses work on the signed value.
                passCodeView.setPassCode(celciusText);
                tvCelsiusInputField.setText(celciusText);
                setInputFilterTextField(LENGTH_OF_TEXT_FIELD_FOUR, tvFarenheitInputField);
                tvFarenheitInputField.setText(ToolKitUtils.convertCelsiusToFarenheit(celciusText));
            } else {
                String farenheitText = tvFarenheitInputField.getText().toString();
                if (firstClickTextView) {
                    passCodeView.reset();
                    firstClickTextView = false;
                    farenheitText = "";
                }

                if (!farenheitText.contains(TEXT_NEGATIVE) && farenheitText.length() == 3) {
                    return;
                }

                if (TextUtils.isEmpty(farenheitText)) {
                    farenheitText = TEXT_NEGATIVE;
                } else if (farenheitText.contains(TEXT_NEGATIVE)) {
                    farenheitText = farenheitText.replace(TEXT_NEGATIVE, "");
                } else {
                    farenheitText = TEXT_NEGATIVE + farenheitText;
                }
                passCodeView.setPassCode(farenheitText);
                tvFarenheitInputField.setText(farenheitText);
                // In this direction the converted Celsius text is capped at five characters, not
                // four.
                setInputFilterTextField(LENGTH_OF_TEXT_FIELD_FIVE, tvCelsiusInputField);
                tvCelsiusInputField.setText(ToolKitUtils.convertFarenheitToCelsius(farenheitText));
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.toolkit_celsius_farenheit_frag;
    }

    @SuppressWarnings("All")
    public static CelsiusFarenheit getInstance() {
        return new CelsiusFarenheit();
    }

    /**
     * onCreateView of this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        Utils.setTitleSubTitle(getActivity(), R.string.celsius_farenh, -1);
        initViews(view);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        // Hides the inbox action and its action view, and has the dashboard hide its settings
        // entry, while the converter is showing.
        if (menu.findItem(R.id.action_inbox) != null) {
            menu.findItem(R.id.action_inbox).setVisible(false);
        }
        menu.findItem(R.id.action_inbox).getActionView().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).hideSettingsMenu();
        super.onPrepareOptionsMenu(menu);
    }

    private void initViews(View view) {
        // The listener must be registered here before any keypad press reaches the conversion
        // logic above.
        passCodeView.setHasDecimalKey(true);
        passCodeView.allowDecimalOperator(false);
        passCodeView.setOnKeyPadListener(onKeyPadListener);
        // Only Celsius gets the selected background at start, in line with isCelsiusSelected being
        // true.
        tvCelsiusInputField.setBackgroundResource(R.drawable.empty_dot_black);
        rlClHolder.setOnClickListener(celisiusInputOnClickListener);
        rlFhHolder.setOnClickListener(farenheitInputOnClickListener);
        tvControlPlusMinus.setOnClickListener(controlPlusMinusOnClickListener);
        // Both fields start with a three-character limit; conversions later replace the other
        // field's limit with four or five.
        setInputFilterTextField(LENGTH_OF_TEXT_FIELD_THREE, tvCelsiusInputField, tvFarenheitInputField);
    }


    //***********************
    // util method
    //***********************
    private void setInputFilterTextField(int length, TextView... textView) {
        for (TextView textView1 : textView) {
            // Each call replaces any earlier filters on the view with this single length filter.
            textView1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    @Override
    public void onLoadFromStack() {

    }

    @Override
    public String onModuleChanging(int toLoadModule, int currentModule) {
        return null;
    }

    @Override
    public boolean handleBeforeModuleChange() {
        return false;
    }

    @Override
    public boolean handlingBack() {
        // Back presses are not consumed here, and the other stack callbacks likewise return fixed
        // defaults.
        return false;
    }

    @Override
    public Stack<BaseNavigationModel> whichStack() {
        // Returns whatever stack was last given through whichStack(Stack), or null if none was
        // given.
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> baseStack) {
        iBaseStack = baseStack;
    }
}

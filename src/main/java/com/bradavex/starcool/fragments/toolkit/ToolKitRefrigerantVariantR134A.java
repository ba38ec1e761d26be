/*
 * A fragment that converts among four linked readings for refrigerant R134A: bar and psi gauge
 * pressure, and Celsius and Fahrenheit temperature. Tapping one of four holder rows picks which
 * field takes input. The PassCodeView keypad then sends each key to onKeyPadListener, which
 * appends the key to the selected field, checks the result with a ToolKitUtils regex and fills the
 * other three fields through the ToolKitUtils conversion helpers. The selection flags and
 * firstClickTextView are shared by onClick, the keypad callbacks and handlePlusMinus, so all three
 * must agree on which field is live. Any pressure input below -1 opens a blocking dialog, and the
 * keystroke is dropped.
 */
package com.bradavex.starcool.fragments.toolkit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.bradavex.starcool.util.Constants;
import com.bradavex.starcool.util.ToolKitUtils;
import com.bradavex.starcool.util.Utils;

import java.util.Stack;

/**
 * Acts as the click listener for the four holder rows and the sign button, and implements the
 * IToolkitStack hooks that let it live on a navigation stack.
 */
public class ToolKitRefrigerantVariantR134A extends BaseFragment implements View.OnClickListener, IToolkitStack {

    /**
     * Built from the runtime class name, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Maximum character count for the three derived fields once psi becomes the input.
     */
    public static final int LENGTH_SEVEN_TEXT_FIELD = 7;

    /**
     * The views below are bound by ButterKnife in onCreateView and can only be touched between
     * that bind and the unbind in onDestroyView.
     */
    @BindView(R.id.tv_celsius_input)
    TextView tvCelsiusInputField;

    @BindView(R.id.tv_celsius_symbol)
    TextView tvCelsiusSymbol;

    @BindView(R.id.tv_psig_input)
    TextView tvPSIInputField;

    @BindView(R.id.tv_barg_input)
    TextView tvBarInputField;

    @BindView(R.id.tv_farenheit_input)
    TextView tvFarenheitInputField;

    @BindView(R.id.tv_farenheit_symbol)
    TextView tvFarenheitSymbol;

    /**
     * The four holder rows are the tap targets that select an input field; the TextViews inside
     * them only display values.
     */
    @BindView(R.id.ll_barg_holder)
    LinearLayout llBargHolder;

    @BindView(R.id.ll_psig_holder)
    LinearLayout llPsigHolder;

    @BindView(R.id.ll_celsius_holder)
    LinearLayout llCelsiusHolder;

    @BindView(R.id.ll_farenheit_holder)
    LinearLayout lLFarenHeitHolder;

    @BindView(R.id.tv_control_plus_minus)
    TextView tvControlPlusMinus;

    @BindView(R.id.pass_code_view)
    PassCodeView passCodeView;

    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder unbinder;

    /**
     * Exactly one of these four flags is true at a time, and onClick keeps that rule. Bar is the
     * default, which matches the black dot that initViews puts on the bar field.
     */
    private boolean isBargSelected = true;
    private boolean isPsigSelected;
    private boolean isFarenHeitSelected;
    private boolean isCelsiusSelected;
    /**
     * Set to true when a new field is selected, so the next keypad key, back key or sign toggle
     * starts a fresh value instead of appending. It starts false, so the first typing on the
     * default bar field appends to whatever text that field holds.
     */
    private boolean firstClickTextView;
    /**
     * The candidate string being built in onKeyPressed: the current field text plus the key just
     * pressed.
     */
    private String inputText;

    /**
     * Created on the first showDialog call and reused after that, so later builders only matter
     * the first time.
     */
    private AlertDialog alertDialog;

    /**
     * Plain factory; the fragment takes no arguments and has no saved state.
     */
    public static ToolKitRefrigerantVariantR134A getInstance() {
        return new ToolKitRefrigerantVariantR134A();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow super.onCreateView, because the @BindView fields are looked up in
        // the view it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null check plus clearing makes a second onDestroyView call harmless.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed so onPrepareOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);
        Utils.setTitleSubTitle(getActivity(), R.string.refrigerant_variant_R134a, -1);
        initViews(view);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the inbox item and its action view, then asks the host to hide its settings menu.
        // The cast means the fragment must be hosted by DashboardActivity, or a ClassCastException
        // follows.
        if (menu.findItem(R.id.action_inbox) != null) {
            menu.findItem(R.id.action_inbox).setVisible(false);
        }
        menu.findItem(R.id.action_inbox).getActionView().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).hideSettingsMenu();
        super.onPrepareOptionsMenu(menu);
    }

    private void initViews(View view) {
        // The decimal key is enabled here because the default bar selection accepts decimals;
        // onClick switches it per field afterward.
        passCodeView.setHasDecimalKey(true);
        passCodeView.allowDecimalOperator(true);
        passCodeView.setOnKeyPadListener(onKeyPadListener);

        // Marks bar as the selected field at start, in line with isBargSelected being true.
        tvBarInputField.setBackgroundResource(R.drawable.empty_dot_black);

        llBargHolder.setOnClickListener(this);
        llPsigHolder.setOnClickListener(this);
        llCelsiusHolder.setOnClickListener(this);
        lLFarenHeitHolder.setOnClickListener(this);
        tvControlPlusMinus.setOnClickListener(this);
    }

    @Override
    public void onLoadFromStack() {

    }

    @Override
    public String onModuleChanging(int currentModule, int nextModule) {
        return null;
    }

    @Override
    public void onClick(View view) {
        // Each holder case sets its own flag, clears the other three, arms firstClickTextView and
        // moves the black dot to the chosen field. Pressure fields allow the decimal key and
        // temperature fields do not, which matches the whole-number and one-decimal regex checks
        // in onKeyPressed.
        switch (view.getId()) {
            case R.id.ll_barg_holder:
                passCodeView.invalidate();
                passCodeView.allowDecimalOperator(true);
                isBargSelected = true;
                isPsigSelected = false;
                isFarenHeitSelected = false;
                isCelsiusSelected = false;
                firstClickTextView = true;
                tvBarInputField.setBackgroundResource(R.drawable.empty_dot_black);
                tvFarenheitInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
                tvCelsiusInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
                tvPSIInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
                break;

            case R.id.ll_celsius_holder:
                passCodeView.invalidate();
                passCodeView.allowDecimalOperator(false);
                isCelsiusSelected = true;
                isBargSelected = false;
                isPsigSelected = false;
                isFarenHeitSelected = false;
                firstClickTextView = true;

                tvBarInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
                tvFarenheitInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
                tvCelsiusInputField.setBackgroundResource(R.drawable.empty_dot_black);
                tvPSIInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
                break;

            case R.id.ll_farenheit_holder:
                passCodeView.invalidate();
                passCodeView.allowDecimalOperator(false);
                isFarenHeitSelected = true;
                isBargSelected = false;
                isPsigSelected = false;
                isCelsiusSelected = false;
                firstClickTextView = true;

                tvBarInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
                tvFarenheitInputField.setBackgroundResource(R.drawable.empty_dot_black);
                tvCelsiusInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
                tvPSIInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
                break;

            case R.id.ll_psig_holder:
                passCodeView.invalidate();
                passCodeView.allowDecimalOperator(true);
                isPsigSelected = true;
                isBargSelected = false;
                isFarenHeitSelected = false;
                isCelsiusSelected = false;
                firstClickTextView = true;

                tvBarInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
                tvFarenheitInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
                tvCelsiusInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
                tvPSIInputField.setBackgroundResource(R.drawable.empty_dot_black);
                break;

            // The sign button does not change the selection; it acts on whichever field is
            // currently live.
            case R.id.tv_control_plus_minus:
                handlePlusMinus();
                break;
        }
    }

    /* This method is used to set the max length for the given text fields */
    private void setInputFilterTextField(int value, TextView... views) {
        for (TextView view : views) {
            view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(value)});
        }
    }

    /**
     * Keypad callbacks. Each key or back press rebuilds the selected field and then writes fresh
     * conversions into the other three fields.
     */
    private PassCodeView.onKeyPadListener onKeyPadListener = new PassCodeView.onKeyPadListener() {
        @Override
        public void onKeyPressed(String value, int boxNo) {

            Log.d(TAG, "onKeyPressed , value :" + value + " , boxNo :" + boxNo);

            // On the first key after a selection change, the keypad and all four fields are
            // cleared, so the new key starts a new value rather than extending the old one.
            if (firstClickTextView) {
                passCodeView.reset();
                tvCelsiusInputField.setText("");
                tvFarenheitInputField.setText("");
                tvBarInputField.setText("");
                tvPSIInputField.setText("");
            }

            // Temperatures accept whole numbers only. If the check fails, the field keeps its old
            // text and the keypad is told the input is invalid.
            if (isCelsiusSelected) {
                inputText = tvCelsiusInputField.getText().toString() + value;

                if (ToolKitUtils.isNumberWithNoDecimalsRegex(inputText)) {
                    firstClickTextView = false;
                    passCodeView.setHasValidInputText(true);
                    tvCelsiusInputField.setText(inputText);
                    // In these conversions the first boolean is false because the source is
                    // Celsius, and the second chooses psi (false) or bar (true), as the target
                    // fields show.
                    tvFarenheitInputField.setText(ToolKitUtils.convertCelsiusToFarenheit(inputText.trim()));
                    tvPSIInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(inputText.trim(), false, false, Constants.REFRIGERANT_TYPE_R134A));
                    tvBarInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(inputText.trim(), false, true, Constants.REFRIGERANT_TYPE_R134A));
                } else {
                    passCodeView.setHasValidInputText(false);
                }
            } else if (isFarenHeitSelected) {
                // Same flow as Celsius, but the first conversion flag is true because the source
                // is Fahrenheit.
                inputText = tvFarenheitInputField.getText().toString() + value;

                if (ToolKitUtils.isNumberWithNoDecimalsRegex(inputText)) {
                    firstClickTextView = false;
                    passCodeView.setHasValidInputText(true);
                    tvFarenheitInputField.setText(inputText.trim());
                    tvCelsiusInputField.setText(ToolKitUtils.convertFarenheitToCelsius(inputText.trim()));
                    tvPSIInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(inputText.trim(), true, false, Constants.REFRIGERANT_TYPE_R134A));
                    tvBarInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(inputText.trim(), true, true, Constants.REFRIGERANT_TYPE_R134A));
                } else {
                    passCodeView.setHasValidInputText(false);
                }
            } else if (isBargSelected) {
                // Bar input allows one decimal place and a leading minus sign.
                inputText = tvBarInputField.getText().toString() + value;
                Log.e("INPUT_TEXT", "" + inputText);

                // Strings that cannot form a number yet ("", ".", "-.") skip the range check. A
                // lone "-" still reaches parseFloat, throws, is caught and falls through to the
                // regex. Example: the field holds "-2" and the user presses "5", giving "-25".
                // That parses to -25.0, which is below -1, so the dialog opens and the field stays
                // "-2".
                if (!TextUtils.isEmpty(inputText) && !inputText.equals(".") && !inputText.equals("-.")) {
                    try {
                        if (Float.parseFloat(inputText) < -1) {
                            showDialog();
                            return;
                        }
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
                // The whole string is replaced, not just its start, so "." becomes "0." and "-."
                // becomes "-0." before it is shown and converted.
                if (ToolKitUtils.isNumberWith1DecimalsRegex(inputText)) {
                    if (inputText.startsWith(".")) {
                        String stringStartingWithDot = "0.";
                        inputText = inputText.replace(inputText, stringStartingWithDot);
                    } else if (inputText.startsWith("-.")) {
                        String stringStartingWithDot = "-0.";
                        inputText = inputText.replace(inputText, stringStartingWithDot);
                    }
                    // A valid key ends first-click mode, so later keys append to this value.
                    firstClickTextView = false;
                    passCodeView.setHasValidInputText(true);
                    tvBarInputField.setText(inputText.trim());
                    // Bar is converted straight to psi, and to each temperature scale through the
                    // refrigerant-specific helper (true for Celsius, false for Fahrenheit).
                    tvPSIInputField.setText(ToolKitUtils.convertBarToPSI(inputText.trim()));
                    tvCelsiusInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(inputText.trim(), true, Constants.REFRIGERANT_TYPE_R134A));
                    tvFarenheitInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(inputText.trim(), false, Constants.REFRIGERANT_TYPE_R134A));
                } else {
                    passCodeView.setHasValidInputText(false);
                }
            } else if (isPsigSelected) {
                // Psi follows the same range check and dot normalisation as bar.
                inputText = tvPSIInputField.getText().toString() + value;

                if (!TextUtils.isEmpty(inputText) && !inputText.equals(".") && !inputText.equals("-.")) {
                    try {
                        if (Float.parseFloat(inputText) < -1) {
                            showDialog();
                            return;
                        }
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
                if (ToolKitUtils.isNumberWith1DecimalsRegex(inputText)) {
                    if (inputText.startsWith(".")) {
                        String stringStartingWithDot = "0.";
                        inputText = inputText.replace(inputText, stringStartingWithDot);
                    } else if (inputText.startsWith("-.")) {
                        String stringStartingWithDot = "-0.";
                        inputText = inputText.replace(inputText, stringStartingWithDot);
                    }
                    firstClickTextView = false;
                    passCodeView.setHasValidInputText(true);
                    tvPSIInputField.setText(inputText.trim());
                    // Limits the three derived fields to seven characters before they are filled.
                    // This filter is applied only on this path.
                    setInputFilterTextField(LENGTH_SEVEN_TEXT_FIELD, tvCelsiusInputField, tvFarenheitInputField, tvBarInputField);
                    // Psi has no direct temperature conversion here, so it goes to bar first and
                    // then bar to each temperature scale.
                    tvCelsiusInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(ToolKitUtils.convertPSIToBar(inputText.trim()), true, Constants.REFRIGERANT_TYPE_R134A));
                    tvFarenheitInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(ToolKitUtils.convertPSIToBar(inputText.trim()), false, Constants.REFRIGERANT_TYPE_R134A));
                    tvBarInputField.setText(ToolKitUtils.convertPSIToBar(inputText.trim()));
                } else {
                    passCodeView.setHasValidInputText(false);
                }
            }
        }

        @Override
        public void onBackKeyPressed(String value, int boxNo) {

            // Back removes one character from the selected field and recomputes the others. The
            // range check and the regex are not applied on this path.
            Log.d(TAG, "onBackKeyPressed , boxNo :" + boxNo);

            // Same first-click reset as onKeyPressed, so back right after a selection change
            // clears everything.
            if (firstClickTextView) {
                passCodeView.reset();
                tvCelsiusInputField.setText("");
                tvFarenheitInputField.setText("");
                tvBarInputField.setText("");
                tvPSIInputField.setText("");
            }

            if (isCelsiusSelected) {
                // Only text longer than one character, and not just "-", is shortened. Example:
                // "12" is shortened and converted again, while "7" or "-" falls to the else
                // branch, which resets the keypad and blanks all four fields.
                if (tvCelsiusInputField.getText().toString().length() > 1 && !tvCelsiusInputField.getText().toString().equals("-")) {
                    tvCelsiusInputField.setText(ToolKitUtils.removeLastChar(tvCelsiusInputField.getText().toString()));
                    tvFarenheitInputField.setText(ToolKitUtils.convertCelsiusToFarenheit(tvCelsiusInputField.getText().toString()));
                    tvPSIInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(tvCelsiusInputField.getText().toString(), false, false, Constants.REFRIGERANT_TYPE_R134A));
                    tvBarInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(tvCelsiusInputField.getText().toString(), false, true, Constants.REFRIGERANT_TYPE_R134A));
                } else {
                    passCodeView.reset();
                    tvCelsiusInputField.setText("");
                    tvFarenheitInputField.setText("");
                    tvBarInputField.setText("");
                    tvPSIInputField.setText("");
                }
            } else if (isFarenHeitSelected) {
                // Same shorten-or-clear rule as Celsius, with Fahrenheit as the source.
                if (tvFarenheitInputField.getText().toString().length() > 1 && !tvFarenheitInputField.getText().toString().equals("-")) {
                    tvFarenheitInputField.setText(ToolKitUtils.removeLastChar(tvFarenheitInputField.getText().toString()));
                    tvCelsiusInputField.setText(ToolKitUtils.convertFarenheitToCelsius(tvFarenheitInputField.getText().toString()));
                    tvPSIInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(tvFarenheitInputField.getText().toString(), true, false, Constants.REFRIGERANT_TYPE_R134A));
                    tvBarInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(tvFarenheitInputField.getText().toString(), true, true, Constants.REFRIGERANT_TYPE_R134A));
                } else {
                    passCodeView.reset();
                    tvFarenheitInputField.setText("");
                    tvCelsiusInputField.setText("");
                    tvBarInputField.setText("");
                    tvPSIInputField.setText("");
                }
            } else if (isBargSelected) {
                // Bar is shortened with removeLastChar, then converted to both temperatures and to
                // psi from the new text.
                if (tvBarInputField.getText().toString().length() > 1 && !tvBarInputField.getText().toString().equals("-")) {
                    tvBarInputField.setText(ToolKitUtils.removeLastChar(tvBarInputField.getText().toString()));
                    tvCelsiusInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(tvBarInputField.getText().toString(), true, Constants.REFRIGERANT_TYPE_R134A));
                    tvFarenheitInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(tvBarInputField.getText().toString(), false, Constants.REFRIGERANT_TYPE_R134A));
                    tvPSIInputField.setText(ToolKitUtils.convertBarToPSI(tvBarInputField.getText().toString()));
                } else {
                    passCodeView.reset();
                    tvFarenheitInputField.setText("");
                    tvCelsiusInputField.setText("");
                    tvBarInputField.setText("");
                    tvPSIInputField.setText("");
                }
            } else if (isPsigSelected) {
                // The shortened psi text is converted to bar first, then used for both
                // temperatures and the bar field.
                if (tvPSIInputField.getText().toString().length() > 1 && !tvPSIInputField.getText().toString().equals("-")) {
                    tvPSIInputField.setText(ToolKitUtils.removeLastChar(tvPSIInputField.getText().toString()));
                    tvCelsiusInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(ToolKitUtils.convertPSIToBar(tvPSIInputField.getText().toString()), true, Constants.REFRIGERANT_TYPE_R134A));
                    tvFarenheitInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(ToolKitUtils.convertPSIToBar(tvPSIInputField.getText().toString()), false, Constants.REFRIGERANT_TYPE_R134A));
                    tvBarInputField.setText(ToolKitUtils.convertPSIToBar(tvPSIInputField.getText().toString()));
                } else {
                    passCodeView.reset();
                    tvFarenheitInputField.setText("");
                    tvCelsiusInputField.setText("");
                    tvBarInputField.setText("");
                    tvPSIInputField.setText("");
                }
            }
        }
    };

    /**
     * Toggles a leading minus on the selected field, then pushes the new string into the keypad
     * and recomputes the other fields. After a selection change, the old value is ignored, so the
     * first press gives just "-".
     */
    private void handlePlusMinus() {

        if (isCelsiusSelected) {

            String existingCelsius = tvCelsiusInputField.getText().toString();

            if (firstClickTextView) {
                passCodeView.reset();
                firstClickTextView = false;
                existingCelsius = "";
            }
            // An unsigned temperature that is already three characters long cannot take a minus
            // sign. Example: "100" stays as it is, while "10" becomes "-10".
            if (!existingCelsius.contains("-") && existingCelsius.length() == 3) {
                return;
            }
            String changedValue;
            // Empty becomes "-". A value with a minus has every "-" removed, and any other value
            // gets "-" in front. Example: "-15" becomes "15", and "15" becomes "-15".
            if (TextUtils.isEmpty(existingCelsius)) {
                changedValue = "-";
            } else if (existingCelsius.contains("-")) {
                changedValue = existingCelsius.replace("-", "");
            } else {
                changedValue = "-" + existingCelsius;
            }

            // setPassCode keeps the keypad's own buffer in step with the shown text, so later keys
            // continue from the toggled value.
            passCodeView.setPassCode(changedValue);
            tvCelsiusInputField.setText(changedValue);
            tvFarenheitInputField.setText(ToolKitUtils.convertCelsiusToFarenheit(changedValue));
            tvPSIInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(changedValue, false, false, Constants.REFRIGERANT_TYPE_R134A));
            tvBarInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(changedValue, false, true, Constants.REFRIGERANT_TYPE_R134A));

        } else if (isFarenHeitSelected) {
            String existingFarenheit = tvFarenheitInputField.getText().toString();

            if (firstClickTextView) {
                passCodeView.reset();
                firstClickTextView = false;
                existingFarenheit = "";
            }
            // Same three-character limit as Celsius, then the same toggle rule with Fahrenheit as
            // the source.
            if (!existingFarenheit.contains("-") && existingFarenheit.length() == 3) {
                return;
            }

            String changedValue;
            if (TextUtils.isEmpty(existingFarenheit)) {
                changedValue = "-";
            } else if (existingFarenheit.contains("-")) {
                changedValue = existingFarenheit.replace("-", "");
            } else {
                changedValue = "-" + existingFarenheit;
            }
            passCodeView.setPassCode(changedValue);
            tvFarenheitInputField.setText(changedValue);
            tvCelsiusInputField.setText(ToolKitUtils.convertFarenheitToCelsius(changedValue));
            tvPSIInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(changedValue, true, false, Constants.REFRIGERANT_TYPE_R134A));
            tvBarInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(changedValue, true, true, Constants.REFRIGERANT_TYPE_R134A));

        } else if (isBargSelected) {
            // Pressure has no length limit on toggling; the range check below bounds it instead.
            String existingBar = tvBarInputField.getText().toString();

            if (firstClickTextView) {
                passCodeView.reset();
                firstClickTextView = false;
                existingBar = "";
            }
            String changedValue;
            if (TextUtils.isEmpty(existingBar)) {
                changedValue = "-";
            } else if (existingBar.contains("-")) {
                changedValue = existingBar.replace("-", "");
            } else {
                changedValue = "-" + existingBar;
            }
            // A lone "-" is left out here as well, so the first toggle shows "-" without parsing.
            // Example: "0.5" becomes "-0.5", which passes, while "3" becomes "-3", which is below
            // -1, so the dialog opens and the field keeps "3".
            if (!TextUtils.isEmpty(changedValue) && !changedValue.equals(".") && !changedValue.equals("-") && !changedValue.equals("-.")) {
                try {
                    if (Float.parseFloat(changedValue) < -1) {
                        showDialog();
                        return;
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }

            // Bar is converted the same way as in onKeyPressed: directly to psi, and to each
            // temperature scale through the refrigerant helper.
            passCodeView.setPassCode(changedValue);
            tvBarInputField.setText(changedValue);
            tvPSIInputField.setText(ToolKitUtils.convertBarToPSI(changedValue));
            tvCelsiusInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(changedValue, true, Constants.REFRIGERANT_TYPE_R134A));
            tvFarenheitInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(changedValue, false, Constants.REFRIGERANT_TYPE_R134A));

        } else if (isPsigSelected) {

            // Psi toggling follows the bar rules. The new value is converted to bar before the
            // temperatures are derived.
            String existingPsig = tvPSIInputField.getText().toString();

            if (firstClickTextView) {
                passCodeView.reset();
                firstClickTextView = false;
                existingPsig = "";
            }

            String changedValue;
            if (TextUtils.isEmpty(existingPsig)) {
                changedValue = "-";
            } else if (existingPsig.contains("-")) {
                changedValue = existingPsig.replace("-", "");
            } else {
                changedValue = "-" + existingPsig;
            }

            // Same below -1 rejection as bar; the field is left unchanged when the dialog is
            // shown.
            if (!TextUtils.isEmpty(changedValue) && !changedValue.equals(".") && !changedValue.equals("-") && !changedValue.equals("-.")) {
                try {
                    if (Float.parseFloat(changedValue) < -1) {
                        showDialog();
                        return;
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }

            passCodeView.setPassCode(changedValue);
            tvPSIInputField.setText(changedValue);
            tvCelsiusInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(ToolKitUtils.convertPSIToBar(changedValue), true, Constants.REFRIGERANT_TYPE_R134A));
            tvFarenheitInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(ToolKitUtils.convertPSIToBar(changedValue), false, Constants.REFRIGERANT_TYPE_R134A));
            tvBarInputField.setText(ToolKitUtils.convertPSIToBar(changedValue));
        }
    }

    /**
     * Shows the blocking warning that pressure must not go below -1. getView() is called without a
     * null check, so this must only run while the fragment's view exists.
     */
    private void showDialog() {
        if (getView().getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getView().getContext());
            String OKbuttonTitle = getView().getContext().getString(R.string.btn_ok);


            builder.setMessage(getView().getContext().getText(R.string.pressure_values_should_not_be_less_than_one).toString());
            // Not cancelable, so only the OK button, which just dismisses the dialog, closes it.
            builder.setCancelable(false);
            builder.setIcon(getView().getContext().getResources().getDrawable(R.drawable.ic_launcher_alert));
            builder.setPositiveButton(
                    OKbuttonTitle,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            // The builder is set up on every call but only used the first time; the dialog it
            // creates is shown again on later calls.
            if (alertDialog == null) {
                alertDialog = builder.create();
            }

            alertDialog.show();
        }


    }

    /**
     * Returns whatever stack the setter below stored, or null if the setter was never called.
     */
    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return iBaseStack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.toolkit_refrigerant_variant_r134a;
    }

    /**
     * The navigation stack handed in by the owner through whichStack(Stack).
     */
    private Stack<BaseNavigationModel> iBaseStack;

    @Override
    public void whichStack(Stack<BaseNavigationModel> iBaseStack) {
        this.iBaseStack = iBaseStack;
    }

    /**
     * Always returns false, with no checks.
     */
    @Override
    public boolean handleBeforeModuleChange() {
        return false;
    }

    /**
     * Always returns false; this fragment does not handle the back action itself.
     */
    @Override
    public boolean handlingBack() {
        return false;
    }
}

/*
 * Runs a four-field converter between gauge pressure (bar(g), psig) and temperature (°C, °F)
 * driven by a PassCodeView keypad. Exactly one of four boolean flags marks the active field: it
 * starts as bar(g), and a tap on a field's holder in onClick moves it. Keypad keys, backspace and
 * the ± control each edit the active field's text, then write the other three fields from
 * ToolKitUtils conversions. A holder tap also arms firstClickTextView, so the next edit starts
 * from empty fields. Pressure input below -1 is refused with a dialog. Views exist only between
 * ButterKnife binding in onCreateView and unbinding in onDestroyView, and initViews wires the
 * keypad and click listeners after binding.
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
 * Converter screen for R513A: one of four fields (bar(g), psig, Celsius, Fahrenheit) takes keypad
 * input, and the other three are recomputed from it on every key, backspace and sign toggle. The
 * trailing REFRIGERANT_TYPE_R513A is passed to every ToolKitUtils conversion on this screen.
 */
public class ToolKitRefrigerantVariantR513A extends BaseFragment implements View.OnClickListener, IToolkitStack {

    @BindView(R.id.tv_barg_input)
    TextView tvBarInputField;
    @BindView(R.id.tv_celsius_input)
    TextView tvCelsiusInputField;
    @BindView(R.id.tv_farenheit_input)
    TextView tvFarenheitInputField;
    @BindView(R.id.tv_psig_input)
    TextView tvPSIInputField;
    @BindView(R.id.tv_celsius_symbol)
    TextView tvCelsiusSymbol;
    @BindView(R.id.tv_farenheit_symbol)
    TextView tvFarenheitSymbol;
    @BindView(R.id.ll_farenheit_holder)
    LinearLayout lLFarenHeitHolder;
    @BindView(R.id.ll_barg_holder)
    LinearLayout llBargHolder;
    @BindView(R.id.ll_celsius_holder)
    LinearLayout llCelsiusHolder;
    @BindView(R.id.ll_psig_holder)
    LinearLayout llPsigHolder;
    @BindView(R.id.tv_control_plus_minus)
    TextView tvControlPlusMinus;
    @BindView(R.id.pass_code_view)
    PassCodeView passCodeView;

    /**
     * bar(g) starts as the active field, matching the black background initViews gives it.
     * firstClickTextView starts false and is set by every holder tap in onClick, so the first edit
     * after a switch wipes all four fields before it applies.
     */
    private boolean isBargSelected = true,firstClickTextView;
    /**
     * Together with isBargSelected, exactly one of these flags is true at any time: it starts with
     * bar(g) only, and every onClick case assigns all four.
     */
    private boolean isPsigSelected;
    private boolean isFarenHeitSelected;
    private boolean isCelsiusSelected;
    /**
     * Navigation stack handed in through whichStack(Stack); it is stored and returned as the same
     * reference and stays null until it is set.
     */
    private Stack<BaseNavigationModel> iBaseStack;
    /**
     * Candidate text for the active field, built in onKeyPressed as the current field text plus
     * the pressed key. handlePlusMinus declares a local with the same name that hides this field.
     */
    private String inputText;
    /**
     * Tag used only for the keypad log lines.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Created on the first showDialog call and shown again on later calls.
     */
    private AlertDialog alertDialog;
    /**
     * Maximum text length that the psig branch applies to the three derived fields.
     */
    public static final int LENGTH_SEVEN_TEXT_FIELD = 7;
    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Receives each key from PassCodeView. boxNo is only logged. Which branch runs depends only on
     * the selection flags.
     */
    private PassCodeView.onKeyPadListener onKeyPadListener = new PassCodeView.onKeyPadListener() {
        @Override
        public void onKeyPressed(String value, int boxNo) {
            Log.d(TAG, "onKeyPressed , value :" + value + " , boxNo :" + boxNo);
            // After a field switch, this clears the keypad and all four fields, so the active
            // field's text is empty and the candidate becomes just the pressed key.
            // firstClickTextView is cleared only when that key is accepted, so a rejected key
            // leaves it armed.
            if(firstClickTextView){
                passCodeView.reset();
                tvCelsiusInputField.setText("");
                tvFarenheitInputField.setText("");
                tvBarInputField.setText("");
                tvPSIInputField.setText("");
            }


            // Temperature branch. onClick disables the keypad's decimal operator for this field,
            // and the candidate must pass isNumberWithNoDecimalsRegex before anything is written.
            if (isCelsiusSelected){
                inputText = tvCelsiusInputField.getText().toString() + value;
                    if(ToolKitUtils.isNumberWithNoDecimalsRegex(inputText)) {
                        firstClickTextView = false;
                        passCodeView.setHasValidInputText(true);
                        tvCelsiusInputField.setText(inputText);
                        tvFarenheitInputField.setText(ToolKitUtils.convertCelsiusToFarenheit(inputText.trim()));
                        // The boolean arguments select the conversion. The first is false for
                        // Celsius input (true in the Fahrenheit branch), and the second is false
                        // for the psig field and true for the bar(g) field.
                        tvPSIInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(inputText.trim(),false,false, Constants.REFRIGERANT_TYPE_R513A));
                        tvBarInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(inputText.trim(),false,true, Constants.REFRIGERANT_TYPE_R513A));

                    }else {
                        // A rejected candidate changes no field, and the keypad is told the input
                        // is invalid.
                        passCodeView.setHasValidInputText(false);
                    }
            }else if(isFarenHeitSelected){
                inputText = tvFarenheitInputField.getText().toString() + value;
                if(ToolKitUtils.isNumberWithNoDecimalsRegex(inputText)) {
                    firstClickTextView = false;
                    passCodeView.setHasValidInputText(true);
                    tvFarenheitInputField.setText(inputText.trim());
                    tvCelsiusInputField.setText(ToolKitUtils.convertFarenheitToCelsius(inputText.trim()));
                    tvPSIInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(inputText.trim(),true,false, Constants.REFRIGERANT_TYPE_R513A));
                    tvBarInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(inputText.trim(),true,true, Constants.REFRIGERANT_TYPE_R513A));
                }else {
                    passCodeView.setHasValidInputText(false);
                }

            }else if(isBargSelected){
                inputText = tvBarInputField.getText().toString() + value;
                // Empty, "." and "-." cannot be parsed as a float, so they skip the range check.
                // For example, with the field at "-1." the key "5" gives "-1.5", which parses
                // below -1, so the dialog shows and the field stays "-1.". A lone "-" still
                // reaches parseFloat, and its NumberFormatException is caught and printed.
                if(!TextUtils.isEmpty(inputText) && !inputText.equals(".") && !inputText.equals("-.")) {
                    try {
                        if(Float.parseFloat(inputText)< -1){
                            showDialog();
                            return;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if(ToolKitUtils.isNumberWith1DecimalsRegex(inputText)) {
                    // Because replace targets the whole string, the result is exactly "0." or
                    // "-0.". For example, a first key "." shows "0." in the field.
                    if(inputText.startsWith(".")){
                        String stringStartingWithDot = "0.";
                        inputText = inputText.replace(inputText,stringStartingWithDot);
                    }else if(inputText.startsWith("-.")){
                        String stringStartingWithDot = "-0.";
                        inputText =  inputText.replace(inputText,stringStartingWithDot);
                    }
                    firstClickTextView = false;
                    passCodeView.setHasValidInputText(true);
                    tvBarInputField.setText(inputText.trim());
                    // bar(g) converts straight to psig. Both temperatures come from the bar value,
                    // with true giving Celsius and false giving Fahrenheit.
                    tvPSIInputField.setText(ToolKitUtils.convertBarToPSI(inputText.trim()));
                    tvCelsiusInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(inputText.trim(), true, Constants.REFRIGERANT_TYPE_R513A));
                    tvFarenheitInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(inputText.trim(), false, Constants.REFRIGERANT_TYPE_R513A));
                }else {
                    passCodeView.setHasValidInputText(false);
                }

            }else if(isPsigSelected){
                // Same -1 range check and leading-dot handling as the bar(g) branch, applied to
                // the psig text.
                inputText = tvPSIInputField.getText().toString() + value;
                if(!TextUtils.isEmpty(inputText) && !inputText.equals(".") && !inputText.equals("-.")) {
                    try {
                        if(Float.parseFloat(inputText)< -1){
                            showDialog();
                            return;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if(ToolKitUtils.isNumberWith1DecimalsRegex(inputText)) {
                    if(inputText.startsWith(".")){
                        String stringStartingWithDot = "0.";
                        inputText = inputText.replace(inputText,stringStartingWithDot);
                    }else if(inputText.startsWith("-.")){
                        String stringStartingWithDot = "-0.";
                        inputText =  inputText.replace(inputText,stringStartingWithDot);
                    }
                    firstClickTextView = false;
                    passCodeView.setHasValidInputText(true);
                    tvPSIInputField.setText(inputText.trim());
                    // setFilters replaces each view's filter array with a 7-character
                    // LengthFilter, and TextView applies it to later setText calls. Derived values
                    // longer than seven characters are therefore cut, and nothing in this class
                    // removes the filter when another field becomes active.
                    setInputFilterTextField(LENGTH_SEVEN_TEXT_FIELD, tvCelsiusInputField, tvFarenheitInputField, tvBarInputField);
                    // Temperatures need bar input, so the psig text goes through convertPSIToBar
                    // before the temperature conversion. The same conversion also fills the bar(g)
                    // field.
                    tvCelsiusInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(ToolKitUtils.convertPSIToBar(inputText.trim()), true, Constants.REFRIGERANT_TYPE_R513A));
                    tvFarenheitInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(ToolKitUtils.convertPSIToBar(inputText.trim()), false, Constants.REFRIGERANT_TYPE_R513A));
                    tvBarInputField.setText(ToolKitUtils.convertPSIToBar(inputText.trim()));
                }else {
                    passCodeView.setHasValidInputText(false);
                }
            }
        }

        // Deletes the last character of the active field and re-derives the others from the
        // shortened text. When one character or fewer is left, it clears all four fields and the
        // keypad instead.
        @Override
        public void onBackKeyPressed(String value, int boxNo) {
            Log.d(TAG, "onBackKeyPressed , boxNo :" + boxNo);

            // This wipe leaves the active field empty, so the length check below also takes the
            // clearing branch. firstClickTextView is not cleared here and stays armed for the next
            // key.
            if(firstClickTextView){
                passCodeView.reset();
                tvCelsiusInputField.setText("");
                tvFarenheitInputField.setText("");
                tvBarInputField.setText("");
                tvPSIInputField.setText("");
            }

            if(isCelsiusSelected){
                // For example, "25" becomes "2" and the other fields are recomputed for 2, while
                // "2" clears everything rather than converting an empty string.
                if(tvCelsiusInputField.getText().toString().length()> 1){
                    tvCelsiusInputField.setText(ToolKitUtils.removeLastChar(tvCelsiusInputField.getText().toString()));
                    tvFarenheitInputField.setText(ToolKitUtils.convertCelsiusToFarenheit(tvCelsiusInputField.getText().toString()));
                    tvPSIInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(tvCelsiusInputField.getText().toString(), false, false, Constants.REFRIGERANT_TYPE_R513A));
                    tvBarInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(tvCelsiusInputField.getText().toString(), false, true, Constants.REFRIGERANT_TYPE_R513A));

                }else {
                    passCodeView.reset();
                    tvCelsiusInputField.setText("");
                    tvFarenheitInputField.setText("");
                    tvBarInputField.setText("");
                    tvPSIInputField.setText("");
                }
            }else if(isFarenHeitSelected){
                if(tvFarenheitInputField.getText().toString().length()> 1){
                    tvFarenheitInputField.setText(ToolKitUtils.removeLastChar(tvFarenheitInputField.getText().toString()));
                    tvCelsiusInputField.setText(ToolKitUtils.convertFarenheitToCelsius(tvFarenheitInputField.getText().toString()));
                    tvPSIInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(tvFarenheitInputField.getText().toString(), true, false, Constants.REFRIGERANT_TYPE_R513A));
                    tvBarInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(tvFarenheitInputField.getText().toString(), true, true, Constants.REFRIGERANT_TYPE_R513A));
                }else {
                    passCodeView.reset();
                    tvFarenheitInputField.setText("");
                    tvCelsiusInputField.setText("");
                    tvBarInputField.setText("");
                    tvPSIInputField.setText("");
                }
            }else if(isBargSelected){
                if(tvBarInputField.getText().toString().length()> 1){
                    // The shortened text is written first, because the conversions on the next
                    // lines read it back from the field.
                    tvBarInputField.setText(ToolKitUtils.removeLastChar(tvBarInputField.getText().toString()));
                    tvCelsiusInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(tvBarInputField.getText().toString(), true, Constants.REFRIGERANT_TYPE_R513A));
                    tvFarenheitInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(tvBarInputField.getText().toString(), false, Constants.REFRIGERANT_TYPE_R513A));
                    tvPSIInputField.setText(ToolKitUtils.convertBarToPSI(tvBarInputField.getText().toString()));
                }else {
                    passCodeView.reset();
                    tvFarenheitInputField.setText("");
                    tvCelsiusInputField.setText("");
                    tvBarInputField.setText("");
                    tvPSIInputField.setText("");
                }
            }else if(isPsigSelected){
                if(tvPSIInputField.getText().toString().length()> 1){
                    tvPSIInputField.setText(ToolKitUtils.removeLastChar(tvPSIInputField.getText().toString()));
                    tvCelsiusInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(ToolKitUtils.convertPSIToBar(tvPSIInputField.getText().toString()), true, Constants.REFRIGERANT_TYPE_R513A));
                    tvFarenheitInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(ToolKitUtils.convertPSIToBar(tvPSIInputField.getText().toString()), false, Constants.REFRIGERANT_TYPE_R513A));
                    tvBarInputField.setText(ToolKitUtils.convertPSIToBar(tvPSIInputField.getText().toString()));
                }else {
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
     * Fragments need a public no-argument constructor so Android can re-create them.
     */
    public ToolKitRefrigerantVariantR513A() {
        /* empty constructor */
    }

    /**
     * Returns a new instance with no arguments bundle.
     */
    public static ToolKitRefrigerantVariantR513A getInstance() {
        return new ToolKitRefrigerantVariantR513A();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from BaseFragment. Binding it here fills every @BindView field, and those
        // fields are usable only until onDestroyView unbinds them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call, onPrepareOptionsMenu would not be invoked for this fragment.
        this.setHasOptionsMenu(true);
        Utils.setTitleSubTitle(getActivity(), R.string.refrigerant_variant_R513a, -1);
        // initViews uses bound views, so it must run after the binding in onCreateView.
        initViews(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the bound view fields. Clearing the reference makes a repeated
        // onDestroyView call do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the inbox item and its action view while this screen is shown. The cast below
        // requires the host activity to be a DashboardActivity; any other host throws
        // ClassCastException.
        if (menu.findItem(R.id.action_inbox) != null) {
            menu.findItem(R.id.action_inbox).setVisible(false);
        }
        menu.findItem(R.id.action_inbox).getActionView().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).hideSettingsMenu();
        super.onPrepareOptionsMenu(menu);

    }

    /**
     * Prepares the keypad for the default bar(g) field: decimal key and operator on, listener
     * attached, bar(g) highlighted. It then routes the four holders and the ± control to onClick.
     */
    private void initViews(View v) {
        passCodeView.setHasDecimalKey(true);
        passCodeView.allowDecimalOperator(true);
        passCodeView.setOnKeyPadListener(onKeyPadListener);
        tvBarInputField.setBackgroundResource(R.drawable.empty_dot_black);
        llBargHolder.setOnClickListener(this);
        llPsigHolder.setOnClickListener(this);
        llCelsiusHolder.setOnClickListener(this);
        lLFarenHeitHolder.setOnClickListener(this);
        tvControlPlusMinus.setOnClickListener(this);
    }

    /*Maximum character define in edittext*/
    private void setInputFilterTextField(int sizeOfDigit, TextView... tv1) {
        // Each given view gets a single LengthFilter, which replaces any filters it had.
        for (TextView t :tv1) {
            t.setFilters(new InputFilter[]{new InputFilter.LengthFilter(sizeOfDigit)});
        }
    }

    @Override
    public void onClick(View view) {
        // A holder tap moves the selection and restyles the fields, with black for the active one
        // and the error selector for the rest. Values stay visible until the next edit, which
        // clears them because firstClickTextView is armed. The decimal operator is allowed for the
        // two pressure fields only.
        switch (view.getId()){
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
            case R.id.tv_control_plus_minus:
                handlePlusMinus();
                break;
        }
    }

    /**
     * Toggles the sign of the active field's text and re-derives the other fields. Pressure fields
     * go through the same -1 check as typed input.
     */
    private void handlePlusMinus() {
        String inputText;
        if(isCelsiusSelected){
            inputText = tvCelsiusInputField.getText().toString();
            // On the first press after a field switch, the keypad is reset and the text treated as
            // empty, so the result is "-".
            if(firstClickTextView){
                passCodeView.reset();
                firstClickTextView =false;
                inputText ="";
            }
           // A temperature toggles only if it already has a minus or is not three characters long.
           // For example, "12" becomes "-12" and "-12" becomes "12", while "120" is left as it is.
           if(inputText.contains("-") || inputText.length() != 3){
               if(TextUtils.isEmpty(inputText)){
                   inputText ="-";
               }else if (inputText.contains("-")) {
                   inputText = inputText.replace("-", "");
               }else {
                   inputText ="-"+inputText;
               }
            // Hands the toggled text to the keypad so that later keys extend it, then writes it
            // and its conversions.
            passCodeView.setPassCode(inputText);
            tvCelsiusInputField.setText(inputText);
            tvFarenheitInputField.setText(ToolKitUtils.convertCelsiusToFarenheit(inputText));
            tvPSIInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(inputText, false, false, Constants.REFRIGERANT_TYPE_R513A));
            tvBarInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(inputText, false, true, Constants.REFRIGERANT_TYPE_R513A));
           }
        }else if(isFarenHeitSelected){
            inputText = tvFarenheitInputField.getText().toString();
            if(firstClickTextView){
                passCodeView.reset();
                firstClickTextView =false;
                inputText ="";
            }
            if(inputText.contains("-") || inputText.length() != 3) {
                if (TextUtils.isEmpty(inputText)) {
                    inputText = "-";
                } else if (inputText.contains("-")) {
                    inputText = inputText.replace("-", "");
                } else {
                    inputText = "-" + inputText;
                }
                passCodeView.setPassCode(inputText);
                tvFarenheitInputField.setText(inputText);
                tvCelsiusInputField.setText(ToolKitUtils.convertFarenheitToCelsius(inputText));
                tvPSIInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(inputText, true, false, Constants.REFRIGERANT_TYPE_R513A));
                tvBarInputField.setText(ToolKitUtils.convertTemeratureToPressureBarPSI(inputText, true, true, Constants.REFRIGERANT_TYPE_R513A));
            }
        }else if(isBargSelected){
            inputText = tvBarInputField.getText().toString();
            if(firstClickTextView){
                passCodeView.reset();
                firstClickTextView =false;
                inputText ="";
            }
            // Pressure text toggles without any length rule. replace removes every minus sign, so
            // "-0.5" becomes "0.5".
            if(TextUtils.isEmpty(inputText)){
                inputText ="-";
            }else if (inputText.contains("-")) {
                inputText = inputText.replace("-", "");
            }else{
                inputText ="-"+inputText;
            }
            // "-" is excluded from parsing, so the first press after a switch never raises the
            // dialog. For example, "5" toggles to "-5", which is below -1, so the dialog shows and
            // the return leaves both the field and the keypad unchanged.
            if(!TextUtils.isEmpty(inputText) && !inputText.equals(".") && !inputText.equals("-") && !inputText.equals(".-") ) {
                try {
                    if(Float.parseFloat(inputText)< -1){
                        showDialog();
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            passCodeView.setPassCode(inputText);
            tvBarInputField.setText(inputText);
            tvPSIInputField.setText(ToolKitUtils.convertBarToPSI(inputText));
            tvCelsiusInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(inputText, true, Constants.REFRIGERANT_TYPE_R513A));
            tvFarenheitInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(inputText, false, Constants.REFRIGERANT_TYPE_R513A));

        }else if(isPsigSelected){
            inputText = tvPSIInputField.getText().toString();
            if(firstClickTextView){
                passCodeView.reset();
                firstClickTextView =false;
                inputText ="";
            }
            if(TextUtils.isEmpty(inputText)){
                inputText ="-";
            }else if (inputText.contains("-")) {
                inputText = inputText.replace("-", "");
            }else {
                inputText ="-"+inputText;
            }
            if(!TextUtils.isEmpty(inputText) && !inputText.equals(".") && !inputText.equals("-") && !inputText.equals(".-")) {
                try {
                    if(Float.parseFloat(inputText)< -1){
                        showDialog();
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            passCodeView.setPassCode(inputText);
            tvPSIInputField.setText(inputText);
            tvCelsiusInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(ToolKitUtils.convertPSIToBar(inputText), true, Constants.REFRIGERANT_TYPE_R513A));
            tvFarenheitInputField.setText(ToolKitUtils.convertPressureBarToTemperatureInCelciusFareinheit(ToolKitUtils.convertPSIToBar(inputText), false, Constants.REFRIGERANT_TYPE_R513A));
            tvBarInputField.setText(ToolKitUtils.convertPSIToBar(inputText));
        }
    }

    /**
     * Non-cancelable notice that pressure must not go below -1; its OK button only dismisses it.
     * The message comes from string resources and uses the fragment view's context.
     */
    private void showDialog() {
        if (getView().getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getView().getContext());
            String positiveText = getView().getContext().getString(R.string.btn_ok);
            // Setting Dialog Message
            builder.setMessage(getView().getContext().getText(R.string.pressure_values_should_not_be_less_than_one).toString());
            builder.setCancelable(false);
            builder.setIcon(getView().getContext().getResources().getDrawable(R.drawable.ic_launcher_alert));
            builder.setPositiveButton(positiveText,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // A builder is prepared on every call, but only the first call's builder is used to
            // create the dialog; later calls re-show that cached dialog.
            if (alertDialog == null) {
                alertDialog = builder.create();
            }
            alertDialog.show();
        }
    }

    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> baseStack) {
        this.iBaseStack = baseStack;
    }

    /**
     * Layout resource for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.toolkit_refrigerant_variant_r513a;
    }

    /**
     * handleBeforeModuleChange returns false, onModuleChanging returns null and onLoadFromStack
     * does nothing; none of them reads or changes this screen's fields.
     */
    @Override
    public boolean handleBeforeModuleChange() {
        return false;
    }

    @Override
    public String onModuleChanging(int fromModulePosition, int toModulePosition) {
        return null;
    }

    @Override
    public void onLoadFromStack() {

    }

    /**
     * Returns false and touches no field.
     */
    @Override
    public boolean handlingBack() {
        return false;
    }
}

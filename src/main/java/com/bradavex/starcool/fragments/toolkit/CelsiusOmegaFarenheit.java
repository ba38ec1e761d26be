/*
 * Runs a three-way converter between Celsius, Fahrenheit and a resistance value, driven by an
 * on-screen keypad instead of the system keyboard. Tapping a field's holder marks it as the input
 * field through isCelsiusSelected and isResistanceSelected, with both false meaning Fahrenheit,
 * and sets firstClickTextView. The keypad listener then appends or removes characters in the
 * selected field, checks the result against ToolKitUtils patterns, and rewrites the other two
 * fields from it. Fahrenheit reaches resistance through Celsius, and resistance reaches Fahrenheit
 * the same way. The plus/minus control flips the sign of the selected temperature. Views are bound
 * in onCreateView and unbound in onDestroyView, so the listeners can only touch views between
 * those calls.
 */
package com.bradavex.starcool.fragments.toolkit;

import android.graphics.Color;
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

public class CelsiusOmegaFarenheit extends BaseFragment implements IToolkitStack {


    @Override
    public int getLayoutId() {
        return R.layout.toolkit_celsius_omega_farenheit_frag;
    }

    @BindView(R.id.tv_farenheitsymbol)
    TextView tvFarenheitSymbol;
    @BindView(R.id.tv_celsius_input_field)
    TextView tvCelsiusInputField;
    @BindView(R.id.tv_celisius_symbol)
    TextView tvCelsiusSymbol;
    @BindView(R.id.tv_farenheit_input_field)
    TextView tvFarenheitInputField;
    @BindView(R.id.rl_cl_holder)
    RelativeLayout rlClHolder;
    @BindView(R.id.rl_fh_holder)
    RelativeLayout rlFhHolder;
    @BindView(R.id.pass_code_view)
    PassCodeView passCodeView;
    @BindView(R.id.tv_control_plus_minus)
    TextView tvControlPlusMinus;

    @BindView(R.id.ll_resistant_holder)
    LinearLayout lLResistanceHolder;
    @BindView(R.id.tv_resistance_field)
    TextView tvResistanceInputField;

    @BindView(R.id.ll_resistant_holder_tv)
    LinearLayout lLResistanceHolderTv;

    /**
     * TAG is computed per instance from the runtime class name and is used only as the log tag.
     */
    private final String TAG = getClass().getSimpleName();
    private Unbinder unbinder;
    // True right after a field was selected; the next key press starts a fresh input.
    private boolean firstClickTextView;
    private String intermediateValue = "";
    /**
     * Holds the candidate text of the last key press, built as the selected field's current text
     * plus the pressed key.
     */
    private String inputText;
    /**
     * Celsius starts selected, matching the black background initViews gives the Celsius field;
     * the keypad handlers test isResistanceSelected before isCelsiusSelected.
     */
    private boolean isCelsiusSelected = true;
    private boolean isResistanceSelected = false;

    /**
     * Returns a new fragment on every call; no instance is cached.
     */
    public static CelsiusOmegaFarenheit getInstance() {
        return new CelsiusOmegaFarenheit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding runs on the view returned by super, and the returned Unbinder is kept so
        // onDestroyView can release the bound views.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only assigned in onCreateView, so this relies on that method having run for
        // the same view.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setHasOptionsMenu makes onPrepareOptionsMenu run for this fragment, which is where the
        // inbox action and the settings menu are hidden.
        setHasOptionsMenu(true);
        Utils.setTitleSubTitle(getActivity(), R.string.celsius_omega_farenh, -1);
        initViews(view);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        if (menu.findItem(R.id.action_inbox) != null) {
            menu.findItem(R.id.action_inbox).setVisible(false);
        }


        // The host activity must be a DashboardActivity, or the cast after this line throws
        // ClassCastException.
        menu.findItem(R.id.action_inbox).getActionView().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).hideSettingsMenu();
        super.onPrepareOptionsMenu(menu);
    }

    private void initViews(View view) {
        // Every keypad key goes to onKeyPadListener, so all typing passes through onKeyPressed and
        // onBackKeyPressed rather than through the text views.
        passCodeView.setHasDecimalKey(true);
        passCodeView.allowDecimalOperator(false);
        passCodeView.setOnKeyPadListener(onKeyPadListener);
        // Gives the Celsius field the selected look at start, to agree with isCelsiusSelected
        // being true.
        tvCelsiusInputField.setBackgroundResource(R.drawable.empty_dot_black);

        rlClHolder.setOnClickListener(celisiusInputOnClickListener);
        rlFhHolder.setOnClickListener(farenheitInputOnClickListener);
        tvControlPlusMinus.setOnClickListener(controlPlusMinusOnClickListener);

        lLResistanceHolder.setOnClickListener(resistanceHolderOnClickListener);
        lLResistanceHolderTv.setBackgroundResource(R.drawable.empty_dot_error_selector);

    }

    private PassCodeView.onKeyPadListener onKeyPadListener = new PassCodeView.onKeyPadListener() {
        @Override
        public void onKeyPressed(String value, int boxNo) {
            Log.d(TAG, "onKeyPressed , value :" + value + " , boxNo :" + boxNo);


            // After a field is tapped, the first key replaces instead of extending: the keypad and
            // all three fields are cleared, so typing 5 on a field showing 20 yields 5, not 205,
            // if the pattern accepts it.
            if (firstClickTextView) {
                passCodeView.reset();
                tvCelsiusInputField.setText("");
                tvFarenheitInputField.setText("");
                tvResistanceInputField.setText("");

            }

            if (isResistanceSelected) {
                // The new text is tested as a whole before it is shown; firstClickTextView is
                // cleared only when it passes the seven-digit check, so after an invalid first key
                // the next key also starts fresh.
                inputText = tvResistanceInputField.getText().toString() + value;
                if (ToolKitUtils.isNumberWithOnlySevenDigitRegex(inputText)) {
                    firstClickTextView = false;
                    passCodeView.setHasValidInputText(true);
                    tvResistanceInputField.setText(inputText);
                    // Resistance is converted to Celsius first, and Fahrenheit is computed from
                    // that Celsius string, so Fahrenheit follows the Celsius text exactly as
                    // displayed.
                    String tempInCelsius = ToolKitUtils.convertResistToTemperature(inputText.trim());
                    tvCelsiusInputField.setText(tempInCelsius);
                    tvFarenheitInputField.setText(ToolKitUtils.convertCelsiusToFarenheit(tempInCelsius));
                } else {


                    // An invalid resistance entry resets the keypad but leaves the three fields as
                    // they were.
                    passCodeView.reset();
                }
            } else if (isCelsiusSelected) {

                inputText = tvCelsiusInputField.getText().toString() + value;
                // Temperature input must match the no-decimal pattern; a failing key is dropped,
                // and the keypad is told the text is invalid instead of being reset.
                if (ToolKitUtils.isNumberWithNoDecimalsRegex(inputText)) {
                    firstClickTextView = false;
                    passCodeView.setHasValidInputText(true);
                    tvCelsiusInputField.setText(inputText);
                    // TextView applies its filters in setText too, so from here on the Fahrenheit
                    // field keeps at most four characters of a converted result; a five-character
                    // result shows as its first four.
                    setInputFilterTextField(4, tvFarenheitInputField);
                    tvFarenheitInputField.setText(ToolKitUtils.convertCelsiusToFarenheit(inputText.trim()));

                    tvResistanceInputField.setText(ToolKitUtils.convertCelsiusToResistance(inputText.trim()));
                } else {
                    passCodeView.setHasValidInputText(false);
                }

            } else {
                inputText = tvFarenheitInputField.getText().toString() + value;
                if (ToolKitUtils.isNumberWithNoDecimalsRegex(inputText)) {
                    firstClickTextView = false;
                    passCodeView.setHasValidInputText(true);
                    tvFarenheitInputField.setText(inputText);
                    setInputFilterTextField(4, tvCelsiusInputField);
                    tvCelsiusInputField.setText(ToolKitUtils.convertFarenheitToCelsius(inputText.trim()));
                    // Fahrenheit is turned into Celsius, then that Celsius string into resistance,
                    // so every resistance value here is derived through Celsius.
                    tvResistanceInputField.setText(ToolKitUtils.convertCelsiusToResistance(ToolKitUtils.convertFarenheitToCelsius(inputText.trim())));
                } else {
                    passCodeView.setHasValidInputText(false);
                }
            }
        }

        @Override
        public void onBackKeyPressed(String value, int boxNo) {
            Log.d(TAG, "onBackKeyPressed , boxNo :" + boxNo);
            // Unlike onKeyPressed, this clear after a selection leaves the resistance field as it
            // is.
            if (firstClickTextView) {
                passCodeView.reset();
                tvCelsiusInputField.setText("");
                tvFarenheitInputField.setText("");
            }
            if (isResistanceSelected) {
                // A field with more than one character loses its last one and the other fields are
                // recomputed; with one or zero characters all fields are cleared, so deleting the
                // 5 from "5" empties everything instead of converting an empty string.
                if (tvResistanceInputField.getText().toString().length() > 1) {
                    tvResistanceInputField.setText(ToolKitUtils.removeLastChar(tvResistanceInputField.getText().toString()));
                    String tempInCelsius = ToolKitUtils.convertResistToTemperature(tvResistanceInputField.getText().toString());
                    tvCelsiusInputField.setText(tempInCelsius);
                    tvFarenheitInputField.setText(ToolKitUtils.convertCelsiusToFarenheit(tempInCelsius));
                } else {

                    passCodeView.reset();
                    tvCelsiusInputField.setText("");
                    tvFarenheitInputField.setText("");
                    tvResistanceInputField.setText("");


                }
            } else if (isCelsiusSelected) {
                if (tvCelsiusInputField.getText().toString().length() > 1) {
                    tvCelsiusInputField.setText(ToolKitUtils.removeLastChar(tvCelsiusInputField.getText().toString()));
                    tvFarenheitInputField.setText(ToolKitUtils.convertCelsiusToFarenheit(tvCelsiusInputField.getText().toString()));
                    tvResistanceInputField.setText(ToolKitUtils.convertCelsiusToResistance(tvCelsiusInputField.getText().toString()));

                } else {

                    passCodeView.reset();
                    tvCelsiusInputField.setText("");
                    tvFarenheitInputField.setText("");
                    tvResistanceInputField.setText("");


                }

            } else {
                if (tvFarenheitInputField.getText().toString().length() > 1) {
                    tvFarenheitInputField.setText(ToolKitUtils.removeLastChar(tvFarenheitInputField.getText().toString()));
                    tvCelsiusInputField.setText(ToolKitUtils.convertFarenheitToCelsius(tvFarenheitInputField.getText().toString()));
                    tvResistanceInputField.setText(ToolKitUtils.convertCelsiusToResistance(ToolKitUtils.convertFarenheitToCelsius(tvFarenheitInputField.getText().toString())));
                } else {


                    passCodeView.reset();
                    tvFarenheitInputField.setText("");
                    tvCelsiusInputField.setText("");
                    tvResistanceInputField.setText("");


                }
            }
        }
    };

    private View.OnClickListener celisiusInputOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Selecting Celsius re-enables the sign control that selecting resistance disables,
            // and restores its black text.
            tvControlPlusMinus.setEnabled(true);
            tvControlPlusMinus.setTextColor(Color.parseColor("#ff000000"));
            tvCelsiusInputField.setBackgroundResource(R.drawable.empty_dot_black);
            tvFarenheitInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
            lLResistanceHolderTv.setBackgroundResource(R.drawable.empty_dot_error_selector);
            tvResistanceInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
            // Selection only sets flags and backgrounds; field text stays until the next key,
            // which then clears all fields because firstClickTextView is true.
            firstClickTextView = true;
            isCelsiusSelected = true;
            isResistanceSelected = false;
        }
    };

    private View.OnClickListener resistanceHolderOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(TAG, "onClick , resistanceHolderOnClickListener: ");
            // Disabling the sign control here backs up the early return in its own listener.
            tvControlPlusMinus.setEnabled(false);
            tvControlPlusMinus.setTextColor(Color.parseColor("#A9A9A9"));
            lLResistanceHolderTv.setBackgroundResource(R.drawable.empty_dot_black);
            // The resistance text field itself gets no selected background here; only its holder
            // lLResistanceHolderTv does.
            tvFarenheitInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
            tvCelsiusInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
            firstClickTextView = true;
            isResistanceSelected = true;
            isCelsiusSelected = false;

        }
    };

    private View.OnClickListener farenheitInputOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            tvControlPlusMinus.setEnabled(true);
            tvControlPlusMinus.setTextColor(Color.parseColor("#ff000000"));
            Log.d(TAG, "onClick , farenheitInputOnClickListener: ");
            tvFarenheitInputField.setBackgroundResource(R.drawable.empty_dot_black);
            lLResistanceHolderTv.setBackgroundResource(R.drawable.empty_dot_error_selector);
            tvCelsiusInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
            tvResistanceInputField.setBackgroundResource(R.drawable.empty_dot_error_selector);
            firstClickTextView = true;
            // Clearing both flags is what selects Fahrenheit; there is no separate Fahrenheit
            // flag.
            isCelsiusSelected = false;
            isResistanceSelected = false;
        }
    };

    // Toggles the minus sign of the selected temperature field; resistance has no sign.
    private View.OnClickListener controlPlusMinusOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isResistanceSelected) {

                return;
            }
            if (isCelsiusSelected) {
                String celciusText = tvCelsiusInputField.getText().toString();
                // A sign press right after selecting the field starts a new number: the keypad is
                // reset and the text treated as empty, so the result is a lone minus sign.
                if (firstClickTextView) {
                    passCodeView.reset();
                    firstClickTextView = false;
                    celciusText = "";
                }
                // An unsigned three-character value takes no sign, so 120 stays 120, while 12
                // becomes -12 and -120 becomes 120.
                if (!celciusText.contains("-") && celciusText.length() == 3) {
                    return;
                }

                // Empty text becomes a lone minus so that the next digit follows it; text that has
                // a minus loses every minus through replace.
                if (TextUtils.isEmpty(celciusText)) {
                    celciusText = "-";
                } else if (celciusText.contains("-")) {
                    celciusText = celciusText.replace("-", "");
                } else {
                    celciusText = "-" + celciusText;
                }
                // The signed text goes to the keypad as well as to the field, and Fahrenheit and
                // resistance are then recomputed from it, even when it is a lone "-".
                passCodeView.setPassCode(celciusText);
                tvCelsiusInputField.setText(celciusText);
                setInputFilterTextField(4, tvFarenheitInputField);
                tvFarenheitInputField.setText(ToolKitUtils.convertCelsiusToFarenheit(celciusText));
                tvResistanceInputField.setText(ToolKitUtils.convertCelsiusToResistance(celciusText));
            } else {
                String farenheitText = tvFarenheitInputField.getText().toString();
                if (firstClickTextView) {
                    passCodeView.reset();
                    firstClickTextView = false;
                    farenheitText = "";
                }
                if (!farenheitText.contains("-") && farenheitText.length() == 3) {
                    return;
                }

                if (TextUtils.isEmpty(farenheitText)) {
                    farenheitText = "-";
                } else if (farenheitText.contains("-")) {
                    farenheitText = farenheitText.replace("-", "");
                } else {
                    farenheitText = "-" + farenheitText;
                }

                passCodeView.setPassCode(farenheitText);
                tvFarenheitInputField.setText(farenheitText);
                setInputFilterTextField(4, tvCelsiusInputField);
                tvCelsiusInputField.setText(ToolKitUtils.convertFarenheitToCelsius(farenheitText));
                tvResistanceInputField.setText(ToolKitUtils.convertCelsiusToResistance(ToolKitUtils.convertFarenheitToCelsius(farenheitText)));


            }

        }
    };


    /**
     * Nothing is restored when the fragment is brought back from the stack.
     */
    @Override
    public void onLoadFromStack() {

    }

    /**
     * These IToolkitStack callbacks do no work: this one returns null, and the two below return
     * false.
     */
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
        return false;
    }

    /**
     * Holds whatever stack was last passed to whichStack(Stack); it is null until that setter is
     * called.
     */
    private Stack<BaseNavigationModel> iBaseStack;

    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> iBaseStack) {
        this.iBaseStack = iBaseStack;
    }


    /**
     * Replaces any filters on each given view with a single length limit instead of adding to
     * them; passing no views does nothing.
     */
    private void setInputFilterTextField(int lengthOfTextField, TextView... textViews) {
        for (final TextView textView : textViews) {
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lengthOfTextField)});
        }
    }
}

/*
 * Wires the views of an inflated layout into a ToolKitRefrigerantVariantR134A's fields by resource
 * id and releases them on unbind. The constructor runs on the UI thread against an existing
 * hierarchy. unbind must be called at most once, since a second call throws.
 */
package com.bradavex.starcool.fragments.toolkit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.starcool.R;
import com.bradavex.starcool.customview.PassCodeView;

public class ToolKitRefrigerantVariantR134A_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which the guard in unbind checks.
   */
  private ToolKitRefrigerantVariantR134A target;

  @UiThread
  public ToolKitRefrigerantVariantR134A_ViewBinding(ToolKitRefrigerantVariantR134A target,
      View source) {
    this.target = target;

    // Any of these ids missing from source, or bound to a view of another class, makes the lookup
    // throw with the quoted field name, so the layout must provide all twelve.
    target.tvCelsiusSymbol = Utils.findRequiredViewAsType(source, R.id.tv_celsius_symbol, "field 'tvCelsiusSymbol'", TextView.class);
    target.tvFarenheitSymbol = Utils.findRequiredViewAsType(source, R.id.tv_farenheit_symbol, "field 'tvFarenheitSymbol'", TextView.class);
    target.tvCelsiusInputField = Utils.findRequiredViewAsType(source, R.id.tv_celsius_input, "field 'tvCelsiusInputField'", TextView.class);
    target.tvFarenheitInputField = Utils.findRequiredViewAsType(source, R.id.tv_farenheit_input, "field 'tvFarenheitInputField'", TextView.class);
    target.llCelsiusHolder = Utils.findRequiredViewAsType(source, R.id.ll_celsius_holder, "field 'llCelsiusHolder'", LinearLayout.class);
    target.lLFarenHeitHolder = Utils.findRequiredViewAsType(source, R.id.ll_farenheit_holder, "field 'lLFarenHeitHolder'", LinearLayout.class);
    // The barg and psig holders and their input fields are bound alongside the temperature ones,
    // so the layout must contain both pressure rows.
    target.llBargHolder = Utils.findRequiredViewAsType(source, R.id.ll_barg_holder, "field 'llBargHolder'", LinearLayout.class);
    target.llPsigHolder = Utils.findRequiredViewAsType(source, R.id.ll_psig_holder, "field 'llPsigHolder'", LinearLayout.class);
    target.tvBarInputField = Utils.findRequiredViewAsType(source, R.id.tv_barg_input, "field 'tvBarInputField'", TextView.class);
    target.tvPSIInputField = Utils.findRequiredViewAsType(source, R.id.tv_psig_input, "field 'tvPSIInputField'", TextView.class);
    target.passCodeView = Utils.findRequiredViewAsType(source, R.id.pass_code_view, "field 'passCodeView'", PassCodeView.class);
    target.tvControlPlusMinus = Utils.findRequiredViewAsType(source, R.id.tv_control_plus_minus, "field 'tvControlPlusMinus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling the field first makes a second unbind hit the
    // IllegalStateException below.
    ToolKitRefrigerantVariantR134A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no references to
    // views from a destroyed hierarchy.
    target.tvCelsiusSymbol = null;
    target.tvFarenheitSymbol = null;
    target.tvCelsiusInputField = null;
    target.tvFarenheitInputField = null;
    target.llCelsiusHolder = null;
    target.lLFarenHeitHolder = null;
    target.llBargHolder = null;
    target.llPsigHolder = null;
    target.tvBarInputField = null;
    target.tvPSIInputField = null;
    target.passCodeView = null;
    target.tvControlPlusMinus = null;
  }
}

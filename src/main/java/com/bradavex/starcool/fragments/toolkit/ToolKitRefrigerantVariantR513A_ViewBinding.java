/*
 * Attaches views from an inflated layout to the fields of a ToolKitRefrigerantVariantR513A by
 * resource id, then drops them on unbind. Binding happens once in the constructor on the UI
 * thread. unbind clears the target and every field, and rejects a second call.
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

public class ToolKitRefrigerantVariantR513A_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null here to detect repeated
   * calls.
   */
  private ToolKitRefrigerantVariantR513A target;

  @UiThread
  public ToolKitRefrigerantVariantR513A_ViewBinding(ToolKitRefrigerantVariantR513A target,
      View source) {
    this.target = target;

    // The ids and view classes are the same as those bound for ToolKitRefrigerantVariantR134A, so
    // any layout that satisfies one binding also satisfies the other. A missing id or a mismatched
    // type throws, citing the quoted field.
    target.tvCelsiusSymbol = Utils.findRequiredViewAsType(source, R.id.tv_celsius_symbol, "field 'tvCelsiusSymbol'", TextView.class);
    target.tvFarenheitSymbol = Utils.findRequiredViewAsType(source, R.id.tv_farenheit_symbol, "field 'tvFarenheitSymbol'", TextView.class);
    target.tvCelsiusInputField = Utils.findRequiredViewAsType(source, R.id.tv_celsius_input, "field 'tvCelsiusInputField'", TextView.class);
    target.tvFarenheitInputField = Utils.findRequiredViewAsType(source, R.id.tv_farenheit_input, "field 'tvFarenheitInputField'", TextView.class);
    target.llCelsiusHolder = Utils.findRequiredViewAsType(source, R.id.ll_celsius_holder, "field 'llCelsiusHolder'", LinearLayout.class);
    target.lLFarenHeitHolder = Utils.findRequiredViewAsType(source, R.id.ll_farenheit_holder, "field 'lLFarenHeitHolder'", LinearLayout.class);
    target.llBargHolder = Utils.findRequiredViewAsType(source, R.id.ll_barg_holder, "field 'llBargHolder'", LinearLayout.class);
    target.llPsigHolder = Utils.findRequiredViewAsType(source, R.id.ll_psig_holder, "field 'llPsigHolder'", LinearLayout.class);
    target.tvBarInputField = Utils.findRequiredViewAsType(source, R.id.tv_barg_input, "field 'tvBarInputField'", TextView.class);
    target.tvPSIInputField = Utils.findRequiredViewAsType(source, R.id.tv_psig_input, "field 'tvPSIInputField'", TextView.class);
    // The PassCodeView is looked up as its own class, so the id must name that custom view and not
    // a plain TextView.
    target.passCodeView = Utils.findRequiredViewAsType(source, R.id.pass_code_view, "field 'passCodeView'", PassCodeView.class);
    target.tvControlPlusMinus = Utils.findRequiredViewAsType(source, R.id.tv_control_plus_minus, "field 'tvControlPlusMinus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets the field be cleared first, so a repeat call fails at the check
    // below.
    ToolKitRefrigerantVariantR513A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields bound above are reset to null, releasing the fragment's hold on the old
    // views.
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

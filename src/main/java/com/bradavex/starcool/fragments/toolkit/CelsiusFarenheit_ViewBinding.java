/*
 * Binds eight views from a layout to fields of a CelsiusFarenheit instance and later clears them.
 * The constructor looks up each view by id in the given source view and assigns it to the matching
 * target field. unbind nulls those fields and drops the target reference, so it can succeed at
 * most once after construction.
 */
package com.bradavex.starcool.fragments.toolkit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.starcool.R;
import com.bradavex.starcool.customview.PassCodeView;

public class CelsiusFarenheit_ViewBinding implements Unbinder {
  private CelsiusFarenheit target;

  /**
   * Each lookup is required: if an id is missing from source or the view has another type,
   * ButterKnife throws and the constructor does not complete.
   */
  @UiThread
  public CelsiusFarenheit_ViewBinding(CelsiusFarenheit target, View source) {
    this.target = target;

    target.tvCelsiusSymbol = Utils.findRequiredViewAsType(source, R.id.tv_celisius_symbol, "field 'tvCelsiusSymbol'", TextView.class);
    target.tvFarenheitSymbol = Utils.findRequiredViewAsType(source, R.id.tv_farenheitsymbol, "field 'tvFarenheitSymbol'", TextView.class);
    target.tvCelsiusInputField = Utils.findRequiredViewAsType(source, R.id.tv_celsius_input_field, "field 'tvCelsiusInputField'", TextView.class);
    target.tvFarenheitInputField = Utils.findRequiredViewAsType(source, R.id.tv_farenheit_input_field, "field 'tvFarenheitInputField'", TextView.class);
    target.rlClHolder = Utils.findRequiredViewAsType(source, R.id.rl_cl_holder, "field 'rlClHolder'", RelativeLayout.class);
    target.rlFhHolder = Utils.findRequiredViewAsType(source, R.id.rl_fh_holder, "field 'rlFhHolder'", RelativeLayout.class);
    target.passCodeView = Utils.findRequiredViewAsType(source, R.id.pass_code_view, "field 'passCodeView'", PassCodeView.class);
    target.tvControlPlusMinus = Utils.findRequiredViewAsType(source, R.id.tv_control_plus_minus, "field 'tvControlPlusMinus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields makes a second call hit the null check and throw
    // instead of silently clearing again.
    CelsiusFarenheit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCelsiusSymbol = null;
    target.tvFarenheitSymbol = null;
    target.tvCelsiusInputField = null;
    target.tvFarenheitInputField = null;
    target.rlClHolder = null;
    target.rlFhHolder = null;
    target.passCodeView = null;
    target.tvControlPlusMinus = null;
  }
}

/*
 * Binds the views of an inflated layout into the fields of a CelsiusOmegaFarenheit instance by
 * resource id, and later releases them. The constructor must run on the UI thread after the layout
 * exists, because every lookup needs the view hierarchy. unbind detaches the views once; after
 * that the binding is spent.
 */
package com.bradavex.starcool.fragments.toolkit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.starcool.R;
import com.bradavex.starcool.customview.PassCodeView;

public class CelsiusOmegaFarenheit_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks a binding that was already
   * cleared.
   */
  private CelsiusOmegaFarenheit target;

  @UiThread
  public CelsiusOmegaFarenheit_ViewBinding(CelsiusOmegaFarenheit target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing id
    // or a wrong type throws, naming the quoted field in the message, so layout mismatches fail at
    // bind time instead of surfacing later as nulls.
    target.tvCelsiusSymbol = Utils.findRequiredViewAsType(source, R.id.tv_celisius_symbol, "field 'tvCelsiusSymbol'", TextView.class);
    target.tvFarenheitSymbol = Utils.findRequiredViewAsType(source, R.id.tv_farenheitsymbol, "field 'tvFarenheitSymbol'", TextView.class);
    target.tvCelsiusInputField = Utils.findRequiredViewAsType(source, R.id.tv_celsius_input_field, "field 'tvCelsiusInputField'", TextView.class);
    target.tvFarenheitInputField = Utils.findRequiredViewAsType(source, R.id.tv_farenheit_input_field, "field 'tvFarenheitInputField'", TextView.class);
    target.tvResistanceInputField = Utils.findRequiredViewAsType(source, R.id.tv_resistance_field, "field 'tvResistanceInputField'", TextView.class);
    target.rlClHolder = Utils.findRequiredViewAsType(source, R.id.rl_cl_holder, "field 'rlClHolder'", RelativeLayout.class);
    target.rlFhHolder = Utils.findRequiredViewAsType(source, R.id.rl_fh_holder, "field 'rlFhHolder'", RelativeLayout.class);
    target.lLResistanceHolder = Utils.findRequiredViewAsType(source, R.id.ll_resistant_holder, "field 'lLResistanceHolder'", LinearLayout.class);
    target.lLResistanceHolderTv = Utils.findRequiredViewAsType(source, R.id.ll_resistant_holder_tv, "field 'lLResistanceHolderTv'", LinearLayout.class);
    target.passCodeView = Utils.findRequiredViewAsType(source, R.id.pass_code_view, "field 'passCodeView'", PassCodeView.class);
    target.tvControlPlusMinus = Utils.findRequiredViewAsType(source, R.id.tv_control_plus_minus, "field 'tvControlPlusMinus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the views are released, so a repeated call fails on the guard
    // below instead of nulling twice.
    CelsiusOmegaFarenheit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding on to its old view hierarchy once
    // the views are gone.
    target.tvCelsiusSymbol = null;
    target.tvFarenheitSymbol = null;
    target.tvCelsiusInputField = null;
    target.tvFarenheitInputField = null;
    target.tvResistanceInputField = null;
    target.rlClHolder = null;
    target.rlFhHolder = null;
    target.lLResistanceHolder = null;
    target.lLResistanceHolderTv = null;
    target.passCodeView = null;
    target.tvControlPlusMinus = null;
  }
}

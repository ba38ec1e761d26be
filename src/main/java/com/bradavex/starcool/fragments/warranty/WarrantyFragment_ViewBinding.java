/*
 * Binds the warranty fragment's four views from its layout into its fields and wires the check
 * button to onCheckWarrantyClick through a debounced click listener. unbind reverses this by
 * nulling the fields and removing the listener, and it can run only once per binding.
 */
package com.bradavex.starcool.fragments.warranty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.core.componentkit.ui.views.CompButton;
import com.bradavex.starcool.R;
import com.bradavex.starcool.customview.BottomView;
import com.bradavex.starcool.customview.MciEditIconView;

public class WarrantyFragment_ViewBinding implements Unbinder {
  private WarrantyFragment target;

  private View btnCheckWarrantyView;

  @UiThread
  public WarrantyFragment_ViewBinding(final WarrantyFragment target, View source) {
    this.target = target;

    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", MciEditIconView.class);
    target.itemListView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemListView'", MciEditIconView.class);
    // The button is looked up as a plain View first so it can be kept for removing the listener,
    // then cast to CompButton for the field.
    View view = Utils.findRequiredView(source, R.id.btn_check_warranty, "field 'btnCheckWarranty' and method 'onCheckWarrantyClick'");
    target.btnCheckWarranty = Utils.castView(view, R.id.btn_check_warranty, "field 'btnCheckWarranty'", CompButton.class);
    btnCheckWarrantyView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckWarrantyClick(p0);
      }
    });
    target.bottom_view = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottom_view'", BottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarrantyFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanView = null;
    target.itemListView = null;
    target.btnCheckWarranty = null;
    target.bottom_view = null;

    // btnCheckWarrantyView is kept separately so the listener can still be detached after the
    // target's fields are nulled.
    btnCheckWarrantyView.setOnClickListener(null);
    btnCheckWarrantyView = null;
  }
}

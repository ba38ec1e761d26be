/*
 * Connects two required BottomView views to WarrantyCheckFragment fields: warranty_bottom_view to
 * warrantyBottomView, and bottom_view to progressBottomView. Binding fails if either view is
 * missing or is another type.
 */
package com.bradavex.starcool.fragments.warranty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.starcool.R;
import com.bradavex.starcool.customview.BottomView;

public class WarrantyCheckFragment_ViewBinding implements Unbinder {
  private WarrantyCheckFragment target;

  @UiThread
  public WarrantyCheckFragment_ViewBinding(WarrantyCheckFragment target, View source) {
    this.target = target;

    target.warrantyBottomView = Utils.findRequiredViewAsType(source, R.id.warranty_bottom_view, "field 'warrantyBottomView'", BottomView.class);
    target.progressBottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'progressBottomView'", BottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarrantyCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.warrantyBottomView = null;
    target.progressBottomView = null;
  }
}

/*
 * Connects the warranty_bottom_view view in a layout to the warrantyBottomView field of a
 * WarrantyCheckFragmentCopy. The constructor requires that view to exist as a BottomView. unbind
 * sets the field to null and drops the target, and a second unbind throws IllegalStateException.
 */
package com.bradavex.starcool.fragments.warranty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.starcool.R;
import com.bradavex.starcool.customview.BottomView;

public class WarrantyCheckFragmentCopy_ViewBinding implements Unbinder {
  private WarrantyCheckFragmentCopy target;

  @UiThread
  public WarrantyCheckFragmentCopy_ViewBinding(WarrantyCheckFragmentCopy target, View source) {
    this.target = target;

    target.warrantyBottomView = Utils.findRequiredViewAsType(source, R.id.warranty_bottom_view, "field 'warrantyBottomView'", BottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarrantyCheckFragmentCopy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warrantyBottomView = null;
  }
}

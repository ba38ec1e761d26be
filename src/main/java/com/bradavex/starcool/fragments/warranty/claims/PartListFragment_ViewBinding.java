/*
 * Puts the view with id bottom_view into PartListFragment's bottomView at construction and sets it
 * back to null on unbind; the target reference is cleared first, so this binding can be unbound
 * only once.
 */
package com.bradavex.starcool.fragments.warranty.claims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.starcool.R;
import com.bradavex.starcool.customview.BottomView;

/**
 * Binds the progress view of PartListFragment and clears it on unbind.
 */
public class PartListFragment_ViewBinding implements Unbinder {
  private PartListFragment target;

  @UiThread
  public PartListFragment_ViewBinding(PartListFragment target, View source) {
    this.target = target;

    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", BottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartListFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomView = null;
  }
}

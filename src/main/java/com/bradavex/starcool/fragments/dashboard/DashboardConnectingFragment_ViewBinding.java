/*
 * The constructor finds the required view in the inflated layout and writes it straight into the
 * fragment's field, so that field must be reachable from this package. unbind drops the back
 * reference first and then the view. Each binding can be unbound once; a second call throws
 * IllegalStateException.
 */
package com.bradavex.starcool.fragments.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.starcool.R;

/**
 * Binds the connecting animation of DashboardConnectingFragment and clears it on unbind.
 */
public class DashboardConnectingFragment_ViewBinding implements Unbinder {
  private DashboardConnectingFragment target;

  @UiThread
  public DashboardConnectingFragment_ViewBinding(DashboardConnectingFragment target, View source) {
    this.target = target;

    // Throws if R.id.animationImage is missing from source or is not an ImageView; the quoted text
    // names the field in that error.
    target.animationImage = Utils.findRequiredViewAsType(source, R.id.animationImage, "field 'animationImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardConnectingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationImage = null;
  }
}

/*
 * The constructor looks up the expandable list in the inflated layout and stores it directly on
 * the fragment. unbind clears the target before the field, so the fragment keeps no view after
 * teardown. Any repeated unbind fails fast.
 */
package com.bradavex.starcool.fragments.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.starcool.R;
import com.core.componentkit.ui.views.ExpandableRecyclerView;

/**
 * Binds the history list of DashboardFragment and clears it on unbind.
 */
public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  @UiThread
  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    // The view id ends in _view while the field name does not. The quoted field name is what the
    // error reports if the view is missing or of another type.
    target.rv_dashboard_his_expan = Utils.findRequiredViewAsType(source, R.id.rv_dashboard_his_expan_view, "field 'rv_dashboard_his_expan'", ExpandableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_dashboard_his_expan = null;
  }
}

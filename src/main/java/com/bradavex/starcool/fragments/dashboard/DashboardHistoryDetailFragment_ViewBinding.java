/*
 * Finds the view with id rv_dashboard_his_detail_view in the source view and assigns it to the
 * fragment's recycler field; findRequiredViewAsType fails if that view is missing or has another
 * type. unbind clears the field and the target, and a second unbind throws IllegalStateException.
 */
package com.bradavex.starcool.fragments.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.core.componentkit.ui.views.ExpandableRecyclerView;
import com.bradavex.starcool.R;

public class DashboardHistoryDetailFragment_ViewBinding implements Unbinder {
  private DashboardHistoryDetailFragment target;

  @UiThread
  public DashboardHistoryDetailFragment_ViewBinding(DashboardHistoryDetailFragment target,
      View source) {
    this.target = target;

    target.rvDashboardHistoryDetailView = Utils.findRequiredViewAsType(source, R.id.rv_dashboard_his_detail_view, "field 'rvDashboardHistoryDetailView'", ExpandableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardHistoryDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDashboardHistoryDetailView = null;
  }
}

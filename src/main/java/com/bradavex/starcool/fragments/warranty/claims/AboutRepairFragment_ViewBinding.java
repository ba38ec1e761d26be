/*
 * Binds three views of an AboutRepairFragment from a root view when constructed and clears them on
 * unbind, following ButterKnife's Unbinder contract, so it must be built after the fragment's
 * layout exists and unbound before that layout is dropped.
 */
package com.bradavex.starcool.fragments.warranty.claims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.starcool.R;
import com.bradavex.starcool.customview.BottomView;
import com.bradavex.starcool.customview.MciEditIconTickView;

public class AboutRepairFragment_ViewBinding implements Unbinder {
  private AboutRepairFragment target;

  @UiThread
  public AboutRepairFragment_ViewBinding(AboutRepairFragment target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field if the id is absent from the layout
    // or the view has another type, so a layout change shows up here rather than as a later null.
    target.bottom_view = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottom_view'", BottomView.class);
    target.frame_datalog = Utils.findRequiredViewAsType(source, R.id.frame_datalog, "field 'frame_datalog'", FrameLayout.class);
    target.add_datalog = Utils.findRequiredViewAsType(source, R.id.add_datalog, "field 'add_datalog'", MciEditIconTickView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutRepairFragment target = this.target;
    // Nulling target on the first call makes any second unbind throw; copying it to a local first
    // still lets the fields below be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_view = null;
    target.frame_datalog = null;
    target.add_datalog = null;
  }
}

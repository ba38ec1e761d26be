/*
 * Binds SoftwareUpdateFragment's three view fields to the views with matching ids in the source
 * view, and sets them back to null on unbind. The instance keeps the fragment reference so that
 * unbind can find it, and clears that reference so a second unbind fails.
 */
package com.bradavex.starcool.fragments.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.core.componentkit.ui.views.CompButton;
import com.bradavex.starcool.R;
import com.bradavex.starcool.customview.BottomView;

public class SoftwareUpdateFragment_ViewBinding implements Unbinder {
  private SoftwareUpdateFragment target;

  @UiThread
  public SoftwareUpdateFragment_ViewBinding(SoftwareUpdateFragment target, View source) {
    this.target = target;

    // If a view is missing or has the wrong type, the lookup fails with an exception whose message
    // uses the given field description.
    target.startButton = Utils.findRequiredViewAsType(source, R.id.ok, "field 'startButton'", CompButton.class);
    target.stayConnected = Utils.findRequiredViewAsType(source, R.id.text_stay_connected, "field 'stayConnected'", TextView.class);
    target.progressBottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'progressBottomView'", BottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftwareUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call hits the "already cleared"
    // check above.
    this.target = null;

    target.startButton = null;
    target.stayConnected = null;
    target.progressBottomView = null;
  }
}

/*
 * Looks up the activity's close-camera and flash image views and stores them into its fields, then
 * nulls those fields on unbind; each instance binds one activity once.
 */
package com.bradavex.starcool.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.starcool.R;

public final class AppCameraActivity_ViewBinding implements Unbinder {
  private AppCameraActivity target;

  @UiThread
  public AppCameraActivity_ViewBinding(AppCameraActivity target) {
    // Without an explicit root view, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppCameraActivity_ViewBinding(AppCameraActivity target, View source) {
    this.target = target;

    target.closeCam = Utils.findRequiredViewAsType(source, R.id.close_cam, "field 'closeCam'", ImageView.class);
    target.flashBtn = Utils.findRequiredViewAsType(source, R.id.flash_btn, "field 'flashBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppCameraActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeCam = null;
    target.flashBtn = null;
  }
}

/*
 * The constructor looks up six views in the fragment's layout and assigns them directly to its
 * fields, so those fields must be reachable from this package. unbind clears its own target first
 * and then nulls the same six fields. A binding unbinds once; a repeat throws
 * IllegalStateException.
 */
package com.bradavex.starcool.fragments.warranty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.starcool.R;
import com.bradavex.starcool.customview.BottomView;

/**
 * Binds the part's views of WarrantyItemDetailFragment and clears them on unbind.
 */
public class WarrantyItemDetailFragment_ViewBinding implements Unbinder {
  private WarrantyItemDetailFragment target;

  @UiThread
  public WarrantyItemDetailFragment_ViewBinding(WarrantyItemDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all six with the listed types.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // Some ids differ from their fields: wa_id fills waId, wa_desc fills waDesc, and
    // pb_alarm_details fills mProgressBar.
    target.waId = Utils.findRequiredViewAsType(source, R.id.wa_id, "field 'waId'", TextView.class);
    target.waDesc = Utils.findRequiredViewAsType(source, R.id.wa_desc, "field 'waDesc'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", Button.class);
    target.bottom_view = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottom_view'", BottomView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_alarm_details, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarrantyItemDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any second unbind is stopped by the check above.
    this.target = null;

    target.image = null;
    target.waId = null;
    target.waDesc = null;
    target.select = null;
    target.bottom_view = null;
    target.mProgressBar = null;
  }
}

/*
 * Fills ten view fields of the barcode screen by id from a root view and nulls them again on
 * unbind. Every lookup is required, so the layout must contain each id with a matching view type
 * or binding throws at construction.
 */
package com.bradavex.starcool.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.core.componentkit.ui.views.CompButton;
import com.bradavex.starcool.R;

public class BarcodeDisplayActivity_ViewBinding implements Unbinder {
  private BarcodeDisplayActivity target;

  @UiThread
  public BarcodeDisplayActivity_ViewBinding(BarcodeDisplayActivity target) {
    // The one-argument form searches the whole window, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarcodeDisplayActivity_ViewBinding(BarcodeDisplayActivity target, View source) {
    // Stored so unbind knows which activity to clear; null later marks the binding as released.
    this.target = target;

    // The quoted string names the field in the error raised when the id is absent or the view has
    // another type.
    target.ocrImage = Utils.findRequiredViewAsType(source, R.id.ocr_image, "field 'ocrImage'", ImageView.class);
    target.errorClose = Utils.findRequiredViewAsType(source, R.id.error_close, "field 'errorClose'", ImageView.class);
    target.errorLabel = Utils.findRequiredViewAsType(source, R.id.error_label, "field 'errorLabel'", TextView.class);
    target.errorRetry = Utils.findRequiredViewAsType(source, R.id.error_retry, "field 'errorRetry'", TextView.class);
    target.btnCheckWarranty = Utils.findRequiredViewAsType(source, R.id.btn_check_warranty, "field 'btnCheckWarranty'", CompButton.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.barcodeEdit = Utils.findRequiredViewAsType(source, R.id.barcode_edit, "field 'barcodeEdit'", EditText.class);
    target.btnRetake = Utils.findRequiredViewAsType(source, R.id.btn_retake, "field 'btnRetake'", CompButton.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", CompButton.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarcodeDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call throws instead of clearing twice.
    this.target = null;

    target.ocrImage = null;
    target.errorClose = null;
    target.errorLabel = null;
    target.errorRetry = null;
    target.btnCheckWarranty = null;
    target.errorLayout = null;
    target.barcodeEdit = null;
    target.btnRetake = null;
    target.btnOk = null;
    target.ibClose = null;
  }
}

/*
 * Fills OcrReaderActivity's 22 bound view fields from a source view and clears them again on
 * unbind. The one-argument constructor searches the whole activity window through its decor view,
 * and each lookup fails if its id is missing or the view has another type, so the layout must hold
 * all of them. ocrImageView and the button row are not set here; the activity looks them up itself
 * after binding. A second unbind throws, since the first one clears the stored target.
 */
package com.bradavex.starcool.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.core.componentkit.ui.views.CompButton;
import com.bradavex.starcool.R;

public class OcrReaderActivity_ViewBinding implements Unbinder {
  private OcrReaderActivity target;

  @UiThread
  public OcrReaderActivity_ViewBinding(OcrReaderActivity target) {
    // Uses the window's decor view as root, so the ids may sit anywhere in the content view set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OcrReaderActivity_ViewBinding(OcrReaderActivity target, View source) {
    this.target = target;

    target.errorClose = Utils.findRequiredViewAsType(source, R.id.error_close, "field 'errorClose'", ImageView.class);
    target.errorLabel = Utils.findRequiredViewAsType(source, R.id.error_label, "field 'errorLabel'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.errorRetry = Utils.findRequiredViewAsType(source, R.id.error_retry, "field 'errorRetry'", TextView.class);
    target.btnCheckWarranty = Utils.findRequiredViewAsType(source, R.id.btn_check_warranty, "field 'btnCheckWarranty'", CompButton.class);
    // ocr_image is also looked up again by the activity into ocrImageView, so both fields refer to
    // the same view.
    target.ocrImage = Utils.findRequiredViewAsType(source, R.id.ocr_image, "field 'ocrImage'", ImageView.class);
    // The eleven boxes are bound one by one; the activity joins their text in this same order, 11
    // through 14 then 21 through 27, to build the code.
    target.box11 = Utils.findRequiredViewAsType(source, R.id.box11, "field 'box11'", EditText.class);
    target.box12 = Utils.findRequiredViewAsType(source, R.id.box12, "field 'box12'", EditText.class);
    target.box13 = Utils.findRequiredViewAsType(source, R.id.box13, "field 'box13'", EditText.class);
    target.box14 = Utils.findRequiredViewAsType(source, R.id.box14, "field 'box14'", EditText.class);
    target.box21 = Utils.findRequiredViewAsType(source, R.id.box21, "field 'box21'", EditText.class);
    target.box22 = Utils.findRequiredViewAsType(source, R.id.box22, "field 'box22'", EditText.class);
    target.box23 = Utils.findRequiredViewAsType(source, R.id.box23, "field 'box23'", EditText.class);
    target.box24 = Utils.findRequiredViewAsType(source, R.id.box24, "field 'box24'", EditText.class);
    target.box25 = Utils.findRequiredViewAsType(source, R.id.box25, "field 'box25'", EditText.class);
    target.box26 = Utils.findRequiredViewAsType(source, R.id.box26, "field 'box26'", EditText.class);
    target.box27 = Utils.findRequiredViewAsType(source, R.id.box27, "field 'box27'", EditText.class);
    target.btnRetake = Utils.findRequiredViewAsType(source, R.id.btn_retake, "field 'btnRetake'", CompButton.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", CompButton.class);
    target.progressBar6 = Utils.findRequiredViewAsType(source, R.id.progressBar6, "field 'progressBar6'", ProgressBar.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.mIbClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'mIbClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OcrReaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later call fail the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.errorClose = null;
    target.errorLabel = null;
    target.errorLayout = null;
    target.errorRetry = null;
    target.btnCheckWarranty = null;
    target.ocrImage = null;
    target.box11 = null;
    target.box12 = null;
    target.box13 = null;
    target.box14 = null;
    target.box21 = null;
    target.box22 = null;
    target.box23 = null;
    target.box24 = null;
    target.box25 = null;
    target.box26 = null;
    target.box27 = null;
    target.btnRetake = null;
    target.btnOk = null;
    target.progressBar6 = null;
    target.root = null;
    // After this the activity's bound fields are null, so any listener or callback that still
    // touches them afterwards would hit null fields.
    target.mIbClose = null;
  }
}

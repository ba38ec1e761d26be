/*
 * Looks up five views by id in a source view, stores them in an InAppBrowserActivity's fields, and
 * clears those fields again in unbind. Each lookup fails at construction if its id is absent or
 * the view is of another type, so the activity's layout must contain all five. unbind works once;
 * a second call throws because the stored target is already null.
 */
package com.bradavex.starcool.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.starcool.R;

public class InAppBrowserActivity_ViewBinding implements Unbinder {
  private InAppBrowserActivity target;

  @UiThread
  public InAppBrowserActivity_ViewBinding(InAppBrowserActivity target) {
    // The decor view is the root of the activity window, so the ids are searched across the whole
    // content view that was set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InAppBrowserActivity_ViewBinding(InAppBrowserActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar4, "field 'progressBar'", ProgressBar.class);
    target.mBtDownloadVideo = Utils.findRequiredViewAsType(source, R.id.ib_download_video, "field 'mBtDownloadVideo'", ImageButton.class);
    target.mVwGuide = Utils.findRequiredViewAsType(source, R.id.vw_guide, "field 'mVwGuide'", VideoView.class);
    target.mRlVideoviewHolder = Utils.findRequiredViewAsType(source, R.id.rl_video_view_holder, "field 'mRlVideoviewHolder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InAppBrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes a repeat call hit the check
    // above.
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.mBtDownloadVideo = null;
    target.mVwGuide = null;
    target.mRlVideoviewHolder = null;
  }
}

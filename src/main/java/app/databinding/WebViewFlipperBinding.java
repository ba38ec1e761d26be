/*
 * Binds a ViewFlipper layout that must contain a context bar, a progress bar and a web view. bind
 * casts the root first, then finds the three children in order and stops at the first absent one
 * with a NullPointerException naming it. The flipper field and getRoot return the same root
 * object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;

public final class WebViewFlipperBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  /**
   * Same object as rootView, taken from the cast of the root in bind rather than from a child
   * lookup.
   */
  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final ContextBarView contextBar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webView;

  private WebViewFlipperBinding(@NonNull ViewFlipper rootView, @NonNull ViewFlipper flipper,
      @NonNull ContextBarView contextBar, @NonNull ProgressBar progress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.contextBar = contextBar;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewFlipperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ViewFlipper throws
      // ClassCastException even when every child exists.
      ViewFlipper flipper = (ViewFlipper) rootView;

      // The same context_bar id is looked up by ContextBarBinding2; each binding searches only
      // below its own root.
      id = R.id.context_bar;
      ContextBarView contextBar = (ContextBarView) ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The WebView is found and cast here but not configured; any settings must be applied by the
      // caller after bind returns.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewFlipperBinding((ViewFlipper) rootView, flipper, contextBar, progress,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WebViewFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is required only when attachToParent is true, because only then is addView called on
    // it.
    View root = inflater.inflate(R.layout.web_view_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

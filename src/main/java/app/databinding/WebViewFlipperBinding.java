package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewbinding.b_2;
import app.viewbinding.c_2;

import com.bradavex.starcool.ResourceIds;
import com.bradavex.starcool.views.ContextBarView;

/**
 * Binds the web view flipper layout. flipper and the private root are the same ViewFlipper
 * instance.
 */
public final class WebViewFlipperBinding implements b_2 {
  @NonNull
  private final ViewFlipper rootView;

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
  public ViewFlipper a() {
    return rootView;
  }

  @NonNull
  public static WebViewFlipperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookups. A root that is not a ViewFlipper fails with
      // ClassCastException, never with the missing-view error.
      ViewFlipper flipper = (ViewFlipper) rootView;

      // Lookups run context bar, then progress, then web view. The first one missing is the one
      // reported.
      id = ResourceIds.Id.contextBar;
      ContextBarView contextBar = (ContextBarView) c_2.a(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.webProgress;
      ProgressBar progress = (ProgressBar) c_2.a(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.Id.webView;
      WebView webView = (WebView) c_2.a(rootView, id);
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
    View root = inflater.inflate(ResourceIds.Layout.webViewFlipper, parent, false);
    // Adding happens after inflating with attach false, so the parent's layout parameters are
    // already set on root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

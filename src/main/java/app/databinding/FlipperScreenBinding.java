/*
 * Binds a layout whose root is a ViewFlipper to typed fields for its message text, context bar,
 * status views, progress bar, video view and web view. inflate builds the tree and passes its root
 * to bind. bind checks each required child in turn and throws a NullPointerException naming the
 * first missing id. The root is exposed twice, through getRoot and as contentFlipper, and both
 * refer to one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;

/** View binding for flipper_screen.xml layout. */
public final class FlipperScreenBinding implements ViewBinding {
  /**
   * This holds the same ViewFlipper instance as contentFlipper, because bind passes the root view
   * for both parameters.
   */
  @NonNull
  private final ViewFlipper rootFlipper;

  @NonNull
  public final TextView messageText;

  /**
   * This is not looked up by id: bind assigns the root view itself, so it is present whenever
   * binding succeeds.
   */
  @NonNull
  public final ViewFlipper contentFlipper;

  @NonNull
  public final ContextBarView contextBar;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references; which views those
   * are is set in the layout, not here.
   */
  @NonNull
  public final Group statusGroup;

  @NonNull
  public final View statusBackground;

  @NonNull
  public final ProgressBar statusProgress;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View statusOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final WebView webView;

  private FlipperScreenBinding(@NonNull final ViewFlipper rootFlipper,
      @NonNull final TextView messageText, @NonNull final ViewFlipper contentFlipper,
      @NonNull final ContextBarView contextBar, @NonNull final Group statusGroup,
      @NonNull final View statusBackground, @NonNull final ProgressBar statusProgress,
      @NonNull final TextView statusText, @NonNull final View statusOverlay,
      @NonNull final ProgressBar progressBar, @NonNull final VideoView videoView,
      @NonNull final WebView webView) {
    this.rootFlipper = rootFlipper;
    this.messageText = messageText;
    this.contentFlipper = contentFlipper;
    this.contextBar = contextBar;
    this.statusGroup = statusGroup;
    this.statusBackground = statusBackground;
    this.statusProgress = statusProgress;
    this.statusText = statusText;
    this.statusOverlay = statusOverlay;
    this.progressBar = progressBar;
    this.videoView = videoView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootFlipper;
  }

  @NonNull
  public static FlipperScreenBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the flipper root that bind casts; the
    // parent only contributes layout params.
    final View root = inflater.inflate(R.layout.flipper_screen, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperScreenBinding bind(@NonNull final View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.message_text;
      final TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast comes after the message_text check but before the other lookups. A missing
      // message_text is reported even if the root type is wrong. If message_text is present and
      // the root is not a ViewFlipper, ClassCastException is thrown before any later view is
      // checked.
      final ViewFlipper contentFlipper = (ViewFlipper) rootView;

      id = R.id.context_bar;
      final ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      id = R.id.status_group;
      final Group statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.status_background;
      final View statusBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBackground == null) {
        break missingId;
      }

      id = R.id.status_progress;
      final ProgressBar statusProgress = ViewBindings.findChildViewById(rootView, id);
      if (statusProgress == null) {
        break missingId;
      }

      id = R.id.status_text;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_overlay;
      final View statusOverlay = ViewBindings.findChildViewById(rootView, id);
      if (statusOverlay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.video_view;
      final VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.web_view;
      final WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // contentFlipper fills both the first (root) argument and the contentFlipper argument.
      return new FlipperScreenBinding(contentFlipper, messageText, contentFlipper, contextBar,
          statusGroup, statusBackground, statusProgress, statusText, statusOverlay, progressBar,
          videoView, webView);
    }
    // For example, with message_text and context_bar present and status_group absent, the message
    // names status_group and the remaining ids are never looked up.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

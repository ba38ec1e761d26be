/*
 * Binds a player layout with a FrameLayout root that holds a thumbnail image, a progress bar, a
 * container frame and a VimeoPlayerView. bind looks up the four children in that order and builds
 * the binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * absent id. inflate goes through the same bind, so a layout edit that drops or renames any of
 * these ids fails at bind time rather than on later use of a field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ct7ct7ct7.androidvimeoplayer.view.VimeoPlayerView;
import com.bradavex.starcool.R;

public final class VimeoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ProgressBar progress;

  /**
   * A child frame found by vimeo_container, distinct from the root frame that getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final VimeoPlayerView player;

  private VimeoPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView thumbnail,
      @NonNull ProgressBar progress, @NonNull FrameLayout container,
      @NonNull VimeoPlayerView player) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.progress = progress;
    this.container = container;
    this.player = player;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VimeoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.thumbnail;
      // The thumbnail is looked up first, so if it and later views are all missing the message
      // names thumbnail.
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.vimeo_progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.vimeo_container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vimeo_player;
      // The view under vimeo_player must be a VimeoPlayerView or a subclass, or this cast throws
      // ClassCastException.
      VimeoPlayerView player = (VimeoPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found; a root that is not a
      // FrameLayout throws ClassCastException here.
      return new VimeoPlayerBinding((FrameLayout) rootView, thumbnail, progress, container, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VimeoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller is responsible for adding the returned root
    // to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VimeoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vimeo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

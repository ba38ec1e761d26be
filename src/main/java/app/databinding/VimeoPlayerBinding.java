package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewbinding.b_2;
import app.viewbinding.c_2;

import com.ct7ct7ct7.androidvimeoplayer.view.VimeoPlayerView;
import com.bradavex.starcool.ResourceIds;

/**
 * Binds the Vimeo player layout. All four child views are required, and the root must be a
 * FrameLayout.
 */
public final class VimeoPlayerBinding implements b_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ProgressBar progress;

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
  public FrameLayout a() {
    return rootView;
  }

  @NonNull
  public static VimeoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before its check. The thrown message therefore names the first
    // missing view in the order thumbnail, progress, container, player.
    missingId: {
      id = ResourceIds.Id.thumbnail;
      ImageView thumbnail = (ImageView) c_2.a(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ResourceIds.Id.vimeoProgress;
      ProgressBar progress = (ProgressBar) c_2.a(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.Id.vimeoContainer;
      FrameLayout container = (FrameLayout) c_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.Id.vimeoPlayer;
      VimeoPlayerView player = (VimeoPlayerView) c_2.a(rootView, id);
      if (player == null) {
        break missingId;
      }

      return new VimeoPlayerBinding((FrameLayout) rootView, thumbnail, progress, container, player);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not know,
    // and that replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VimeoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VimeoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.Layout.vimeoPlayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

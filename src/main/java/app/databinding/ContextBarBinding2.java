/*
 * Wraps a frame layout whose root also serves as the container and which must hold one context bar
 * child. bind searches for that child before casting the root, so a missing bar is reported by
 * name before a wrong root type is detected. Instances come only from bind, called directly or
 * through inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;

public final class ContextBarBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContextBarView contextBar;

  /**
   * Same object as the root returned by getRoot; the layout has no separate container child.
   */
  @NonNull
  public final FrameLayout container;

  private ContextBarBinding2(@NonNull FrameLayout rootView, @NonNull ContextBarView contextBar,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.contextBar = contextBar;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextBarBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.context_bar;
      ContextBarView contextBar = (ContextBarView) ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      // Cast of the root itself; a root that is not a FrameLayout throws ClassCastException at
      // this point.
      FrameLayout container = (FrameLayout) rootView;

      return new ContextBarBinding2((FrameLayout) rootView, contextBar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContextBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no layout params, so a caller adding
    // the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.context_bar_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

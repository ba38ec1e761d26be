/*
 * Wraps sliding_pane, whose root is a NonSlidingPaneLayout holding a top and a bottom
 * FragmentContainerView. bind requires both containers and throws with the missing id otherwise.
 * It exposes the root twice, through getRoot and as paneLayout. Both inflate methods end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.NonSlidingPaneLayout;

public final class SlidingPaneBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final NonSlidingPaneLayout rootView;

  @androidx.annotation.NonNull
  public final FragmentContainerView bottomContainer;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @androidx.annotation.NonNull
  public final NonSlidingPaneLayout paneLayout;

  @androidx.annotation.NonNull
  public final FragmentContainerView topContainer;

  private SlidingPaneBinding(@androidx.annotation.NonNull NonSlidingPaneLayout rootView,
      @androidx.annotation.NonNull FragmentContainerView bottomContainer,
      @androidx.annotation.NonNull NonSlidingPaneLayout paneLayout,
      @androidx.annotation.NonNull FragmentContainerView topContainer) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.paneLayout = paneLayout;
    this.topContainer = topContainer;
  }

  @Override
  @androidx.annotation.NonNull
  public NonSlidingPaneLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SlidingPaneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SlidingPaneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.sliding_pane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SlidingPaneBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // The top container is checked first, so if both containers are missing the message names
      // top_container.
      id = R.id.top_container;
      FragmentContainerView topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FragmentContainerView bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The pane layout is the root itself, reached by a cast rather than an id lookup. A root of
      // any other type throws ClassCastException here.
      NonSlidingPaneLayout paneLayout = (NonSlidingPaneLayout) rootView;

      // The constructor order is bottom, pane, top. Both containers share a type, so swapping them
      // would compile and fill the wrong fields.
      return new SlidingPaneBinding((NonSlidingPaneLayout) rootView, bottomContainer, paneLayout,
          topContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name of the container id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

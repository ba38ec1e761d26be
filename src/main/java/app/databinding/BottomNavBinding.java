/*
 * Gives typed access to a bottom-navigation layout whose ConstraintLayout root must contain one
 * navigation child. Both inflate overloads inflate the layout without attaching it and pass the
 * root to bind. bind casts the root and searches for the required child. If that child is missing,
 * bind throws a NullPointerException that names its resource, so a binding exists only when the
 * child was found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bradavex.starcool.R;

public final class BottomNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the same root view passed to bind, so it is the very object getRoot returns, not a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BottomNavigationView bottomNav;

  private BottomNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull BottomNavigationView bottomNav) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bottomNav = bottomNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is cast, so a root that is not a ConstraintLayout fails here with
      // ClassCastException before any child is searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      return new BottomNavBinding((ConstraintLayout) rootView, contentLayout, bottomNav);
    }
    // Reached only through the break, so id still holds the lookup that failed; getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

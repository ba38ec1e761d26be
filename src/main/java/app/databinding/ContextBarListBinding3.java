/*
 * Wraps one inflated layout so callers reach its ConstraintLayout root, two buttons, a
 * ContextBarView, a nested ActionSectionBinding and a RecyclerView through final fields instead of
 * repeated id lookups. Both inflate overloads end in bind. bind looks up every required child in a
 * fixed order and builds the binding only when all of them are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;

public final class ContextBarListBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ContextBarView contextBar;

  @NonNull
  public final Button secondaryButton;

  /**
   * Holds the nested binding that bind builds from the view with R.id.t6, not that view itself.
   */
  @NonNull
  public final ActionSectionBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  private ContextBarListBinding3(@NonNull ConstraintLayout rootView,
      @NonNull Button primaryButton, @NonNull ContextBarView contextBar,
      @NonNull Button secondaryButton, @NonNull ActionSectionBinding header,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.contextBar = contextBar;
    this.secondaryButton = secondaryButton;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextBarListBinding3 inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and never attaches, so the returned root stays detached and
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextBarListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params and is never told to attach. addView
    // below does the attaching when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextBarListBinding3 bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Example: if R.id.k0 and R.id.w2 are found but R.id.e4 is not, id still holds R.id.e4 when
    // the break leaves the block, so the exception names e4's resource.
    missingId: {
      id = R.id.k0;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.w2;
      ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      id = R.id.e4;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.t6;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ActionSectionBinding binding_header = ActionSectionBinding.bind(header);

      id = R.id.p8;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException after every child was found.
      return new ContextBarListBinding3((ConstraintLayout) rootView, primaryButton, contextBar,
          secondaryButton, binding_header, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

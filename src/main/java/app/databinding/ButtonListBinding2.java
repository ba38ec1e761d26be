/*
 * Binds the views of one inflated layout to typed fields. inflate creates the view tree from the
 * layout resource and hands its root to bind. bind looks up the four required children by id and
 * builds the binding only when every one of them is found. The root must be a ConstraintLayout. A
 * missing child ends binding with a NullPointerException that names the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

/** View binding for button_list2.xml layout. */
public final class ButtonListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button startButton;

  @NonNull
  public final Button endButton;

  @NonNull
  public final Guideline centerGuideline;

  /**
   * The RecyclerView is found by the platform id android.R.id.list, not by an app id, so the
   * layout must give it that id.
   */
  @NonNull
  public final RecyclerView list;

  private ButtonListBinding2(@NonNull final ConstraintLayout root,
      @NonNull final Button startButton, @NonNull final Button endButton,
      @NonNull final Guideline centerGuideline, @NonNull final RecyclerView list) {
    this.root = root;
    this.startButton = startButton;
    this.endButton = endButton;
    this.centerGuideline = centerGuideline;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonListBinding2 inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated layout root rather than the parent,
    // and bind needs that root; the parent only supplies layout params here.
    final View root = inflater.inflate(R.layout.button_list2, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListBinding2 bind(@NonNull final View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.start_button;
      final Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.end_button;
      final Button endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      final Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = android.R.id.list;
      final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a ConstraintLayout; any other type throws
      // ClassCastException, but only after all four lookups succeed.
      return new ButtonListBinding2((ConstraintLayout) rootView, startButton, endButton,
          centerGuideline, list);
    }
    // This is reached only through a break, so id holds the first missing id in lookup order; for
    // example, if start_button is present and end_button is absent, the message names end_button.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

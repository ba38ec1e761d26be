/*
 * Binds the single required text view of a layout whose root is a ConstraintLayout. inflate builds
 * the tree and delegates to bind, which throws a NullPointerException naming the id when the text
 * view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

/** View binding for constraint_text.xml layout. */
public final class ConstraintTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView text;

  private ConstraintTextBinding(@NonNull final ConstraintLayout root,
      @NonNull final TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintTextBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects;
    // the parent only contributes layout params.
    final View root = inflater.inflate(R.layout.constraint_text, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintTextBinding bind(@NonNull final View rootView) {
    final int id = R.id.text;
    final TextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast runs after the lookup succeeds, so a root that is not a ConstraintLayout throws
    // ClassCastException instead of the missing-view error.
    return new ConstraintTextBinding((ConstraintLayout) rootView, text);
  }
}

/*
 * Wraps a small layout whose FrameLayout root holds two icons and a label, exposing them as typed
 * fields. bind finds the three children by id, throws with the resource name of the first one
 * missing, and casts the root to FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

public final class IconLabelBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Private, so instances only come from bind, after all three children are found.
   */
  private IconLabelBinding3(@NonNull FrameLayout rootView, @NonNull ImageView leftIcon,
      @NonNull TextView labelText, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.labelText = labelText;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconLabelBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconLabelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching happens below by hand and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.icon_label_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconLabelBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed and throws ClassCastException if the root is
      // not a FrameLayout.
      return new IconLabelBinding3((FrameLayout) rootView, leftIcon, labelText, rightIcon);
    }
    // For example, if right_icon is absent, id holds R.id.right_icon and the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps progress_item_2, a ConstraintLayout row with an image, a label and a progress bar. Both
 * inflate methods end in bind, which finds each view by its item_ prefixed id. bind throws, naming
 * the id, when one is absent, so a returned binding has all three views set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

public final class ProgressItemBinding2 implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView image;

  @androidx.annotation.NonNull
  public final TextView label;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  private ProgressItemBinding2(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView image, @androidx.annotation.NonNull TextView label,
      @androidx.annotation.NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
    this.progressBar = progressBar;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ProgressItemBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ProgressItemBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.progress_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProgressItemBinding2 bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run progress bar, then label, then image, the reverse of the constructor order. If
      // several views are missing, the message names item_progress first.
      id = R.id.item_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.item_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The arguments are reordered to match the constructor's image, label, progressBar
      // parameters.
      return new ProgressItemBinding2((ConstraintLayout) rootView, image, label, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

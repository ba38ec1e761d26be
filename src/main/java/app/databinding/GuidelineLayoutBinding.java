/*
 * Wraps the guideline_layout layout, a ConstraintLayout root, and exposes its guideline. bind
 * accepts a layout that lacks the guideline and stores null instead of throwing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

public final class GuidelineLayoutBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with the guideline id, so callers must check it
   * before use.
   */
  @androidx.annotation.Nullable
  public final Guideline guideline;

  private GuidelineLayoutBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.Nullable Guideline guideline) {
    this.rootView = rootView;
    this.guideline = guideline;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static GuidelineLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static GuidelineLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.guideline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static GuidelineLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
    int id = R.id.guideline;
    // A missing view yields null here and is not treated as an error.
    Guideline guideline = ViewBindings.findChildViewById(rootView, id);

    // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
    return new GuidelineLayoutBinding((ConstraintLayout) rootView, guideline);
  }
}

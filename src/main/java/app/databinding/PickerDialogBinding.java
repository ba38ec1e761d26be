/*
 * Holds typed references to the views of a picker_dialog layout under a ConstraintLayout root: two
 * guidelines, two NumberPickers, a confirm button and an inner ConstraintLayout. inflate creates
 * the tree, and bind resolves the six children in a fixed order, building an instance only when
 * all six exist; otherwise it throws with the id of the first one not found. Callers reach the top
 * view through getRoot, since rootView itself is private.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

public final class PickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final Button confirmButton;

  /**
   * An inner ConstraintLayout looked up by picker_layout, distinct from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final NumberPicker secondPicker;

  private PickerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull NumberPicker picker,
      @NonNull Button confirmButton, @NonNull ConstraintLayout layout,
      @NonNull NumberPicker secondPicker) {
    this.rootView = rootView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.picker = picker;
    this.confirmButton = confirmButton;
    this.layout = layout;
    this.secondPicker = secondPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's own root rather than the parent,
    // and that root is what bind and getRoot see.
    View root = inflater.inflate(R.layout.picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order startGuideline, endGuideline, picker, confirmButton, layout,
      // secondPicker; id is overwritten before each one, so it always names the view being tried.
      id = R.id.picker_start_guideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.picker_end_guideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.picker_first;
      NumberPicker picker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.picker_confirm_button;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.picker_layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The second picker is checked last, so a missing first picker is reported even if this one
      // is missing too.
      id = R.id.picker_second;
      NumberPicker secondPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      // The root is cast, so bind only accepts a ConstraintLayout root; the views found above are
      // passed in the constructor's parameter order.
      return new PickerDialogBinding((ConstraintLayout) rootView, startGuideline, endGuideline,
          picker, confirmButton, layout, secondPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

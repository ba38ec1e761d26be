/*
 * Binds the set-point editing layout, whose ConstraintLayout root must hold sixteen child views.
 * These are nine text labels (title, value, unit, min, max, step, caption, hint and note), a
 * number-select editor, a switch, a divider and four nested layouts. bind finds each child by id
 * among the root's descendants, in the same order as the fields. The first absent child ends the
 * search with a NullPointerException naming it, and only a complete set reaches the private
 * constructor. Both inflate overloads finish in bind, so inflated and existing views pass the same
 * checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.bradavex.starcool.R;
import com.bradavex.starcool.views.setPointEditViews.SetPointEditNumberSelectView;

public final class SetPointEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id as a descendant, so it is a separate view from the outer root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Custom number-select view; the cast in bind throws ClassCastException if the view under
   * set_point_edit has another type.
   */
  @NonNull
  public final SetPointEditNumberSelectView setPointEdit;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView minText;

  @NonNull
  public final ConstraintLayout rangeLayout;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView stepText;

  /**
   * Held as a plain View, so no cast is applied when it is found.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout toggleLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final SwitchMaterial enableSwitch;

  @NonNull
  public final LinearLayout extraLayout;

  /**
   * Private so that instances exist only after bind has confirmed all sixteen children are
   * present.
   */
  private SetPointEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView valueText, @NonNull SetPointEditNumberSelectView setPointEdit,
      @NonNull TextView unitText, @NonNull TextView minText,
      @NonNull ConstraintLayout rangeLayout, @NonNull TextView maxText,
      @NonNull TextView stepText, @NonNull View divider,
      @NonNull ConstraintLayout toggleLayout, @NonNull TextView captionText,
      @NonNull TextView hintText, @NonNull TextView noteText,
      @NonNull SwitchMaterial enableSwitch, @NonNull LinearLayout extraLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.valueText = valueText;
    this.setPointEdit = setPointEdit;
    this.unitText = unitText;
    this.minText = minText;
    this.rangeLayout = rangeLayout;
    this.maxText = maxText;
    this.stepText = stepText;
    this.divider = divider;
    this.toggleLayout = toggleLayout;
    this.captionText = captionText;
    this.hintText = hintText;
    this.noteText = noteText;
    this.enableSwitch = enableSwitch;
    this.extraLayout = extraLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPointEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order and the first null ends them, so if content_layout and
      // title_text are both absent the message names content_layout.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.set_point_edit;
      // Casting null yields null, so a missing view passes through the cast and is caught by the
      // check below instead of failing here.
      SetPointEditNumberSelectView setPointEdit = (SetPointEditNumberSelectView) ViewBindings.findChildViewById(rootView, id);
      if (setPointEdit == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.min_text;
      TextView minText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.range_layout;
      ConstraintLayout rangeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rangeLayout == null) {
        break missingId;
      }

      id = R.id.max_text;
      TextView maxText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = R.id.step_text;
      TextView stepText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toggle_layout;
      ConstraintLayout toggleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toggleLayout == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.enable_switch;
      // A plain platform Switch under this id would fail this cast, since the field requires the
      // Material SwitchMaterial type.
      SwitchMaterial enableSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      // The only LinearLayout child; the three other layout fields all require ConstraintLayout.
      LinearLayout extraLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails only after every
      // child was found.
      return new SetPointEditBinding((ConstraintLayout) rootView, contentLayout, titleText,
          valueText, setPointEdit, unitText, minText, rangeLayout, maxText, stepText, divider,
          toggleLayout, captionText, hintText, noteText, enableSwitch, extraLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SetPointEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPointEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added below only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.set_point_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

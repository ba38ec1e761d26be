/*
 * Binds the details layout: a header made of a container, an icon and a title; four row
 * containers, each with label, value, unit and note text views; a fifth row with only a label and
 * a value; and a footer text. inflate builds the tree and passes its root to bind. bind resolves
 * all 26 child IDs in order, then builds the binding, or throws a NullPointerException naming the
 * first ID it could not find. The constructor only copies the already checked references into
 * final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

public final class DetailsBinding implements ViewBinding {
  /**
   * Root of the tree, set from rootView in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  /**
   * The container of the first row; its label, value, unit and note are separate fields, looked up
   * from the root rather than from this view.
   */
  @NonNull
  public final ConstraintLayout firstRow;

  @NonNull
  public final TextView firstRowLabel;

  @NonNull
  public final TextView firstRowValue;

  @NonNull
  public final TextView firstRowUnit;

  @NonNull
  public final TextView firstRowNote;

  @NonNull
  public final ConstraintLayout secondRow;

  @NonNull
  public final TextView secondRowLabel;

  @NonNull
  public final TextView secondRowValue;

  @NonNull
  public final TextView secondRowUnit;

  @NonNull
  public final TextView secondRowNote;

  @NonNull
  public final ConstraintLayout thirdRow;

  @NonNull
  public final TextView thirdRowLabel;

  @NonNull
  public final TextView thirdRowValue;

  @NonNull
  public final TextView thirdRowUnit;

  @NonNull
  public final TextView thirdRowNote;

  @NonNull
  public final ConstraintLayout fourthRow;

  @NonNull
  public final TextView fourthRowLabel;

  @NonNull
  public final TextView fourthRowValue;

  @NonNull
  public final TextView fourthRowUnit;

  @NonNull
  public final TextView fourthRowNote;

  /**
   * The fifth row has no container, unit or note field, unlike rows one to four.
   */
  @NonNull
  public final TextView fifthRowLabel;

  @NonNull
  public final TextView fifthRowValue;

  @NonNull
  public final TextView footerText;

  /**
   * The parameter order matches both the field order and the call in bind. Because most of the
   * parameters are TextView, swapping two of them would still compile and would silently show text
   * in the wrong place.
   */
  private DetailsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout headerLayout, @NonNull ImageView headerIcon,
      @NonNull TextView headerTitle, @NonNull ConstraintLayout firstRow,
      @NonNull TextView firstRowLabel, @NonNull TextView firstRowValue,
      @NonNull TextView firstRowUnit, @NonNull TextView firstRowNote,
      @NonNull ConstraintLayout secondRow, @NonNull TextView secondRowLabel,
      @NonNull TextView secondRowValue, @NonNull TextView secondRowUnit,
      @NonNull TextView secondRowNote, @NonNull ConstraintLayout thirdRow,
      @NonNull TextView thirdRowLabel, @NonNull TextView thirdRowValue,
      @NonNull TextView thirdRowUnit, @NonNull TextView thirdRowNote,
      @NonNull ConstraintLayout fourthRow, @NonNull TextView fourthRowLabel,
      @NonNull TextView fourthRowValue, @NonNull TextView fourthRowUnit,
      @NonNull TextView fourthRowNote, @NonNull TextView fifthRowLabel,
      @NonNull TextView fifthRowValue, @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.firstRow = firstRow;
    this.firstRowLabel = firstRowLabel;
    this.firstRowValue = firstRowValue;
    this.firstRowUnit = firstRowUnit;
    this.firstRowNote = firstRowNote;
    this.secondRow = secondRow;
    this.secondRowLabel = secondRowLabel;
    this.secondRowValue = secondRowValue;
    this.secondRowUnit = secondRowUnit;
    this.secondRowNote = secondRowNote;
    this.thirdRow = thirdRow;
    this.thirdRowLabel = thirdRowLabel;
    this.thirdRowValue = thirdRowValue;
    this.thirdRowUnit = thirdRowUnit;
    this.thirdRowNote = thirdRowNote;
    this.fourthRow = fourthRow;
    this.fourthRowLabel = fourthRowLabel;
    this.fourthRowValue = fourthRowValue;
    this.fourthRowUnit = fourthRowUnit;
    this.fourthRowNote = fourthRowNote;
    this.fifthRowLabel = fifthRowLabel;
    this.fifthRowValue = fifthRowValue;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout params come from a parent and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, addView attaches the root and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that failed; with several
    // missing, the first in this order is reported.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Each row child is looked up from rootView, not from its row container, so these lookups do
      // not check that a label actually sits inside its row.
      id = R.id.first_row;
      ConstraintLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.first_row_label;
      TextView firstRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstRowLabel == null) {
        break missingId;
      }

      id = R.id.first_row_value;
      TextView firstRowValue = ViewBindings.findChildViewById(rootView, id);
      if (firstRowValue == null) {
        break missingId;
      }

      id = R.id.first_row_unit;
      TextView firstRowUnit = ViewBindings.findChildViewById(rootView, id);
      if (firstRowUnit == null) {
        break missingId;
      }

      id = R.id.first_row_note;
      TextView firstRowNote = ViewBindings.findChildViewById(rootView, id);
      if (firstRowNote == null) {
        break missingId;
      }

      id = R.id.second_row;
      ConstraintLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.second_row_label;
      TextView secondRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondRowLabel == null) {
        break missingId;
      }

      id = R.id.second_row_value;
      TextView secondRowValue = ViewBindings.findChildViewById(rootView, id);
      if (secondRowValue == null) {
        break missingId;
      }

      id = R.id.second_row_unit;
      TextView secondRowUnit = ViewBindings.findChildViewById(rootView, id);
      if (secondRowUnit == null) {
        break missingId;
      }

      id = R.id.second_row_note;
      TextView secondRowNote = ViewBindings.findChildViewById(rootView, id);
      if (secondRowNote == null) {
        break missingId;
      }

      id = R.id.third_row;
      ConstraintLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.third_row_label;
      TextView thirdRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowLabel == null) {
        break missingId;
      }

      id = R.id.third_row_value;
      TextView thirdRowValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowValue == null) {
        break missingId;
      }

      id = R.id.third_row_unit;
      TextView thirdRowUnit = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowUnit == null) {
        break missingId;
      }

      id = R.id.third_row_note;
      TextView thirdRowNote = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowNote == null) {
        break missingId;
      }

      id = R.id.fourth_row;
      ConstraintLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.fourth_row_label;
      TextView fourthRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowLabel == null) {
        break missingId;
      }

      id = R.id.fourth_row_value;
      TextView fourthRowValue = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowValue == null) {
        break missingId;
      }

      id = R.id.fourth_row_unit;
      TextView fourthRowUnit = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowUnit == null) {
        break missingId;
      }

      id = R.id.fourth_row_note;
      TextView fourthRowNote = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowNote == null) {
        break missingId;
      }

      // The fifth row's label and value follow the fourth row's note without a container lookup of
      // their own.
      id = R.id.fifth_row_label;
      TextView fifthRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthRowLabel == null) {
        break missingId;
      }

      id = R.id.fifth_row_value;
      TextView fifthRowValue = ViewBindings.findChildViewById(rootView, id);
      if (fifthRowValue == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all 26 lookups succeed; a root of another
      // type throws ClassCastException here.
      return new DetailsBinding((ConstraintLayout) rootView, headerLayout, headerIcon, headerTitle,
          firstRow, firstRowLabel, firstRowValue, firstRowUnit, firstRowNote, secondRow,
          secondRowLabel, secondRowValue, secondRowUnit, secondRowNote, thirdRow, thirdRowLabel,
          thirdRowValue, thirdRowUnit, thirdRowNote, fourthRow, fourthRowLabel, fourthRowValue,
          fourthRowUnit, fourthRowNote, fifthRowLabel, fifthRowValue, footerText);
    }
    // Reached only through a break; getResourceName turns the failing numeric ID into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

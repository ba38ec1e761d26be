/*
 * Binds the views of the form_screen layout to typed final fields, including five included
 * sections that are wrapped in their own binding classes. inflate builds the tree from the layout
 * resource, optionally adds it to a parent, and delegates to bind. bind looks up sixteen ids in a
 * fixed order and throws on the first one absent. Three of the sections share the ImageTextBinding
 * type but come from distinct ids, so each gets its own binding instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;
import com.bradavex.starcool.views.FilePickerView;

/**
 * The private constructor means instances come only from bind, directly or through inflate.
 */
public final class FormScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ContextBarView contextBar;

  @NonNull
  public final FilePickerView filePicker;

  /**
   * section1, section4 and section5 share this binding type but wrap different included roots, so
   * they are separate instances.
   */
  @NonNull
  public final ImageTextBinding section1;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final IconLabelBinding section2;

  @NonNull
  public final ProgressBinding section3;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final FilePickerView filePicker2;

  @NonNull
  public final ImageTextBinding section4;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final ImageTextBinding section5;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stores each argument as given. The root has no public field of its own and is reachable only
   * through getRoot.
   */
  private FormScreenBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull RadioGroup radioGroup, @NonNull ContextBarView contextBar,
      @NonNull FilePickerView filePicker, @NonNull ImageTextBinding section1,
      @NonNull EditText editText1, @NonNull IconLabelBinding section2,
      @NonNull ProgressBinding section3, @NonNull Button button, @NonNull EditText editText2,
      @NonNull FilePickerView filePicker2, @NonNull ImageTextBinding section4,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo,
      @NonNull ImageTextBinding section5, @NonNull NestedScrollView scrollView) {
    this.root = root;
    this.titleText = titleText;
    this.radioGroup = radioGroup;
    this.contextBar = contextBar;
    this.filePicker = filePicker;
    this.section1 = section1;
    this.editText1 = editText1;
    this.section2 = section2;
    this.section3 = section3;
    this.button = button;
    this.editText2 = editText2;
    this.filePicker2 = filePicker2;
    this.section4 = section4;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.section5 = section5;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without the inflater attaching the
    // view; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.form_screen, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id, wrapping included sections in their own
   * bindings, or throws NullPointerException naming the first id not found.
   */
  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // The lookup uses form_title_text, so this title's id differs from the detail screen's
      // title_text even though the field name is the same.
      id = R.id.form_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.context_bar;
      ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      id = R.id.file_picker;
      FilePickerView filePicker = ViewBindings.findChildViewById(rootView, id);
      if (filePicker == null) {
        break missingId;
      }

      // The included section's root is found like any other view, then ImageTextBinding.bind wraps
      // it; that binding, not the raw view, is what gets stored.
      id = R.id.image_text_section_one;
      View section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }
      ImageTextBinding binding_section1 = ImageTextBinding.bind(section1);

      id = R.id.edit_text_one;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.icon_label_section;
      View section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }
      // Section ids each map to their own binding type, so an included layout swapped for a
      // different one must change this call too.
      IconLabelBinding binding_section2 = IconLabelBinding.bind(section2);

      id = R.id.progress_section;
      View section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }
      ProgressBinding binding_section3 = ProgressBinding.bind(section3);

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_text_two;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.file_picker_two;
      FilePickerView filePicker2 = ViewBindings.findChildViewById(rootView, id);
      if (filePicker2 == null) {
        break missingId;
      }

      id = R.id.image_text_section_two;
      View section4 = ViewBindings.findChildViewById(rootView, id);
      if (section4 == null) {
        break missingId;
      }
      ImageTextBinding binding_section4 = ImageTextBinding.bind(section4);

      id = R.id.radio_one;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.image_text_section_three;
      View section5 = ViewBindings.findChildViewById(rootView, id);
      if (section5 == null) {
        break missingId;
      }
      ImageTextBinding binding_section5 = ImageTextBinding.bind(section5);

      // Last lookup, so when several ids are missing, an earlier one in this order is the one
      // reported.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast to ConstraintLayout happens only
      // here, after every lookup, so a root of another type fails with ClassCastException at the
      // end.
      return new FormScreenBinding((ConstraintLayout) rootView, titleText, radioGroup, contextBar,
          filePicker, binding_section1, editText1, binding_section2, binding_section3, button,
          editText2, filePicker2, binding_section4, radioOne, radioTwo, binding_section5,
          scrollView);
    }
    // Reached only through a break; getResourceName maps the failed id to its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

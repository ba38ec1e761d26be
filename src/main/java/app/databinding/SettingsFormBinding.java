/*
 * Holds typed references to the settings_form layout: text input fields with their TextInputLayout
 * wrappers, labels and captions, several ConstraintLayout rows and panels, image buttons, a
 * confirm button, an icon, a ContextBarView and a nested binding for a switch row. Inflation goes
 * through inflate, which passes the root to bind. bind resolves every required child and binds the
 * switch row with ActionSectionBinding, and only then calls the private constructor. A missing
 * view stops the process with a NullPointerException naming the first absent ID, so no partly
 * filled instance is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;

public final class SettingsFormBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ContextBarView contextBar;

  @NonNull
  public final Button confirmButton;

  /**
   * Holds the result of ActionSectionBinding.bind on the settings_switch_row view rather than the
   * view itself, so its members come from that binding.
   */
  @NonNull
  public final ActionSectionBinding switchRow;

  /**
   * Each TextInputEditText is looked up separately from its TextInputLayout; both must be present,
   * and bind checks the edit text before its layout.
   */
  @NonNull
  public final TextInputEditText extraInput;

  @NonNull
  public final TextInputLayout extraLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText valueInput;

  @NonNull
  public final TextInputLayout valueLayout;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView caption1View;

  @NonNull
  public final TextView caption2View;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView label1View;

  @NonNull
  public final TextView label2View;

  @NonNull
  public final ConstraintLayout row2Layout;

  @NonNull
  public final ConstraintLayout row3Layout;

  @NonNull
  public final ConstraintLayout row4Layout;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order follows the field groups, not the lookup order in bind. bind must pass each
   * reference in exactly this position, and because many parameters share a type, a swapped
   * argument would still compile.
   */
  private SettingsFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull ImageButton clearButton,
      @NonNull ContextBarView contextBar, @NonNull Button confirmButton,
      @NonNull ActionSectionBinding switchRow, @NonNull TextInputEditText extraInput,
      @NonNull TextInputLayout extraLayout, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText valueInput,
      @NonNull TextInputLayout valueLayout, @NonNull ImageButton actionButton,
      @NonNull TextView caption1View, @NonNull TextView caption2View,
      @NonNull TextView footerView, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView label1View, @NonNull TextView label2View,
      @NonNull ConstraintLayout row2Layout, @NonNull ConstraintLayout row3Layout,
      @NonNull ConstraintLayout row4Layout, @NonNull ImageButton removeButton,
      @NonNull ImageView iconView, @NonNull LinearLayout infoLayout,
      @NonNull ConstraintLayout topPanel, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.clearButton = clearButton;
    this.contextBar = contextBar;
    this.confirmButton = confirmButton;
    this.switchRow = switchRow;
    this.extraInput = extraInput;
    this.extraLayout = extraLayout;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.valueInput = valueInput;
    this.valueLayout = valueLayout;
    this.actionButton = actionButton;
    this.caption1View = caption1View;
    this.caption2View = caption2View;
    this.footerView = footerView;
    this.footerLayout = footerLayout;
    this.label1View = label1View;
    this.label2View = label2View;
    this.row2Layout = row2Layout;
    this.row3Layout = row3Layout;
    this.row4Layout = row4Layout;
    this.removeButton = removeButton;
    this.iconView = iconView;
    this.infoLayout = infoLayout;
    this.topPanel = topPanel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the caller is responsible for adding the returned root to a
   * hierarchy.
   */
  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater create layout parameters for
    // parent. Attaching is done explicitly so that bind gets the layout's own root rather than
    // parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.settings_form, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks 25 views plus the switch row one at a time, in a fixed order starting with
   * settings_confirm_button and ending with settings_footer. The ID reported on failure is the
   * first missing one in this order.
   */
  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // A break from anywhere inside leaves id at the failing ID and skips the nested bind, if not
    // yet reached, and the constructor.
    missingId: {
      id = R.id.settings_confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.settings_clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.settings_top_panel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.settings_bottom_panel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.settings_name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.settings_name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.settings_context_bar;
      // findChildViewById is generic, so a view with this ID that is not a ContextBarView fails
      // with ClassCastException here rather than with the missing-view message; the same holds for
      // every typed lookup.
      ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.settings_info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.settings_label1;
      TextView label1View = ViewBindings.findChildViewById(rootView, id);
      if (label1View == null) {
        break missingId;
      }

      id = R.id.settings_row2;
      ConstraintLayout row2Layout = ViewBindings.findChildViewById(rootView, id);
      if (row2Layout == null) {
        break missingId;
      }

      id = R.id.settings_row3;
      ConstraintLayout row3Layout = ViewBindings.findChildViewById(rootView, id);
      if (row3Layout == null) {
        break missingId;
      }

      id = R.id.settings_label2;
      TextView label2View = ViewBindings.findChildViewById(rootView, id);
      if (label2View == null) {
        break missingId;
      }

      id = R.id.settings_action_button;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.settings_value_input;
      TextInputEditText valueInput = ViewBindings.findChildViewById(rootView, id);
      if (valueInput == null) {
        break missingId;
      }

      id = R.id.settings_value_layout;
      TextInputLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = R.id.settings_switch_row;
      // Fetched as a plain View because it is the root of another layout, which is bound as a
      // whole on the next step instead of being stored directly.
      View switchRow = ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates out of this method directly, bypassing
      // the missing-ID message below, and the lookups after it are not reached.
      ActionSectionBinding binding_switchRow = ActionSectionBinding.bind(switchRow);

      id = R.id.settings_row4;
      ConstraintLayout row4Layout = ViewBindings.findChildViewById(rootView, id);
      if (row4Layout == null) {
        break missingId;
      }

      id = R.id.settings_remove_button;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.settings_caption1;
      TextView caption1View = ViewBindings.findChildViewById(rootView, id);
      if (caption1View == null) {
        break missingId;
      }

      id = R.id.settings_caption2;
      TextView caption2View = ViewBindings.findChildViewById(rootView, id);
      if (caption2View == null) {
        break missingId;
      }

      id = R.id.settings_extra_input;
      TextInputEditText extraInput = ViewBindings.findChildViewById(rootView, id);
      if (extraInput == null) {
        break missingId;
      }

      id = R.id.settings_extra_layout;
      TextInputLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.settings_footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.settings_footer;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the nested switch-row binding is passed
      // where the other arguments are views.
      return new SettingsFormBinding((ConstraintLayout) rootView, bottomPanel, clearButton,
          contextBar, confirmButton, binding_switchRow, extraInput, extraLayout, nameInput,
          nameLayout, valueInput, valueLayout, actionButton, caption1View, caption2View, footerView,
          footerLayout, label1View, label2View, row2Layout, row3Layout, row4Layout, removeButton,
          iconView, infoLayout, topPanel, titleView);
    }
    // Turns the numeric ID into its resource name so the message identifies which settings_form
    // child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

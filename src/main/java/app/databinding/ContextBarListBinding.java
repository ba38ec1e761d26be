/*
 * Binds the fragment_feature_hello_world layout: inflate creates the tree and passes its root to
 * bind, which looks up the children by ID and returns them in one instance. Three lookups are
 * optional: headerPanel, guideline and firstSection are stored as null when the layout lacks them.
 * A missing required view aborts with a NullPointerException naming its ID. The two
 * ProgressItemBinding sections are built by binding the child views that were found.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;

public final class ContextBarListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContextBarView contextBar;

  @NonNull
  public final LinearLayout bottomPanel;

  /**
   * Null when the inflated layout has no R.id.guideline view, so callers must check before use.
   */
  @Nullable
  public final Guideline guideline;

  @Nullable
  public final LinearLayout headerPanel;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView subtitleText;

  @Nullable
  public final ProgressItemBinding firstSection;

  @NonNull
  public final ProgressItemBinding secondSection;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout sidePanel;

  /**
   * Argument order differs from field order, and many parameters share a type (four TextViews, two
   * RecyclerViews, three LinearLayouts). bind must pass them in exactly this order, and the
   * compiler cannot catch a swap.
   */
  private ContextBarListBinding(@NonNull ConstraintLayout rootView, @Nullable LinearLayout headerPanel,
      @NonNull ContextBarView contextBar, @NonNull LinearLayout bottomPanel, @Nullable Guideline guideline,
      @NonNull LinearLayout sidePanel, @NonNull RecyclerView itemList, @NonNull TextView titleText,
      @NonNull RecyclerView secondList, @NonNull TextView subtitleText, @NonNull TextView statusText,
      @Nullable ProgressItemBinding firstSection, @NonNull ProgressItemBinding secondSection,
      @NonNull NestedScrollView scrollContainer, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.headerPanel = headerPanel;
    this.contextBar = contextBar;
    this.bottomPanel = bottomPanel;
    this.guideline = guideline;
    this.sidePanel = sidePanel;
    this.itemList = itemList;
    this.titleText = titleText;
    this.secondList = secondList;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.scrollContainer = scrollContainer;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextBarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextBarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, when given, only supplies layout params, and the addView below
    // does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feature_hello_world, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextBarListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID for the error message.
    int id;
    // id tracks the ID being looked up, so the code after the block can name whichever required
    // view was missing.
    missingId: {
      id = R.id.default_action_buttons;
      // Optional view: no null check follows, so headerPanel may be null and bind carries on.
      LinearLayout headerPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.hello_world_bar;
      ContextBarView contextBar = (ContextBarView) ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      id = R.id.hello_world_button_bar;
      LinearLayout bottomPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      // Also optional; setting id here is harmless because no break follows, and the next lookup
      // reassigns id before any break.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);

      id = R.id.hello_world_button_panel;
      LinearLayout sidePanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sidePanel == null) {
        break missingId;
      }

      id = R.id.hello_world_items;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.hello_world_message;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.state_string;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Looked up without setting id, since this optional child never triggers a break;
      // ProgressItemBinding.bind runs only when the child exists, otherwise firstSection stays
      // null.
      View progressTopItemView = ViewBindings.findChildViewById(rootView, R.id.progress_top_item);
      ProgressItemBinding firstSection = progressTopItemView == null ? null : ProgressItemBinding.bind(progressTopItemView);

      // The bottom item, by contrast, is required: a missing one breaks out before
      // ProgressItemBinding.bind could receive null.
      id = R.id.progress_bottom_item;
      View progressBottomItemView = ViewBindings.findChildViewById(rootView, id);
      if (progressBottomItemView == null) {
        break missingId;
      }
      ProgressItemBinding secondSection = ProgressItemBinding.bind(progressBottomItemView);

      id = R.id.test_feature_scroll_container;
      NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.test_vew_info_link;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ContextBarListBinding((ConstraintLayout) rootView, headerPanel, contextBar,
          bottomPanel, guideline, sidePanel, itemList, titleText, secondList, subtitleText,
          statusText, firstSection, secondSection, scrollContainer, footerText);
    }
    // Example: if message_list is absent, id was last set to R.id.message_list, so the exception
    // text ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

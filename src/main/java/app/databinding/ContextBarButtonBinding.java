/*
 * Binds the default_context_bar_button layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up each child by ID, wraps three of them in
 * ImageTextBinding2 bindings and stores everything in one immutable instance. Every lookup is
 * required, so a layout lacking any of these IDs makes bind throw instead of returning a partial
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;

public final class ContextBarButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageTextBinding2 firstSection;

  @NonNull
  public final ImageTextBinding2 secondSection;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageTextBinding2 thirdSection;

  @NonNull
  public final View divider;

  @NonNull
  public final ContextBarView contextBar;

  /**
   * Parameters are positional and the three ImageTextBinding2 arguments share a type, so swapping
   * them in the call from bind would compile yet wire the wrong sections.
   */
  private ContextBarButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContextBarView contextBar, @NonNull View divider,
      @NonNull ImageTextBinding2 firstSection, @NonNull ImageTextBinding2 secondSection,
      @NonNull Button actionButton, @NonNull ConstraintLayout footerLayout,
      @NonNull ImageTextBinding2 thirdSection) {
    this.rootView = rootView;
    this.contextBar = contextBar;
    this.divider = divider;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
    this.thirdSection = thirdSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextBarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextBarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true, so parent only supplies layout
    // params for the root and the addView below does the attaching; parent must therefore be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.default_context_bar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextBarButtonBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed; for
    // example, a missing divider leaves id at R.id.hello_world_divider and the message names that
    // view.
    missingId: {
      id = R.id.hello_world_bar;
      ContextBarView contextBar = (ContextBarView) ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      id = R.id.hello_world_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_button_item;
      View firstSectionView = ViewBindings.findChildViewById(rootView, id);
      if (firstSectionView == null) {
        break missingId;
      }
      // The child is bound only after its null check, so ImageTextBinding2.bind never receives
      // null.
      ImageTextBinding2 firstSection = ImageTextBinding2.bind(firstSectionView);

      id = R.id.hello_world_button_item;
      View secondSectionView = ViewBindings.findChildViewById(rootView, id);
      if (secondSectionView == null) {
        break missingId;
      }
      ImageTextBinding2 secondSection = ImageTextBinding2.bind(secondSectionView);

      id = R.id.hello_world_button;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.hello_world_footer_placement;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.test_feature_footer;
      View thirdSectionView = ViewBindings.findChildViewById(rootView, id);
      if (thirdSectionView == null) {
        break missingId;
      }
      ImageTextBinding2 thirdSection = ImageTextBinding2.bind(thirdSectionView);

      // The root is cast to ConstraintLayout, so a root of another type fails with
      // ClassCastException, but only after all lookups succeed.
      return new ContextBarButtonBinding((ConstraintLayout) rootView, contextBar, divider,
          firstSection, secondSection, actionButton, footerLayout, thirdSection);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

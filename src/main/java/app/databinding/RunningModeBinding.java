/*
 * Wraps running_mode, a ConstraintLayout screen with four status views, a context bar, a button, a
 * layout, a progress bar, a divider, a recycler view and an included content row. bind finds each
 * of these by id in a fixed order and wraps the included row in its own ProgressRowBinding. It
 * throws, naming the first missing id, so a returned binding has every field set. Both inflate
 * methods end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;
import com.bradavex.starcool.views.RunningModeITIStatusView;

public final class RunningModeBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final Button button;

  /**
   * Holds a nested binding for the included content row rather than a View.
   */
  @androidx.annotation.NonNull
  public final ProgressRowBinding contentBinding;

  @androidx.annotation.NonNull
  public final LinearLayout layout;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final ContextBarView contextBar;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @androidx.annotation.NonNull
  public final View divider;

  /**
   * All four status views share one type and differ only by id: status_view,
   * secondary_status_view, third_status_view and fourth_status_view.
   */
  @androidx.annotation.NonNull
  public final RunningModeITIStatusView secondaryStatusView;

  @androidx.annotation.NonNull
  public final RunningModeITIStatusView statusView;

  @androidx.annotation.NonNull
  public final RunningModeITIStatusView thirdStatusView;

  @androidx.annotation.NonNull
  public final RunningModeITIStatusView fourthStatusView;

  private RunningModeBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Button button,
      @androidx.annotation.NonNull ProgressRowBinding contentBinding,
      @androidx.annotation.NonNull LinearLayout layout, @androidx.annotation.NonNull ProgressBar progressBar,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull ContextBarView contextBar, @androidx.annotation.NonNull View divider,
      @androidx.annotation.NonNull RunningModeITIStatusView secondaryStatusView,
      @androidx.annotation.NonNull RunningModeITIStatusView statusView,
      @androidx.annotation.NonNull RunningModeITIStatusView thirdStatusView,
      @androidx.annotation.NonNull RunningModeITIStatusView fourthStatusView) {
    this.rootView = rootView;
    this.button = button;
    this.contentBinding = contentBinding;
    this.layout = layout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.contextBar = contextBar;
    this.divider = divider;
    this.secondaryStatusView = secondaryStatusView;
    this.statusView = statusView;
    this.thirdStatusView = thirdStatusView;
    this.fourthStatusView = fourthStatusView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RunningModeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RunningModeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.running_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RunningModeBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Lookup order differs from field order. When several views are missing, the error names
    // whichever comes first here, starting with status_view.
    missingId: {
      id = R.id.status_view;
      RunningModeITIStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.context_bar;
      ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      id = R.id.secondary_status_view;
      RunningModeITIStatusView secondaryStatusView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryStatusView == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      // The view carrying the content id is found as a plain View, checked for null, and then
      // handed to ProgressRowBinding.bind.
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      // This nested bind runs before layout and the later lookups, so any exception from it
      // surfaces before those views are checked.
      ProgressRowBinding binding_contentBinding = ProgressRowBinding.bind(contentBinding);

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.third_status_view;
      RunningModeITIStatusView thirdStatusView = ViewBindings.findChildViewById(rootView, id);
      if (thirdStatusView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fourth_status_view;
      RunningModeITIStatusView fourthStatusView = ViewBindings.findChildViewById(rootView, id);
      if (fourthStatusView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. The four status
      // views share a type, so swapping any of them would still compile and fill the wrong fields.
      return new RunningModeBinding((ConstraintLayout) rootView, button, binding_contentBinding, layout, progressBar, recyclerView, contextBar, divider, secondaryStatusView, statusView, thirdStatusView, fourthStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

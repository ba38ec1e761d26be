/*
 * Binds the loading overlay layout into typed fields. Its ConstraintLayout root holds a Lottie
 * animation, a progress component, a message, an icon and four buttons. inflate inflates the
 * layout unattached, optionally adds it to the parent, then calls bind. bind checks thirteen child
 * ids in a fixed order, and every one is required. The first miss ends the walk with a
 * NullPointerException naming that id; on success the root is cast to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;
import com.bradavex.starcool.views.LinearProgressWithPercentageComponent;

public final class LoadingOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Button cancelButton;

  /**
   * Looked up under the overlay_content id rather than an id matching this field, so a rename in
   * the layout must change the lookup in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Required here; bind fails if overlay_guideline is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ContextBarView contextBar;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearProgressWithPercentageComponent progressBar;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button closeButton;

  /**
   * Private; bind is the only creator, after all thirteen children are found.
   */
  private LoadingOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull Button cancelButton,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline guideline,
      @NonNull ContextBarView contextBar, @NonNull Button retryButton,
      @NonNull TextView messageText, @NonNull LinearProgressWithPercentageComponent progressBar,
      @NonNull Button confirmButton, @NonNull ImageView iconImage, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.contextBar = contextBar;
    this.retryButton = retryButton;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches. Attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was missing.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.overlay_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.overlay_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.context_bar;
      ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressWithPercentageComponent progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here. Arguments follow constructor order, and several share the Button
      // or View type, so a swap would still compile.
      return new LoadingOverlayBinding((ConstraintLayout) rootView, animationView, topDivider,
          bottomDivider, cancelButton, contentLayout, guideline, contextBar, retryButton, messageText,
          progressBar, confirmButton, iconImage, closeButton);
    }
    // For example, a layout without close_button passes twelve lookups and leaves id as
    // R.id.close_button, so the message ends with a name of the form "package:id/close_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

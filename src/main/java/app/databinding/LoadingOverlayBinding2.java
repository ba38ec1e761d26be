/*
 * Binds a loading layout: a Lottie animation, overlay and background views, a progress label with
 * a percentage progress bar, a ContextBarView, an inner ConstraintLayout with a guideline, an icon
 * and four buttons, all found beneath a ConstraintLayout root. inflate builds the tree from
 * R.layout.z and passes it to bind. bind checks the thirteen ids in order and constructs the
 * binding only if none is missing. The first missing id ends the search and is reported by
 * resource name.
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

public final class LoadingOverlayBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View overlay;

  @NonNull
  public final View background;

  @NonNull
  public final Button retryButton;

  /**
   * This inner layout is a separate ConstraintLayout found under the root; the root itself is
   * reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * bind still requires this Guideline to exist, so removing it from the layout makes bind throw
   * like any other missing child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ContextBarView contextBar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final LinearProgressWithPercentageComponent progressBar;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button actionButton;

  private LoadingOverlayBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull View overlay, @NonNull View background,
      @NonNull Button retryButton, @NonNull ConstraintLayout contentLayout,
      @NonNull Guideline guideline, @NonNull ContextBarView contextBar,
      @NonNull Button cancelButton, @NonNull TextView progressLabel,
      @NonNull LinearProgressWithPercentageComponent progressBar, @NonNull Button closeButton,
      @NonNull ImageView iconImage, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.overlay = overlay;
    this.background = background;
    this.retryButton = retryButton;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.contextBar = contextBar;
    this.cancelButton = cancelButton;
    this.progressLabel = progressLabel;
    this.progressBar = progressBar;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingOverlayBinding2 inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingOverlayBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView attaches it only when asked, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingOverlayBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Example: if R.id.o0, R.id.e1 and R.id.g1 resolve but R.id.e1_u does not, id holds R.id.e1_u
    // at the break and the remaining nine lookups never run.
    missingId: {
      id = R.id.o0;
      // The found view is cast to the declared type at this assignment, so a view of another class
      // at R.id.o0 fails with ClassCastException instead of reaching the null check.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.e1;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.g1;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // R.id.e1_u is a separate id field from R.id.e1, which the overlay lookup above uses.
      id = R.id.e1_u;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.q1;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.r1;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // R.id.w2 is also the context bar id in the other bindings of this package, so one
      // ContextBarView id serves several layouts.
      id = R.id.w2;
      ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      id = R.id.a4;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.z6;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.i8;
      LinearProgressWithPercentageComponent progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // R.id.l9_u is a separate id field from R.id.l9, which FormFieldsBinding uses for an
      // EditText.
      id = R.id.l9_u;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.nb;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ub;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // This line is reached only after all thirteen lookups succeeded. The root must be a
      // ConstraintLayout for the cast to pass.
      return new LoadingOverlayBinding2((ConstraintLayout) rootView, animationView, overlay,
          background, retryButton, contentLayout, guideline, contextBar, cancelButton, progressLabel,
          progressBar, closeButton, iconImage, actionButton);
    }
    // The message carries the resource name of the id that broke out, which is always the first
    // one missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

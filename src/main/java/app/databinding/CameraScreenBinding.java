/*
 * Binds the camera_screen layout to typed, non-null references for its capture and navigation
 * buttons, camera preview, recording timer, thumbnail stack, guideline and text views, plus a
 * nested binding for the included overlay. Callers either call inflate, which builds the view tree
 * and hands its root to bind, or call bind directly on a root they already hold. bind looks up
 * eleven child IDs in a fixed order and builds the binding only when every one is found; otherwise
 * it throws naming the first ID it could not find. All fields are final and are set once by the
 * private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.StackView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.ui.imagepicker.compoundviews.BottomButtonsView;
import com.wonderkiln.camerakit.CameraView;

public final class CameraScreenBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final BottomButtonsView bottomButtons;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView switchButton;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final Chronometer recordingTimer;

  @NonNull
  public final ImageView captureButton;

  /**
   * A nested binding over the included overlay layout rather than a plain View; bind builds it
   * from the view found under R.id.overlay.
   */
  @NonNull
  public final RecyclerProgressBinding overlay;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final StackView thumbnailStack;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView counterText;

  private CameraScreenBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BottomButtonsView bottomButtons, @NonNull ImageView closeButton,
      @NonNull ImageView switchButton, @NonNull CameraView cameraView,
      @NonNull Chronometer recordingTimer, @NonNull ImageView captureButton,
      @NonNull RecyclerProgressBinding overlay, @NonNull TextView hintText,
      @NonNull StackView thumbnailStack, @NonNull Guideline bottomGuideline,
      @NonNull TextView counterText) {
    this.rootLayout = rootLayout;
    this.bottomButtons = bottomButtons;
    this.closeButton = closeButton;
    this.switchButton = switchButton;
    this.cameraView = cameraView;
    this.recordingTimer = recordingTimer;
    this.captureButton = captureButton;
    this.overlay = overlay;
    this.hintText = hintText;
    this.thumbnailStack = thumbnailStack;
    this.bottomGuideline = bottomGuideline;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root, but attachToRoot
    // is always false, and attaching is done by addView below instead. When attachToParent is
    // true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.camera_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the view that
    // was not found. When several views are missing, the one first in this order is reported.
    missingId: {
      id = R.id.bottom_buttons;
      BottomButtonsView bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.switch_button;
      ImageView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.recording_timer;
      Chronometer recordingTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimer == null) {
        break missingId;
      }

      id = R.id.capture_button;
      ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // The found overlay view is wrapped in its own binding before the remaining lookups run.
      RecyclerProgressBinding binding_overlay = RecyclerProgressBinding.bind(overlay);

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.thumbnail_stack;
      StackView thumbnailStack = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailStack == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a root of any other type fails with
      // ClassCastException only after all lookups have succeeded.
      return new CameraScreenBinding((ConstraintLayout) rootView, bottomButtons, closeButton,
          switchButton, cameraView, recordingTimer, captureButton, binding_overlay, hintText,
          thumbnailStack, bottomGuideline, counterText);
    }
    // Reached only through a break. getResourceName turns the numeric ID that failed into its
    // resource name for the message, so a missing hint text reports the name of R.id.hint_text
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

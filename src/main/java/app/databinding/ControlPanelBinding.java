/*
 * Holds typed references to the views of the control_panel layout: three text views, a content
 * frame, a button bar, a divider and eight image buttons. Callers either use one of the inflate
 * methods, which end in bind, or pass an already inflated root straight to bind. bind looks up
 * each required child by ID and throws a NullPointerException naming the first one it cannot find.
 * As a result, a returned instance always has every field set. The instance keeps no state beyond
 * these final references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

public final class ControlPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton prevButton;

  @NonNull
  public final ImageButton openButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final TextView positionView;

  @NonNull
  public final ImageButton stopButton;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final View headerDivider;

  /**
   * Only reached from bind after every lookup has succeeded, which is what lets every field be
   * marked non-null.
   */
  private ControlPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull ImageButton backButton, @NonNull ImageButton nextButton,
      @NonNull ImageButton prevButton, @NonNull ImageButton openButton,
      @NonNull FrameLayout contentFrame, @NonNull ImageButton playPauseButton,
      @NonNull TextView positionView, @NonNull ImageButton stopButton,
      @NonNull ImageButton settingsButton, @NonNull LinearLayout buttonBar,
      @NonNull ImageButton closeButton, @NonNull TextView statusLabel,
      @NonNull View headerDivider) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.openButton = openButton;
    this.contentFrame = contentFrame;
    this.playPauseButton = playPauseButton;
    this.positionView = positionView;
    this.stopButton = stopButton;
    this.settingsButton = settingsButton;
    this.buttonBar = buttonBar;
    this.closeButton = closeButton;
    this.statusLabel = statusLabel;
    this.headerDivider = headerDivider;
  }

  /**
   * Returns the layout's root as a ConstraintLayout, the same view that was handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the returned root to a view
   * hierarchy itself.
   */
  @NonNull
  public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // parent without adding the view. Inflate would return parent instead of the layout's root if
    // it attached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.control_panel, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order that differs from the field order. When
   * several are absent, the first one checked is the one named in the exception. For example, a
   * root lacking both control_stop_button and control_close_button reports the stop button.
   */
  @NonNull
  public static ControlPanelBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the error path with id still holding the ID that failed.
    missingId: {
      id = R.id.control_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.control_back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.control_next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.control_prev_button;
      ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.control_open_button;
      ImageButton openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.control_content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.control_play_pause_button;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.control_position;
      TextView positionView = ViewBindings.findChildViewById(rootView, id);
      if (positionView == null) {
        break missingId;
      }

      id = R.id.control_stop_button;
      ImageButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.control_settings_button;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.control_button_bar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.control_close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here even though all children were found.
      return new ControlPanelBinding((ConstraintLayout) rootView, titleView, backButton,
          nextButton, prevButton, openButton, contentFrame, playPauseButton, positionView,
          stopButton, settingsButton, buttonBar, closeButton, statusLabel, headerDivider);
    }
    // Resolves the numeric ID to its resource name so the message names the layout ID rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

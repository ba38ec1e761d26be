/*
 * Binds a scan button whose root LinearLayout serves both as the binding root and as the button
 * field. Its text, icon and spinner children are required. There is no inflate method;
 * DashboardScreenBinding calls bind on views it has already found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

/**
 * Binds dashboard_scan_button, the dashboard's scan button: the root is the button itself, with
 * its text, icon and the spinner shown while a scan runs.
 */
public final class ScanButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, assigned in the constructor rather than looked up.
   */
  @NonNull
  public final LinearLayout button;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar spinner;

  private ScanButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonText,
      @NonNull ImageView image, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    // There is no separate child with a button id; button is the root itself.
    this.button = rootView;
    this.buttonText = buttonText;
    this.image = image;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanButtonBinding bind(@NonNull View rootView) {
    // Nested ifs replace the labelled block used elsewhere. id is updated before each lookup, so a
    // null result falls through with id naming that view. For example, it names image when
    // button_text was found but image was not.
    int id = R.id.button_text;
    TextView buttonText = ViewBindings.findChildViewById(rootView, id);
    if (buttonText != null) {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image != null) {
        id = R.id.spinner;
        ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
        if (spinner != null) {
          return new ScanButtonBinding((LinearLayout) rootView, buttonText, image, spinner);
        }
      }
    }
    // Reached only when one of the three lookups returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps search_bar, a ConstraintLayout with a leading icon, a text input and a clear icon. The
 * inflate methods inflate it and pass it to bind. bind finds the three views by id and throws,
 * naming the id, if one is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

public final class SearchBarBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * clearIcon and leadingIcon are both ImageView and are told apart only by their ids, clear_icon
   * and leading_icon.
   */
  @androidx.annotation.NonNull
  public final ImageView clearIcon;

  @androidx.annotation.NonNull
  public final ImageView leadingIcon;

  @androidx.annotation.NonNull
  public final EditText searchInput;

  private SearchBarBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView clearIcon, @androidx.annotation.NonNull ImageView leadingIcon,
      @androidx.annotation.NonNull EditText searchInput) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.leadingIcon = leadingIcon;
    this.searchInput = searchInput;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SearchBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SearchBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SearchBarBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run leading icon, then input, then clear icon, so a missing leading_icon is
      // reported even if the others are also absent.
      id = R.id.leading_icon;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      // The order matches the constructor: clearIcon, leadingIcon, searchInput. Swapping the two
      // icons would compile and bind them to the wrong fields.
      return new SearchBarBinding((ConstraintLayout) rootView, clearIcon, leadingIcon, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

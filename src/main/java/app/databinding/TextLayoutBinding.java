/*
 * Binds an existing text_layout view, requiring one text child inside a LinearLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

/**
 * Binding for the layout text_layout: one required text in a LinearLayout.
 */
public final class TextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmsBelowInfo;

  private TextLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmsBelowInfo) {
    this.rootView = rootView;
    this.alarmsBelowInfo = alarmsBelowInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, the error path can only ever name alarms_below_info.
      id = R.id.alarms_below_info;
      TextView alarmsBelowInfo = ViewBindings.findChildViewById(rootView, id);
      if (alarmsBelowInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new TextLayoutBinding((LinearLayout) rootView, alarmsBelowInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

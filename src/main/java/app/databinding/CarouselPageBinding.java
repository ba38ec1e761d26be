/*
 * Wraps an inflated carousel page layout and exposes its child views as typed fields. Callers
 * either call inflate, which inflates the layout and passes the new root to bind, or pass an
 * existing root straight to bind. bind looks up each child by id in a fixed order and stops at the
 * first one that is missing, throwing with that view's resource name. Otherwise it builds the
 * binding; the root must be a ConstraintLayout, which is also exposed as pageLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.CircleIndicatorComponent;

public final class CarouselPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final CircleIndicatorComponent indicator;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ConstraintLayout pageLayout;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView secondaryText;

  /**
   * Private, so instances only come from bind, after every required child has been found.
   */
  private CarouselPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstIcon,
      @NonNull LinearLayout firstRow, @NonNull ImageView secondIcon,
      @NonNull CircleIndicatorComponent indicator, @NonNull TextView primaryText,
      @NonNull ConstraintLayout pageLayout, @NonNull LinearLayout secondRow,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.firstRow = firstRow;
    this.secondIcon = secondIcon;
    this.indicator = indicator;
    this.primaryText = primaryText;
    this.pageLayout = pageLayout;
    this.secondRow = secondRow;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; passing parent still lets it build layout params for the
    // root. Attaching is done by hand below, so attachToParent true needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.carousel_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id being searched.
    missingId: {
      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicatorComponent indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // The root itself is the page layout. This cast runs only after the first five children are
      // found and throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout pageLayout = (ConstraintLayout) rootView;

      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // pageLayout is passed twice, as the root and as the pageLayout field, so both refer to the
      // same view.
      return new CarouselPageBinding(pageLayout, firstIcon, firstRow, secondIcon, indicator,
          primaryText, pageLayout, secondRow, secondaryText);
    }
    // Reached only through a break. For example, if second_row is missing, id is R.id.second_row
    // and the message ends with a name of the form "package:id/second_row".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an indicators layout whose root may be any View type. The bound children are a background
 * view, a divider, eighteen CircleIndicatorComponent views, a TabsView and an optional ImageView.
 * inflate builds the tree and passes its root to bind, which looks up the children one after
 * another. bind either builds the binding or throws a NullPointerException naming the first
 * missing required id. The root is stored twice, as root and as container, and image is the only
 * field that can be null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.CircleIndicatorComponent;
import com.bradavex.starcool.views.TabsView;

/** View binding for indicators.xml layout. */
public final class IndicatorsBinding implements ViewBinding {
  /**
   * No cast is applied to the root, so bind accepts any view type here.
   */
  @NonNull
  private final View root;

  @NonNull
  public final View backgroundView;

  /**
   * This is not looked up by id: bind passes the root view here, so container and getRoot return
   * the same object.
   */
  @NonNull
  public final View container;

  @NonNull
  public final View divider;

  /**
   * The eighteen indicator fields map one to one onto ids indicator_1 through indicator_18, and
   * each one is required.
   */
  @NonNull
  public final CircleIndicatorComponent indicator1;

  @NonNull
  public final CircleIndicatorComponent indicator2;

  @NonNull
  public final CircleIndicatorComponent indicator3;

  @NonNull
  public final CircleIndicatorComponent indicator4;

  @NonNull
  public final CircleIndicatorComponent indicator5;

  @NonNull
  public final CircleIndicatorComponent indicator6;

  @NonNull
  public final CircleIndicatorComponent indicator7;

  @NonNull
  public final CircleIndicatorComponent indicator8;

  @NonNull
  public final CircleIndicatorComponent indicator9;

  @NonNull
  public final CircleIndicatorComponent indicator10;

  @NonNull
  public final CircleIndicatorComponent indicator11;

  @NonNull
  public final CircleIndicatorComponent indicator12;

  @NonNull
  public final CircleIndicatorComponent indicator13;

  @NonNull
  public final CircleIndicatorComponent indicator14;

  @NonNull
  public final CircleIndicatorComponent indicator15;

  @NonNull
  public final CircleIndicatorComponent indicator16;

  @NonNull
  public final CircleIndicatorComponent indicator17;

  @NonNull
  public final CircleIndicatorComponent indicator18;

  /**
   * bind stores whatever the lookup returns here, so a layout without this view still binds;
   * callers must check for null before use.
   */
  @Nullable
  public final ImageView image;

  /**
   * tabs is the last required lookup, so its absence is reported only when every other required
   * view was found.
   */
  @NonNull
  public final TabsView tabs;

  /**
   * The parameter order (root, background, container, divider, indicators 1 to 18, image, tabs)
   * differs from bind's lookup order, where image comes second. Many parameters share a type, so
   * swapped arguments still compile but would bind the wrong views.
   */
  private IndicatorsBinding(@NonNull final View root, @NonNull final View backgroundView,
      @NonNull final View container, @NonNull final View divider,
      @NonNull final CircleIndicatorComponent indicator1,
      @NonNull final CircleIndicatorComponent indicator2,
      @NonNull final CircleIndicatorComponent indicator3,
      @NonNull final CircleIndicatorComponent indicator4,
      @NonNull final CircleIndicatorComponent indicator5,
      @NonNull final CircleIndicatorComponent indicator6,
      @NonNull final CircleIndicatorComponent indicator7,
      @NonNull final CircleIndicatorComponent indicator8,
      @NonNull final CircleIndicatorComponent indicator9,
      @NonNull final CircleIndicatorComponent indicator10,
      @NonNull final CircleIndicatorComponent indicator11,
      @NonNull final CircleIndicatorComponent indicator12,
      @NonNull final CircleIndicatorComponent indicator13,
      @NonNull final CircleIndicatorComponent indicator14,
      @NonNull final CircleIndicatorComponent indicator15,
      @NonNull final CircleIndicatorComponent indicator16,
      @NonNull final CircleIndicatorComponent indicator17,
      @NonNull final CircleIndicatorComponent indicator18,
      @Nullable final ImageView image, @NonNull final TabsView tabs) {
    this.root = root;
    this.backgroundView = backgroundView;
    this.container = container;
    this.divider = divider;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.indicator4 = indicator4;
    this.indicator5 = indicator5;
    this.indicator6 = indicator6;
    this.indicator7 = indicator7;
    this.indicator8 = indicator8;
    this.indicator9 = indicator9;
    this.indicator10 = indicator10;
    this.indicator11 = indicator11;
    this.indicator12 = indicator12;
    this.indicator13 = indicator13;
    this.indicator14 = indicator14;
    this.indicator15 = indicator15;
    this.indicator16 = indicator16;
    this.indicator17 = indicator17;
    this.indicator18 = indicator18;
    this.image = image;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is typed as plain View, so callers needing ViewGroup methods must cast it
    // themselves.
    return root;
  }

  @NonNull
  public static IndicatorsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind uses; the
    // parent only contributes layout params.
    final View root = inflater.inflate(R.layout.indicators, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorsBinding bind(@NonNull final View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order is background_view, image, divider, indicator_1 to indicator_18, then
      // tabs. This order decides which id the error message names.
      id = R.id.background_view;
      final View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // Optional view, so it is not null-checked.
      id = R.id.image;
      // A null result falls through, and id is overwritten by the divider lookup just after, so
      // the error message never names image.
      final ImageView image = ViewBindings.findChildViewById(rootView, id);

      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Every indicator follows the same pattern, and the first gap stops binding. For example, if
      // indicator_1 to indicator_6 are present and both indicator_7 and indicator_12 are absent,
      // the exception names indicator_7 and indicator_12 is never looked up.
      id = R.id.indicator_1;
      final CircleIndicatorComponent indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator_2;
      final CircleIndicatorComponent indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.indicator_3;
      final CircleIndicatorComponent indicator3 = ViewBindings.findChildViewById(rootView, id);
      if (indicator3 == null) {
        break missingId;
      }

      id = R.id.indicator_4;
      final CircleIndicatorComponent indicator4 = ViewBindings.findChildViewById(rootView, id);
      if (indicator4 == null) {
        break missingId;
      }

      id = R.id.indicator_5;
      final CircleIndicatorComponent indicator5 = ViewBindings.findChildViewById(rootView, id);
      if (indicator5 == null) {
        break missingId;
      }

      id = R.id.indicator_6;
      final CircleIndicatorComponent indicator6 = ViewBindings.findChildViewById(rootView, id);
      if (indicator6 == null) {
        break missingId;
      }

      id = R.id.indicator_7;
      final CircleIndicatorComponent indicator7 = ViewBindings.findChildViewById(rootView, id);
      if (indicator7 == null) {
        break missingId;
      }

      id = R.id.indicator_8;
      final CircleIndicatorComponent indicator8 = ViewBindings.findChildViewById(rootView, id);
      if (indicator8 == null) {
        break missingId;
      }

      id = R.id.indicator_9;
      final CircleIndicatorComponent indicator9 = ViewBindings.findChildViewById(rootView, id);
      if (indicator9 == null) {
        break missingId;
      }

      id = R.id.indicator_10;
      final CircleIndicatorComponent indicator10 = ViewBindings.findChildViewById(rootView, id);
      if (indicator10 == null) {
        break missingId;
      }

      id = R.id.indicator_11;
      final CircleIndicatorComponent indicator11 = ViewBindings.findChildViewById(rootView, id);
      if (indicator11 == null) {
        break missingId;
      }

      id = R.id.indicator_12;
      final CircleIndicatorComponent indicator12 = ViewBindings.findChildViewById(rootView, id);
      if (indicator12 == null) {
        break missingId;
      }

      id = R.id.indicator_13;
      final CircleIndicatorComponent indicator13 = ViewBindings.findChildViewById(rootView, id);
      if (indicator13 == null) {
        break missingId;
      }

      id = R.id.indicator_14;
      final CircleIndicatorComponent indicator14 = ViewBindings.findChildViewById(rootView, id);
      if (indicator14 == null) {
        break missingId;
      }

      id = R.id.indicator_15;
      final CircleIndicatorComponent indicator15 = ViewBindings.findChildViewById(rootView, id);
      if (indicator15 == null) {
        break missingId;
      }

      id = R.id.indicator_16;
      final CircleIndicatorComponent indicator16 = ViewBindings.findChildViewById(rootView, id);
      if (indicator16 == null) {
        break missingId;
      }

      id = R.id.indicator_17;
      final CircleIndicatorComponent indicator17 = ViewBindings.findChildViewById(rootView, id);
      if (indicator17 == null) {
        break missingId;
      }

      id = R.id.indicator_18;
      final CircleIndicatorComponent indicator18 = ViewBindings.findChildViewById(rootView, id);
      if (indicator18 == null) {
        break missingId;
      }

      id = R.id.tabs;
      final TabsView tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // rootView fills both the root and container arguments; no lookup exists for container.
      return new IndicatorsBinding(rootView, backgroundView, rootView, divider, indicator1,
          indicator2, indicator3, indicator4, indicator5, indicator6, indicator7, indicator8,
          indicator9, indicator10, indicator11, indicator12, indicator13, indicator14,
          indicator15, indicator16, indicator17, indicator18, image, tabs);
    }
    // getResourceName returns the full package:type/entry form, so the message shows the package
    // and resource type along with the id name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

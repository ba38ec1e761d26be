/*
 * Gives typed access to a detail layout: a ConstraintLayout root holding back and next buttons, a
 * ContextBarView, three LinearLayout panels, a divider, title and subtitle texts, an icon and four
 * row bindings. The inflate overloads create the view tree and pass it to bind. bind resolves the
 * fourteen children one by one and returns a fully populated binding, or it throws for the first
 * id it could not find. Every field is final and is set once by the private constructor, so bind
 * is the only way to get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;

/**
 * Binding for layout R.layout.z_u. All fifteen references are non-null once built. The four rows are
 * nested TwoTextBinding objects, not plain views.
 */
public final class DetailPanelBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ContextBarView contextBar;

  @NonNull
  public final Button nextButton;

  /**
   * bind builds this from the view with R.id.t5. The rows at R.id.u5, R.id.w5 and R.id.x5 are
   * handled the same way, each through its own TwoTextBinding.bind call.
   */
  @NonNull
  public final TwoTextBinding firstRow;

  @NonNull
  public final TwoTextBinding secondRow;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final TwoTextBinding thirdRow;

  @NonNull
  public final TwoTextBinding fourthRow;

  @NonNull
  public final LinearLayout secondPanel;

  /**
   * Only View is required here, so any view class placed at R.id.ad is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout thirdPanel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  private DetailPanelBinding3(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull ContextBarView contextBar, @NonNull Button nextButton,
      @NonNull TwoTextBinding firstRow, @NonNull TwoTextBinding secondRow,
      @NonNull LinearLayout firstPanel, @NonNull TwoTextBinding thirdRow,
      @NonNull TwoTextBinding fourthRow, @NonNull LinearLayout secondPanel, @NonNull View divider,
      @NonNull TextView titleText, @NonNull LinearLayout thirdPanel, @NonNull TextView subtitleText,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contextBar = contextBar;
    this.nextButton = nextButton;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.firstPanel = firstPanel;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.secondPanel = secondPanel;
    this.divider = divider;
    this.titleText = titleText;
    this.thirdPanel = thirdPanel;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding3 inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attaching, so the root comes back detached and its XML layout
    // params are not applied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPanelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is left
    // to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.z_u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding3 bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Example: if the back button is found but R.id.w2 is absent, id equals R.id.w2 at the break,
    // the twelve later lookups are skipped and the message names that id.
    missingId: {
      id = R.id.q2;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // R.id.w2 and R.id.e4 are the same id constants that ContextBarListBinding3 looks up for its
      // context bar and its second button.
      id = R.id.w2;
      ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      id = R.id.e4;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.t5;
      // The row is looked up as a plain View and wrapped only afterwards, so the null check runs
      // before TwoTextBinding.bind is reached.
      View firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }
      TwoTextBinding binding_firstRow = TwoTextBinding.bind(firstRow);

      id = R.id.u5;
      View secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }
      TwoTextBinding binding_secondRow = TwoTextBinding.bind(secondRow);

      id = R.id.v5;
      LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.w5;
      View thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }
      TwoTextBinding binding_thirdRow = TwoTextBinding.bind(thirdRow);

      id = R.id.x5;
      View fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }
      TwoTextBinding binding_fourthRow = TwoTextBinding.bind(fourthRow);

      id = R.id.zc;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = R.id.ad;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.cd;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dd;
      LinearLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
      if (thirdPanel == null) {
        break missingId;
      }

      id = R.id.ed;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.hd;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups succeeded. The cast needs the root to
      // be a ConstraintLayout.
      return new DetailPanelBinding3((ConstraintLayout) rootView, backButton, contextBar,
          nextButton, binding_firstRow, binding_secondRow, firstPanel, binding_thirdRow,
          binding_fourthRow, secondPanel, divider, titleText, thirdPanel, subtitleText, iconImage);
    }
    // Only the first missing id is reported, because the lookups after it never run once the block
    // is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the control screen layout, which mixes plain views, custom views and several included
 * sub-layouts, into one object of typed fields. inflate inflates the layout and passes it to bind.
 * bind walks the ids in a fixed order and wraps each included sub-layout in its own binding class
 * through that class's bind. A missing required view stops the walk and throws, naming the first
 * missing id. Views marked @Nullable are looked up but never checked, so they are stored as null
 * when the layout lacks them.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;
import com.bradavex.starcool.views.ItiStatusView;
import com.bradavex.starcool.views.SetPointsView;

public final class ControlScreenBinding implements ViewBinding {
  /**
   * Kept as a plain View rather than a layout subclass, so bind never casts the root and getRoot
   * returns whatever view was bound.
   */
  @NonNull
  private final View rootView;

  /**
   * Binding of an included sub-layout; its own child views are reached through this object.
   */
  @NonNull
  public final TwoListsBinding header;

  @NonNull
  public final TextLayoutBinding toolbarPanel;

  @Nullable
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout topRow;

  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ContextBarView contextBar;

  @NonNull
  public final LabelRowBinding chartPanel;

  @NonNull
  public final TwoLabelBinding summaryPanel;

  @NonNull
  public final LinearLayout detailsRow;

  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ItiStatusView statusView;

  @Nullable
  public final View spacer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SetPointsView setPointsView;

  @Nullable
  public final View footerSpacer;

  @NonNull
  public final LinearRowBinding footerPanel;

  /**
   * Unlike the other included sub-layouts, this one is optional, so the binding object itself may
   * be null.
   */
  @Nullable
  public final ImageButtonBarBinding navPanel;

  @Nullable
  public final Toolbar toolbar;

  /**
   * Private; bind is the only path that creates an instance, after all required views exist.
   */
  private ControlScreenBinding(@NonNull View rootView, @NonNull TwoListsBinding header,
      @NonNull TextLayoutBinding toolbarPanel, @Nullable AppBarLayout appBar,
      @NonNull LinearLayout topRow, @Nullable CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout contentLayout, @NonNull ContextBarView contextBar,
      @NonNull LabelRowBinding chartPanel, @NonNull TwoLabelBinding summaryPanel,
      @NonNull LinearLayout detailsRow, @Nullable Guideline guideline,
      @NonNull ImageView logoImage, @NonNull ItiStatusView statusView, @Nullable View spacer,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout bottomLayout,
      @NonNull LinearLayout footerRow, @NonNull TextView titleText,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull SetPointsView setPointsView,
      @Nullable View footerSpacer, @NonNull LinearRowBinding footerPanel,
      @Nullable ImageButtonBarBinding navPanel, @Nullable Toolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.toolbarPanel = toolbarPanel;
    this.appBar = appBar;
    this.topRow = topRow;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.contextBar = contextBar;
    this.chartPanel = chartPanel;
    this.summaryPanel = summaryPanel;
    this.detailsRow = detailsRow;
    this.guideline = guideline;
    this.logoImage = logoImage;
    this.statusView = statusView;
    this.spacer = spacer;
    this.scrollView = scrollView;
    this.bottomLayout = bottomLayout;
    this.footerRow = footerRow;
    this.titleText = titleText;
    this.refreshLayout = refreshLayout;
    this.setPointsView = setPointsView;
    this.footerSpacer = footerSpacer;
    this.footerPanel = footerPanel;
    this.navPanel = navPanel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always leaves the root unattached; a given parent only informs its layout
    // params. With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.control_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break out of this block it names the view that
    // was not found.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the include checks that sub-layout's own children too. If one is missing, the
      // nested bind throws its own exception before the rest of this screen is examined.
      TwoListsBinding headerBinding = TwoListsBinding.bind(header);

      id = R.id.toolbar_panel;
      View toolbarPanel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPanel == null) {
        break missingId;
      }
      TextLayoutBinding toolbarPanelBinding = TextLayoutBinding.bind(toolbarPanel);

      // Optional views are fetched without a null check. The next required lookup overwrites id
      // before its check, so the error message never names an optional view.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.top_row;
      LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.context_bar;
      ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      id = R.id.chart_panel;
      View chartPanel = ViewBindings.findChildViewById(rootView, id);
      if (chartPanel == null) {
        break missingId;
      }
      LabelRowBinding chartPanelBinding = LabelRowBinding.bind(chartPanel);

      id = R.id.summary_panel;
      View summaryPanel = ViewBindings.findChildViewById(rootView, id);
      if (summaryPanel == null) {
        break missingId;
      }
      TwoLabelBinding summaryPanelBinding = TwoLabelBinding.bind(summaryPanel);

      id = R.id.details_row;
      LinearLayout detailsRow = ViewBindings.findChildViewById(rootView, id);
      if (detailsRow == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.status_view;
      ItiStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.footer_row;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.set_points_view;
      SetPointsView setPointsView = ViewBindings.findChildViewById(rootView, id);
      if (setPointsView == null) {
        break missingId;
      }

      id = R.id.footer_spacer;
      View footerSpacer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.footer_panel;
      View footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }
      LinearRowBinding footerPanelBinding = LinearRowBinding.bind(footerPanel);

      id = R.id.nav_panel;
      View navPanel = ViewBindings.findChildViewById(rootView, id);
      // The nested binding is created only when the included view exists; otherwise the field
      // stays null instead of failing.
      ImageButtonBarBinding navPanelBinding;
      if (navPanel == null) {
        navPanelBinding = null;
      } else {
        navPanelBinding = ImageButtonBarBinding.bind(navPanel);
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);

      // Argument order must match the constructor exactly. Several parameters share a type (spacer
      // and footerSpacer are both View; topRow, detailsRow and footerRow are all LinearLayout), so
      // a swap would still compile.
      return new ControlScreenBinding(rootView, headerBinding, toolbarPanelBinding, appBar, topRow,
          collapsingToolbar, contentLayout, contextBar, chartPanelBinding, summaryPanelBinding,
          detailsRow, guideline, logoImage, statusView, spacer, scrollView, bottomLayout, footerRow,
          titleText, refreshLayout, setPointsView, footerSpacer, footerPanelBinding, navPanelBinding,
          toolbar);
    }
    // Reached only through a break. For example, a missing scroll_view leaves id as
    // R.id.scroll_view, and the message ends with a name of the form "package:id/scroll_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

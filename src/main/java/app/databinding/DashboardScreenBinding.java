/*
 * Binds the dashboard layout, where six views are required and checked in order and two are
 * optional. The scan button views are not stored directly but wrapped with ScanButtonBinding.bind.
 * A scan button missing its own children therefore fails inside that call. The secondary button is
 * bound only when it is present, and scannerLayout is passed through unwrapped.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;

/**
 * Binds dashboard_screen: the scan list with its scan button and empty state, and the connection
 * history. secondaryScanButton and scannerLayout are only in some layouts and may be null.
 */
public final class DashboardScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContextBarView contextBar;

  @NonNull
  public final LinearLayout emptyListLayout;

  /**
   * Nested binding whose root is the view found by R.id.scan_button.
   */
  @NonNull
  public final ScanButtonBinding scanButton;

  /**
   * Null when the inflated layout has no secondary_scan_button, so callers must check it before
   * use.
   */
  @Nullable
  public final ScanButtonBinding secondaryScanButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RecyclerView historyList;

  /**
   * A plain View with no nested binding. It is null when the layout has no scanner_layout.
   */
  @Nullable
  public final View scannerLayout;

  private DashboardScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContextBarView contextBar, @NonNull LinearLayout emptyListLayout,
      @NonNull ScanButtonBinding scanButton, @Nullable ScanButtonBinding secondaryScanButton,
      @NonNull RecyclerView list, @NonNull LinearLayout historyLayout,
      @NonNull RecyclerView historyList, @Nullable View scannerLayout) {
    this.rootView = rootView;
    this.contextBar = contextBar;
    this.emptyListLayout = emptyListLayout;
    this.scanButton = scanButton;
    this.secondaryScanButton = secondaryScanButton;
    this.list = list;
    this.historyLayout = historyLayout;
    this.historyList = historyList;
    this.scannerLayout = scannerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardScreenBinding bind(@NonNull View rootView) {
    // id tracks the required lookup in progress, so the error path below can name the first
    // missing view.
    int id;
    missingId: {
      id = R.id.context_bar;
      ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) break missingId;
      id = R.id.empty_list_layout;
      LinearLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) break missingId;
      id = R.id.scan_button;
      // Looked up as a plain View, because only ScanButtonBinding.bind needs its children.
      View scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) break missingId;
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) break missingId;
      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) break missingId;
      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) break missingId;
      // These optional lookups do not set id and never break to the error path; a missing one
      // simply stays null.
      View secondaryScanButton = ViewBindings.findChildViewById(rootView, R.id.secondary_scan_button);
      View scannerLayout = ViewBindings.findChildViewById(rootView, R.id.scanner_layout);
      // ScanButtonBinding.bind runs only after all six required views are found. If a button is
      // missing button_text, image or spinner, that call throws its own exception, which names the
      // missing child.
      return new DashboardScreenBinding((ConstraintLayout) rootView, contextBar, emptyListLayout,
          ScanButtonBinding.bind(scanButton),
          secondaryScanButton == null ? null : ScanButtonBinding.bind(secondaryScanButton), list,
          historyLayout, historyList, scannerLayout);
    }
    // Only required views reach here. The message names the id that was held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

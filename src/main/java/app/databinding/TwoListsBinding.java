/*
 * Binds an existing two_lists view: the alarms container with its list, and the repair history
 * header with its list. bind checks the four ids in order and fails on the first missing one.
 * There is no inflate method.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

/**
 * Binding for the layout two_lists: the alarms list in its container and the repair history list under its header, all required.
 */
public final class TwoListsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alarmsContainer;

  /**
   * This list is found from the root, not from alarmsContainer, so any descendant with the id
   * matches.
   */
  @NonNull
  public final RecyclerView alarmsList;

  @NonNull
  public final TextView repairHistoryHeader;

  @NonNull
  public final RecyclerView repairsHistory;

  private TwoListsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alarmsContainer, @NonNull RecyclerView alarmsList, @NonNull TextView repairHistoryHeader, @NonNull RecyclerView repairsHistory) {
    this.rootView = rootView;
    this.alarmsContainer = alarmsContainer;
    this.alarmsList = alarmsList;
    this.repairHistoryHeader = repairHistoryHeader;
    this.repairsHistory = repairsHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoListsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order sets which id the error names when several views are missing; the
      // container comes first.
      id = R.id.alarms_container;
      LinearLayout alarmsContainer = ViewBindings.findChildViewById(rootView, id);
      if (alarmsContainer == null) {
        break missingId;
      }

      id = R.id.alarms_list;
      RecyclerView alarmsList = ViewBindings.findChildViewById(rootView, id);
      if (alarmsList == null) {
        break missingId;
      }

      id = R.id.repair_history_header;
      TextView repairHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (repairHistoryHeader == null) {
        break missingId;
      }

      id = R.id.repairs_history;
      RecyclerView repairsHistory = ViewBindings.findChildViewById(rootView, id);
      if (repairsHistory == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new TwoListsBinding((LinearLayout) rootView, alarmsContainer, alarmsList, repairHistoryHeader, repairsHistory);
    }
    // Names the first missing view, using the id that was held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Callback for a click on an ExpandableRecyclerView item, reporting its expand state, position and
 * view model.
 */
package com.core.componentkit.interfaces;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.ui.views.ExpandableRecyclerView;

public interface OnExpandStateChangeListener {
    void onClick(ExpandableRecyclerView.ExpandState expandState, int pos, BaseViewModel viewModel);
}

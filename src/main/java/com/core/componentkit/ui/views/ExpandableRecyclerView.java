/*
 * Shows a vertical list of group rows; when a group is expanded, its child rows are inserted right
 * after it, and when it is collapsed they are removed. Row holders report clicks through the inner
 * listener class that setAdapter hands to the adapter. Expand toggles go to expandOrCollapseGroup,
 * which closes any open group before opening another, while plain group and child clicks are only
 * forwarded to the OnExpandStateChangeListener. The open group is tracked by its unique id and its
 * adapter position, which expandGroup sets and collapseGroup clears. setAdapter has to be called
 * before either build method, since both add rows through the stored adapter.
 */
package com.core.componentkit.ui.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.animations.ViewPagerFadeInDownFadeOutDownAnimator;
import com.core.componentkit.interfaces.OnExpandStateChangeListener;

import java.util.List;

public class ExpandableRecyclerView extends RecyclerView {
    private BaseRecyclerAdapter recyclerAdapter;
    /**
     * Unique id of the open group, or -1 when none is open; collapseGroup finds the group through
     * this id and isGroupExpanded compares against it.
     */
    private long expandedUuiqueId = -1l;
    /**
     * Adapter position of the open group row, or -1. collapseGroup resets it after reporting
     * COLLAPSE.
     */
    private int expandPosition = -1;
    private ViewPagerFadeInDownFadeOutDownAnimator itemAnimator;
    private OnExpandStateChangeListener onExpandStateChangeListener;

    public ExpandableRecyclerView(Context context) {
        super(context);
        initView(context, null);
    }

    public ExpandableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ExpandableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Always installs a vertical LinearLayoutManager; scrollItem casts to that type, so replacing
     * it with another manager would make scrollItem throw ClassCastException.
     */
    private void initView(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    private void initAttributes(Context context, AttributeSet attrs) {

    }

    /**
     * Brings the row at position into view with its top 20 pixels below the list's top edge.
     */
    public void scrollItem(int position) {
        LinearLayoutManager mLayoutManager = ((LinearLayoutManager) getLayoutManager());
        mLayoutManager.scrollToPositionWithOffset(position, 20);
    }


    public RecyclerView getRecyclerView() {
        return this;
    }

    /**
     * A null listener throws IllegalArgumentException. The adapter gets both the caller's listener
     * and a new inner listener, through which expand and collapse clicks come back into this view.
     */
    public void setAdapter(BaseRecyclerAdapter adapter, BaseViewHolder.BaseInteractionListener listener) {
        recyclerAdapter = adapter;
        if (listener == null)
            throw new IllegalArgumentException("Listener can not be null");
        adapter.setListener(listener, new ExpandableRecyclerHolderListener());
        setAdapter(adapter);
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener onExpandStateChangeListener) {
        this.onExpandStateChangeListener = onExpandStateChangeListener;
    }

    /**
     * Adds the models as given; no child rows are added here, and expandGroup inserts them later.
     */
    public void buildExpandableView(List<BaseViewModel> baseViewModels) {
        recyclerAdapter.addAll(baseViewModels);
    }


    //Fixed groups are added together with their children.
    public void buildExpandableFixedView(List<BaseViewModel> baseViewModels) {
        BaseViewModel baseViewModel;
        // Fixed groups are shown already open: each model is added in order, and a fixed one with
        // children is followed at once by its children. For example, [A fixed with a1, a2; B]
        // gives the rows A, a1, a2, B. A null or empty list adds nothing.
        if (baseViewModels != null && baseViewModels.size() > 0) {
            for (int i = 0; i < baseViewModels.size(); i++) {
                baseViewModel = baseViewModels.get(i);
                recyclerAdapter.add(baseViewModel);
                if (baseViewModel.isFixed()) {
                    if (baseViewModel.getChilds() != null && baseViewModel.getChilds().size() > 0) {
                        baseViewModel.isSticky();
                        recyclerAdapter.addAll(baseViewModel.getChilds());
                    }
                }
            }
        }
    }


    public BaseRecyclerAdapter getViewAdapter() {
        return recyclerAdapter;
    }

    /**
     * Keeps a reference to the animator and also installs it on the RecyclerView.
     */
    public void setItemAnimator(ViewPagerFadeInDownFadeOutDownAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
        super.setItemAnimator(itemAnimator);
    }

    /**
     * Changes only the stored position, not the stored id; collapseGroup removes children starting
     * from this position, so it must match the open group's current row.
     */
    public void updateExpandedPosition(int newExpandedPosition) {
        this.expandPosition = newExpandedPosition;
    }

    /**
     * Judged by the position alone, so after updateExpandedPosition(-1) this returns false even
     * while a group id is still stored.
     */
    public boolean isExpanded() {
        return expandPosition != -1;
    }

    public int getExpandedPosition() {
        return expandPosition;
    }


    /**
     * Fixed groups never toggle and only produce GROUP_CLICK. For other groups the position
     * argument is not used to expand, because expandGroup finds the group's row again by unique
     * id. For example, after an open group at row 2 with three children is closed, a group that
     * was at row 6 is expanded at row 3.
     */
    private void expandOrCollapseGroup(int position, BaseViewModel groupViewModel) {
        //If group view model is fixed then only report the click.
        if (groupViewModel.isFixed()) {
            if (onExpandStateChangeListener != null)
                onExpandStateChangeListener.onClick(ExpandState.GROUP_CLICK, position, groupViewModel);
            return;
        } else {
            //else close old expanded list
            if (expandPosition != -1) {
                // A click on the open group is a toggle, so the group stays closed.
                boolean sameGroup = isGroupExpanded(groupViewModel);
                // sameGroup is read before this call because collapseGroup sets the stored id back
                // to -1, after which isGroupExpanded would return false.
                collapseGroup();
                if (sameGroup)
                    return;
            }
            //Expand the Group
            expandGroup(groupViewModel);
        }
    }

    /**
     * States passed to the listener: BEFORE_EXPAND goes out before the lookup even if nothing is
     * then inserted, EXPAND only after children were inserted, and COLLAPSE after children were
     * removed.
     */
    public enum ExpandState {COLLAPSE, BEFORE_EXPAND, EXPAND, GROUP_CLICK, CHILD_CLICK}

    /**
     * Returns without change when the group's id is not in the adapter, and only clears the
     * position when the group's row already equals the stored position. BEFORE_EXPAND carries the
     * old stored position, which is -1 right after expandOrCollapseGroup has closed a group.
     */
    public void expandGroup(BaseViewModel groupViewModel) {
        if (onExpandStateChangeListener != null)
            onExpandStateChangeListener.onClick(ExpandState.BEFORE_EXPAND, expandPosition, groupViewModel);

        BaseRecyclerAdapter.ModelData model = recyclerAdapter.getModel(groupViewModel.getUniqueId());

        if (model == null) {
            Log.d("expandGroup", "model:" + model);
            return;
        }
        int itemIndex = model.position;

        //if the same group was clicked it stays collapsed and expandPosition is reset.
        if (itemIndex == expandPosition) {
            expandPosition = -1;
            return;
        }

        // Stored before the child check, so a group with no children still counts as open, though
        // no rows are inserted and EXPAND is not reported.
        expandedUuiqueId = groupViewModel.getUniqueId();
        expandPosition = itemIndex;
        Log.d("itemIndex", "itemIndex:" + itemIndex + ":expandedUuiqueId:");
        List<BaseViewModel> childs = groupViewModel.getChilds();

        if (childs != null && childs.size() > 0) {
            model.viewModel.setExpanded(true);
            //add items at index+1, keeping previous item as group header
            recyclerAdapter.addAll(itemIndex + 1, childs);
            //This will update the model UI and mark it expanded.
            recyclerAdapter.update(model.viewModel);
            // EXPAND carries the group's new row, already stored in expandPosition.
            if (onExpandStateChangeListener != null)
                onExpandStateChangeListener.onClick(ExpandState.EXPAND, expandPosition, groupViewModel);
        }
    }

    /**
     * Returns false and changes nothing when no group is open or the open group's id is no longer
     * found in the adapter. On success it removes the group's children, refreshes the group row,
     * clears the id, reports COLLAPSE and only then clears the position.
     */
    public boolean collapseGroup() {
        if (expandedUuiqueId == -1l) {
            Log.e("collapseGroup", "None groups are expanded," + ":");
            return false;
        }
        //If expandedPosition is there then collapse the group
        BaseRecyclerAdapter.ModelData model = recyclerAdapter.getModel(expandedUuiqueId);
        Log.i("collapseGroup", "Trying to collapse group:");
        if (model != null && model.viewModel != null) {
            if (!(model.viewModel instanceof BaseViewModel)) {
                Log.e("ExpandableRecyclerView", "Something went wrong, unable to collapse group: " + model.viewModel);
                return false;
            }
            Log.i("collapseGroup", "inline Trying to collapse group:" + model.position + "-" + model.viewModel);

            //fetch the corresponding group's childs
            List<BaseViewModel> childs = model.viewModel.getChilds();
            //mark group as not expanded

            model.viewModel.setExpanded(false);

            Log.d("itemIndex", "remove expandPosition:" + expandPosition);

            // Removal starts from the stored position rather than model.position, so the two have
            // to agree.
            recyclerAdapter.remove(expandPosition, childs);

            //This will update the model UI and mark it collapsed.
            recyclerAdapter.update(model.viewModel);

            expandedUuiqueId = -1l;

            // Reported before the position is reset, so the listener receives the row of the group
            // just closed.
            if (onExpandStateChangeListener != null)
                onExpandStateChangeListener.onClick(ExpandState.COLLAPSE, expandPosition, model.viewModel);
            expandPosition = -1;

            return true;
        }
        return false;
    }

    /**
     * Compares unique ids, so the answer does not depend on where the group's row currently is.
     */
    public boolean isGroupExpanded(BaseViewModel viewModel) {
        return (expandedUuiqueId == viewModel.getUniqueId());
    }

    /**
     * Given to the adapter by setAdapter; holders call it, and each callback either forwards to
     * the external listener or, for the expand toggle, changes the list.
     */
    public class ExpandableRecyclerHolderListener extends BaseViewHolder.BaseInteractionListener {

        @Override
        public void onGroupClicked(int position, BaseViewModel groupViewModel) {
            if (onExpandStateChangeListener != null)
                onExpandStateChangeListener.onClick(ExpandState.GROUP_CLICK, position, groupViewModel);
        }

        @Override
        public void onGroupExpandOrCollapse(int position, BaseViewModel groupViewModel) {
            expandOrCollapseGroup(position, groupViewModel);
        }

        @Override
        public void onChildClicked(int position, BaseViewModel childViewModel) {
            if (onExpandStateChangeListener != null)
                onExpandStateChangeListener.onClick(ExpandState.CHILD_CLICK, position, childViewModel);
        }

    }

}

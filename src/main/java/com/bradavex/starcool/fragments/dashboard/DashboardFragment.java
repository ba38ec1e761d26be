/*
 * Shows the dashboard screen: an expandable list built from the presenter's items, with a group
 * whose children are connection history entries. On view creation it makes the adapter, attaches
 * it and the click listener to the list, builds the list, then asks the presenter to load using
 * the fragment arguments. History clicks and connect clicks become MciCommEvent messages sent to
 * the fragment listener. The host must be a DashboardActivity, since getActivity() is cast to it
 * for the settings menu, the Bluetooth LE check and its dialog. The navigation stack is only
 * stored and returned through the stack interfaces.
 */
package com.bradavex.starcool.fragments.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.fragments.BasePresenterFragment;
import com.core.componentkit.interfaces.OnExpandStateChangeListener;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.ui.views.ExpandableRecyclerView;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.DashboardHistoryViewModel;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.database.dbmodels.ConnectionContainerModel;
import com.bradavex.starcool.presenters.DashboardPresenter;
import com.bradavex.starcool.stack.IDashboardStack;
import com.bradavex.starcool.stack.IWarrantyStack;
import com.bradavex.starcool.util.FEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Stack;

public class DashboardFragment extends BasePresenterFragment<DashboardPresenter> implements IDashboardStack, IWarrantyStack {

    private final String TAG = DashboardFragment.class.getSimpleName();

    /**
     * Null until whichStack(Stack) sets it; returned as is by whichStack().
     */
    private Stack<BaseNavigationModel> iBaseStack;
    Unbinder unbinder;
    private MciRecyclerAdapter adapter;
    @BindView(R.id.rv_dashboard_his_expan_view)
    ExpandableRecyclerView rv_dashboard_his_expan;


    public static DashboardFragment getInstance() {
        return new DashboardFragment();
    }


    @Override
    protected DashboardPresenter initialisePresenter() {
        this.dashBoardPresenter = new DashboardPresenter();
        return this.dashBoardPresenter;
    }

    private DashboardPresenter dashBoardPresenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((DashboardActivity) getActivity()).showSettingsMenu();
        // The adapter must exist before initViews runs, because initViews passes it to the list
        // through getAdapter().
        this.adapter = new MciRecyclerAdapter(mContext);
        initViews();
        ((DashboardActivity) getActivity()).showBLEDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        // The adapter and listener are attached before buildExpandableView fills the list with the
        // presenter's items.
        this.rv_dashboard_his_expan.setAdapter(getAdapter(), dashBoardListener);
        this.rv_dashboard_his_expan.buildExpandableView(getPresenter().uiListItems());

        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }

        // The presenter never gets a null Bundle here; with no arguments it receives an empty one.
        getPresenter().onLoad(bundle);
    }

    MciRecyclerAdapter.MciHolderInteractionListener dashBoardListener = new MciRecyclerAdapter.MciHolderInteractionListener() {
        @Override
        public void onHistoryChildClicked(ConnectionContainerModel connectionContainerModel) {
            Bundle bundle = new Bundle();
            // Only the container number goes into the logged event; the full model goes with the
            // navigation event.
            bundle.putString("container_number", connectionContainerModel.getContainerNumber());
            FEvent.log("history_task_selected", bundle);
            getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.DASHBOARD_HISTORY_DETAIL, DashboardConnectingFragment.Types.PASS_FROM_DASHBOARD_HISTORY, connectionContainerModel));
        }

        @Override
        public void onConnectClicked(boolean isEnabledBle) {
            // When arguments exist, this Bundle is the fragment's own, so dashFlag is written into
            // the arguments themselves and carried with the event.
            Bundle bundle = getArguments();
            if (null == bundle) {
                bundle = new Bundle();
            }
            bundle.putBoolean("dashFlag", true);
            // The activity is asked for the Bluetooth LE state; when it is off, no event is sent
            // and its Bluetooth dialog is shown instead.
            if (((DashboardActivity) getActivity()).isBLEEnabled()) {
                getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.DASHBOARD_CONNECTING_CONTROLLER, bundle));
            } else {
                (((DashboardActivity) getActivity())).showBLEDialog();
            }
        }
    };

    public MciRecyclerAdapter getAdapter() {
        return adapter;
    }

    public ExpandableRecyclerView getRecylcerView() {
        return rv_dashboard_his_expan;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewResult = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base class inflates the layout fills the @BindView list field;
        // onDestroyView releases it through the same unbinder.
        unbinder = ButterKnife.bind(this, viewResult);
        return viewResult;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Grows by one for each history entry and is never reset, so each populate call gives fresh
     * ids: two entries on the first call get 3867 and 3868, and the next call starts at 3869.
     */
    int historyUniqueId = 3867;

    public ArrayList<BaseViewModel> getHitorList(List<ConnectionContainerModel> list) {
        ArrayList<BaseViewModel> modelArrayList = new ArrayList<>();
        for (ConnectionContainerModel model : list) {
            BaseViewModel baseViewModel = new DashboardHistoryViewModel(historyUniqueId, "", model,
                    R.drawable.ic_right_arrow_black, null, 0);
            historyUniqueId++;
            modelArrayList.add(baseViewModel);
            // The list is sorted again after each add, so it is returned in the comparator's
            // newest-first order.
            Collections.sort(modelArrayList, comparator);
        }
        return modelArrayList;
    }

    // Orders history entries by connected date, newest first
    Comparator comparator = new Comparator<DashboardHistoryViewModel>() {
        @Override
        public int compare(DashboardHistoryViewModel e1, DashboardHistoryViewModel e2) {
            String eventDate1 = e1.getConnectionContainerModel().getConnectedDate();
            String eventDate2 = e2.getConnectionContainerModel().getConnectedDate();
            // Swapping the arguments puts the string that sorts later first; the order follows
            // string comparison of the date text.
            return eventDate2.compareTo(eventDate1);
        }
    };


    public void populateHistoryList(List<ConnectionContainerModel> list) {
        // Finds the adapter item with id 500, replaces its children with the new history models
        // and refreshes only that row by its position.
        BaseRecyclerAdapter.ModelData modelData = this.adapter.getModel(500L);
        modelData.viewModel.setChilds(getHitorList(list));
        this.adapter.notifyItemChanged(modelData.position);
        // Each call sets a new listener in place of any earlier one; any expand-state change
        // scrolls the list to item 4.
        rv_dashboard_his_expan.setOnExpandStateChangeListener(new OnExpandStateChangeListener() {
            @Override
            public void onClick(ExpandableRecyclerView.ExpandState expandState, int i, BaseViewModel baseViewModel) {
                rv_dashboard_his_expan.scrollItem(4);
            }
        });


    }

    @Override
    public boolean handleBeforeModuleChange() {
        // Returning false adds no extra work before a module change.
        return false;
    }

    @Override
    public void onLoadFromStack() {

    }

    @Override
    public String onModuleChanging(int nextModuleId, int currentModuleId) {
        // Gives no message when the module changes.
        return null;
    }

    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return this.iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> iBaseStack) {
        this.iBaseStack = iBaseStack;
    }

    @Override
    public boolean skipAddingStack() {
        // False lets this fragment be added to the navigation stack.
        return false;
    }

    @Override
    public boolean handlingBack() {
        // False leaves back handling to the caller.
        return false;
    }
}

/*
 * Builds the dashboard screen. uiListItems returns four fixed intro rows, and onLoad sets the
 * title and, when connection history exists, adds a history header and hands the history to the
 * fragment. History is read from the connection-history table and narrowed by
 * getTenContainerHistory to at most ten distinct container numbers, keeping every row for each
 * chosen number.
 */
package com.bradavex.starcool.presenters;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.presenters.BasePresenter;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.DashBoardTextModel;
import com.bradavex.starcool.adapter.viewmodel.DashboardButtonViewModel;
import com.bradavex.starcool.adapter.viewmodel.DashboardHistoryHeaderViewModel;
import com.bradavex.starcool.adapter.viewmodel.DashboardImageModel;
import com.bradavex.starcool.database.dbcontent.ConnectedContainerTable;
import com.bradavex.starcool.database.dbcontent.ConnectionHistoryTable;
import com.bradavex.starcool.database.dbmodels.ConnectionContainerModel;
import com.bradavex.starcool.fragments.dashboard.DashboardConnectingFragment;
import com.bradavex.starcool.fragments.dashboard.DashboardFragment;
import com.bradavex.starcool.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DashboardPresenter extends BasePresenter<DashboardFragment> {
    private final String TAG = DashboardPresenter.class.getSimpleName();

    /**
     * Under ENTRY_FROM_WARRANTY only the title is set. Otherwise the history header and list are
     * added only when at least one history entry exists.
     */
    @Override
    public void onLoad(Bundle arguments) {
        super.onLoad(arguments);
        Log.d("fatal", "Onload");
        List<ConnectionContainerModel> connectionContainerModelList = new ArrayList<>();
        // Defaults to ENTRY_INITIAL, so only an explicit ENTRY_FROM_WARRANTY skips the history.
        int entryArgument = arguments.getInt(DashboardConnectingFragment.ENTRY_ARG, DashboardConnectingFragment.Types.ENTRY_INITIAL);
        if (entryArgument != DashboardConnectingFragment.Types.ENTRY_FROM_WARRANTY) {
            Utils.setTitleSubTitle(getView().getActivity(), R.string.dashboard, -1);
            connectionContainerModelList = getConnectionHistory(getView().getContext());
            ConnectionContainerModel connectionContainerModel = getConnectedContainer(getView().getContext());
            if (connectionContainerModelList != null && connectionContainerModelList.size() > 0) {
                // The header is added to the adapter before the fragment receives the history
                // list.
                populateHistoryHeader(getView().getAdapter());
                getView().populateHistoryList(connectionContainerModelList);
            }

        } else {
            Utils.setTitleSubTitle(getView().getActivity(), R.string.connect_to_container, -1);
        }

    }

    public List<BaseViewModel> uiListItems() {
        List<BaseViewModel> list = new ArrayList<>();
        DashBoardTextModel dashBoardTextModel;
        // the label depends on whether any connection history exists
        if (getConnectionHistory(getView().getContext()).size() > 0) {
            dashBoardTextModel = new DashBoardTextModel(100, R.string.dashboard_label_1, 0);
        } else {
            dashBoardTextModel = new DashBoardTextModel(100, R.string.dashboard_label_0, 0);
        }
        DashboardImageModel dashboardImageModel = new DashboardImageModel(200, R.drawable.ic_dashboard_gif);
        DashBoardTextModel dashBoardTextModel1 = new DashBoardTextModel(300, R.string.dashboard_label_2, 1);
        DashboardButtonViewModel dashboardButtonViewModel = new DashboardButtonViewModel(400, R.string.connect, true);
        list.add(dashBoardTextModel);
        list.add(dashboardImageModel);
        list.add(dashBoardTextModel1);
        list.add(dashboardButtonViewModel);
        return list;
    }

    /**
     * Reads all connection-history rows, then narrows them to ten containers through
     * getTenContainerHistory.
     */
    public List<ConnectionContainerModel> getConnectionHistory(Context context) {
        ConnectionHistoryTable connectionHistoryTable = new ConnectionHistoryTable();
        List<ConnectionContainerModel> connectionContainerModelList = connectionHistoryTable.getAllConnectionHistory(context);
        return getTenContainerHistory(connectionContainerModelList);
    }

    /**
     * Removes duplicate numbers with a HashSet, whose order follows hashing, not recency. For
     * example, rows A, B, A can come back as A, A, B or B, A, A. An empty input gives an empty
     * list.
     */
    private ArrayList<ConnectionContainerModel> getTenContainerHistory(List<ConnectionContainerModel> connectionContainerModelList) {
        ArrayList<String> connectionContainerNumberList = new ArrayList<>();
        ArrayList<String> tenContainerHistory = new ArrayList<>();
        for (ConnectionContainerModel connectionContainerModel : connectionContainerModelList) {
            connectionContainerNumberList.add(connectionContainerModel.getContainerNumber());
        }
        HashSet<String> hashSet = new HashSet<String>(connectionContainerNumberList);
        connectionContainerNumberList.clear();
        connectionContainerNumberList = new ArrayList<String>(hashSet);
        // With more than ten distinct numbers, the first ten in the set's iteration order are
        // kept.
        if (connectionContainerNumberList.size() > 10) {
            for (int i = 0; i < 10; i++) {
                tenContainerHistory.add(connectionContainerNumberList.get(i));

            }
        } else {
            tenContainerHistory.addAll(connectionContainerNumberList);
        }
        ArrayList<ConnectionContainerModel> connectionContainerModelList1 = new ArrayList<>();
        // Every row for a chosen number is kept and grouped by number, so the result can hold more
        // than ten rows.
        for (String connectionNumberString : tenContainerHistory) {
            for (ConnectionContainerModel connectionContainerModel : connectionContainerModelList
            ) {
                if (connectionNumberString.equals(connectionContainerModel.getContainerNumber())) {
                    connectionContainerModelList1.add(connectionContainerModel);
                }

            }
        }
        return connectionContainerModelList1;
    }

    public void populateHistoryHeader(MciRecyclerAdapter adapter) {
        // Appends the history header, id 500 with the history icon, at the end of the adapter.
        adapter.add(new DashboardHistoryHeaderViewModel(500, R.string.history_heading, R.drawable.ic_history_black_24dp));
    }


    private ConnectionContainerModel getConnectedContainer(Context context) {
        ConnectedContainerTable mConnectedContainerTable = new ConnectedContainerTable();
        return mConnectedContainerTable.getConnectedContainer(context);
    }

    /**
     * Empties the connected-container table through truncateConnectedContainer.
     */
    private void clearConnectedContainer(Context context) {
        ConnectedContainerTable mConnectedContainerTable = new ConnectedContainerTable();
        mConnectedContainerTable.truncateConnectedContainer(context);
    }

    /**
     * Adds the given connected container as a new row in the connection-history table.
     */
    private void addConnectedContinerToConnctionHistory(Context context, ConnectionContainerModel connectedContainer) {
        new ConnectionHistoryTable().addConnectionHistory(context, connectedContainer);
    }

}

/*
 * Shows one container connection record as an expandable list and offers share and delete actions
 * on it. onCreateView binds the view. onViewCreated then has the presenter turn the fragment
 * arguments into view models, which addToExpandableList places in a fresh adapter wired to the
 * listener field. The presenter's entry code decides which analytics event name is logged, which
 * delete message and delete action run, and what back navigation does. Share sends a text summary
 * of the record and, when a datalog path is stored, a content URI to that file. The navigation
 * stack is only held here for the host, through the whichStack getter and setter.
 */
package com.bradavex.starcool.fragments.dashboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.fragments.BasePresenterFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.ui.views.ExpandableRecyclerView;
import com.google.gson.Gson;
import com.bradavex.starcool.R;
import com.bradavex.starcool.WhichStack;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.MCISingleButtonsViewModel;
import com.bradavex.starcool.commevent.AlarmCommEvent;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.database.dbcontent.ConnectedContainerTable;
import com.bradavex.starcool.database.dbcontent.ConnectionHistoryTable;
import com.bradavex.starcool.database.dbmodels.ConnectionContainerModel;
import com.bradavex.starcool.log.utils.LogModel;
import com.bradavex.starcool.model.dashboard.WarrantyRepairDetail;
import com.bradavex.starcool.model.dashboard.WarrantyRepairDetails;
import com.bradavex.starcool.presenters.DashboardHistoryPresenter;
import com.bradavex.starcool.stack.IDashboardStack;
import com.bradavex.starcool.log.utils.DateUtilsMci;
import com.bradavex.starcool.util.FEvent;
import com.bradavex.starcool.util.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Detail screen for one container connection record. The presenter's entry argument, one of
 * DashboardConnectingFragment.Types, selects the behaviour: ENTRY_INITIAL targets the
 * connected-container entry, ENTRY_DATA_LOG its datalog file, and PASS_FROM_DASHBOARD_HISTORY a
 * history entry.
 */
public class DashboardHistoryDetailFragment extends BasePresenterFragment<DashboardHistoryPresenter> implements IDashboardStack {

    /**
     * The host hands this stack in through whichStack(Stack), and whichStack() returns it; this
     * class never changes its contents.
     */
    private Stack<BaseNavigationModel> iBaseStack;
    @Override
    public int getLayoutId() {
        return R.layout.dashboard_history_detail;
    }

    @BindView(R.id.rv_dashboard_his_detail_view)
    ExpandableRecyclerView rvDashboardHistoryDetailView;

    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView relies on onCreateView
     * having run first.
     */
    Unbinder unbinder;

    /**
     * The same instance that initialisePresenter returns; the rest of the class reads it through
     * getPresenter().
     */
    private DashboardHistoryPresenter dashboardHistoryPresenter;
    /**
     * Replaced on every addToExpandableList call. onExpadableListClicked reads it, so it must be
     * set before the list can be clicked.
     */
    private MciRecyclerAdapter adapter;
    /**
     * Passed to the list view in addToExpandableList. Each callback logs an analytics bundle keyed
     * by the container number, then forwards a navigation event to the fragment listener.
     */
    MciRecyclerAdapter.MciHolderInteractionListener listener=new MciRecyclerAdapter.MciHolderInteractionListener() {

        @Override
        public void getAlarmWarningChildClicked(String alarmCode) {
            // Entry PASS_FROM_DASHBOARD_HISTORY logs to the history analytics event. Every other
            // entry code logs to the dashboard event.
            if (getPresenter().getEntryArg()==DashboardConnectingFragment.Types.PASS_FROM_DASHBOARD_HISTORY){
                Bundle bundle = new Bundle();
                bundle.putString("container_number",getPresenter().getConnectionContainerModel().getContainerNumber());
                bundle.putString("actions","alarm_opened");
                FEvent.log("history_task_actions", bundle);
            }
            else {
                Bundle bundle = new Bundle();
                bundle.putString("container_number",getPresenter().getConnectionContainerModel().getContainerNumber());
                bundle.putString("actions","alarm_opened");
                FEvent.log("dashboard_actions", bundle);
            }
            // The event carries the raw code, while this map carries the presenter's table lookup
            // for that code under the key alarmCode.
            Map<String, Object> param = new HashMap<>();
            param.put("alarmCode", getPresenter().getAlarmCodeFromTable(alarmCode));
            getFragmentListener().onFragmentItemClick(
                    new AlarmCommEvent(MciCommEvent.ALARM_SEARCH_ID, alarmCode, param, WhichStack.DASHBOARD));
        }

        @Override
        public void onSingleButtonClicked(boolean isSelected, MCISingleButtonsViewModel mViewModel) {
            // bundle1 travels with the download event and bundle goes only to analytics. Unlike
            // the alarm and warranty callbacks, this one always logs dashboard_actions, whatever
            // the entry code.
            Bundle bundle1 = new Bundle();
            bundle1.putString("containerNo",getPresenter().getConnectionContainerModel().getContainerNumber());
            Bundle bundle = new Bundle();
            bundle.putString("container_number",getPresenter().getConnectionContainerModel().getContainerNumber());
            bundle.putString("actions","datalog_download");
            FEvent.log("dashboard_actions", bundle);
            getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.DATA_LOG_DOWNLOAD_EVENT,bundle1));
        }

        @Override
        public void onUpdateSoftware() {
            Bundle bundle = new Bundle();
            bundle.putString("container_number",getPresenter().getConnectionContainerModel().getContainerNumber());
            bundle.putString("actions","software_update");
            FEvent.log("dashboard_actions", bundle);
            getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.DASHBOARD_SOFTWARE_UPDATE_SCREEN));
        }

        @Override
        public void onExpadableListClicked() {
            // Looks up the list model registered under id 400L. Scrolling and logging happen only
            // when that group is now expanded, so collapsing it does nothing here.
            BaseRecyclerAdapter.ModelData mModelData =adapter.getModel(400L);
            if (rvDashboardHistoryDetailView.isGroupExpanded(mModelData.viewModel)) {
                rvDashboardHistoryDetailView.scrollItem(mModelData.position);
                if (getPresenter().getEntryArg()==DashboardConnectingFragment.Types.PASS_FROM_DASHBOARD_HISTORY){
                    Bundle bundle = new Bundle();
                    bundle.putString("container_number",getPresenter().getConnectionContainerModel().getContainerNumber());
                    bundle.putString("actions","warranty_history_opened");
                    FEvent.log("history_task_actions", bundle);
                }
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString("container_number",getPresenter().getConnectionContainerModel().getContainerNumber());
                    bundle.putString("actions","warranty_history_opened");
                    FEvent.log("dashboard_actions", bundle);
                }
            }
        }
    };
    private ShareActionProvider mShareActionProvider;
    private ShareActionProvider myShareActionProvider;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has built the view, because the bound field is looked up
        // inside that view.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recycler field; rvDashboardHistoryDetailView must not be used again
        // until a new view is created.
        unbinder.unbind();
    }


    public static DashboardHistoryDetailFragment getInstance() {
        return new DashboardHistoryDetailFragment();
    }

    @Override
    protected DashboardHistoryPresenter initialisePresenter() {
        // Kept in a field as well as returned.
        dashboardHistoryPresenter = new DashboardHistoryPresenter();
        return dashboardHistoryPresenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.setTitleSubTitle(getActivity(), -1, -1);
        // Without this, the onCreateOptionsMenu and onPrepareOptionsMenu callbacks below are not
        // called.
        setHasOptionsMenu(true);
        initView();
    }

    private void initView() {
        // The presenter reads the fragment arguments, including the entry code, and returns the
        // models shown in the list.
        addToExpandableList(getPresenter().populateUi(getArguments()));
    }

    /**
     * A non-empty title needs at least 11 characters. For example 'ABCD1234567' becomes 'ABCD
     * 123456 7', and anything after the eleventh character is dropped. An empty or null title
     * clears the toolbar title.
     */
    public void setFragTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            String title_new=String.format("%s %s %s", title.substring(0, 4), title.substring(4, 10), title.substring(10, 11));
            Utils.setTitleSubTitleString(getActivity(), title_new, "");
        } else {
            Utils.setTitleSubTitleString(getActivity(), "", "");
        }
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu.findItem(R.id.action_inbox) != null) {
            menu.findItem(R.id.action_inbox).setVisible(false);
        }
        menu.findItem(R.id.action_inbox).getActionView().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).hideSettingsMenu();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Inflates the delete and share items that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.menu_dashbord_histroy, menu);
        MenuItem delete = menu.findItem(R.id.delete);
        delete.getActionView();
        MenuItem item = menu.findItem(R.id.share);
        myShareActionProvider = (ShareActionProvider) MenuItemCompat
                .getActionProvider(item);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Delete only asks for confirmation here; the removal itself runs from the dialog's
        // positive button. Entry codes other than the three listed show no dialog.
        if (id == R.id.delete) {
            if (getPresenter().getEntryArg() == DashboardConnectingFragment.Types.ENTRY_INITIAL) {
                showErrorDialog(R.string.error_delete_msg_initial, R.string.ok, R.string.cancel);
            } else if (getPresenter().getEntryArg() == DashboardConnectingFragment.Types.ENTRY_DATA_LOG) {
                showErrorDialog(R.string.error_delete_msg_datalog, R.string.ok, R.string.cancel);
            }
            else if (getPresenter().getEntryArg() == DashboardConnectingFragment.Types.PASS_FROM_DASHBOARD_HISTORY) {
                showErrorDialog(R.string.error_delete_msg_datalog, R.string.ok, R.string.cancel);
            }
        } else if (id == R.id.share) {
            if (getPresenter().getEntryArg() == DashboardConnectingFragment.Types.PASS_FROM_DASHBOARD_HISTORY) {
                Bundle bundle = new Bundle();
                bundle.putString("container_number",getPresenter().getConnectionContainerModel().getContainerNumber());
                bundle.putString("actions","shared");
                FEvent.log("history_task_actions", bundle);
            }
            // The intent has no type or extras yet; shareConectionData fills them in.
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            shareConectionData(intent);
        }
        // Both handled items still fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    private void shareConectionData(Intent sendIntent) {
        String datalogFilePath = getPresenter().getConnectionContainerModel().getDatalogFilePath();
        // The File is built from the path before the emptiness check, so the path must not be
        // null. An empty path gives no URI and a text-only share.
        File dataLogFile = new File(datalogFilePath);
        Uri uri = null;
        if (!TextUtils.isEmpty(datalogFilePath)) {
            // The authority string must match a FileProvider the app declares and must cover the
            // file's location, or getUriForFile throws.
            uri = FileProvider.getUriForFile(getActivity(),
                    "com.bradavex.starcool.provider",
                    dataLogFile);
        }
        // Every activity that can handle the send intent gets read and write access to the URI,
        // because the chooser may hand it to any of them.
        List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (uri != null) {
                getActivity().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        if (uri != null) {
            // A wildcard type is used when a file is attached, plain text otherwise.
            sendIntent.setType("*/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            sendIntent.setType("text/plain");
        }
        // The subject is the container number. The body is the text summary, which mentions the
        // attachment only when uri is set.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getPresenter().getConnectionContainerModel().getContainerNumber());
        sendIntent.putExtra(Intent.EXTRA_TEXT, getConnectionShareDetails(uri));
        startActivity(Intent.createChooser(sendIntent, "Share Datalog Info"));
    }

    /**
     * Builds the share body in this order: container number, software version, connection time,
     * numbered alarm codes, warranty repair entries, datalog download time, then an attachment
     * note.
     */
    private String getConnectionShareDetails(Uri uri) {
        ConnectionContainerModel mConnectionContainerModel = getPresenter().getConnectionContainerModel();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(R.string.container_number) + ":- " + mConnectionContainerModel.getContainerNumber());
        stringBuilder.append("\n");
        stringBuilder.append(getString(R.string.software_version) + ":- " + mConnectionContainerModel.getSoftwareVersion());
        stringBuilder.append("\n");
        stringBuilder.append(getString(R.string.connected_at) + " :- " + mConnectionContainerModel.getConnectedDate());
        stringBuilder.append("\n");
        stringBuilder.append("\n");
        stringBuilder.append(getString(R.string.alarms_recorded));
        stringBuilder.append("\n");
        // Alarm codes are stored comma separated, so 'A1,B2' produces the lines '1. A1' and '2.
        // B2'. An empty string still splits into one empty element, which gives a single '1. '
        // line.
        String[] alarmCodes = mConnectionContainerModel.getAlarmCodeDetails().split(",");
        for (int i = 0; i < alarmCodes.length; i++) {
            stringBuilder.append(String.format("%d. %s", i + 1, alarmCodes[i]));
            stringBuilder.append("\n");
        }
        stringBuilder.append("\n");
        Gson gson = new Gson();
        // Replaced parts are stored as JSON. The section is added only when parsing gives an
        // object whose list is non-null and non-empty.
        WarrantyRepairDetails warrantyDetails = gson.fromJson(mConnectionContainerModel.getReplacedPartDetails(),
                WarrantyRepairDetails.class);
        if (warrantyDetails != null && warrantyDetails.getWarrantyRepairDetails() != null &&
                warrantyDetails.getWarrantyRepairDetails().size() > 0) {
            stringBuilder.append(getString(R.string.warranty_repair_history_header) + ":-");
            stringBuilder.append("\n");
            stringBuilder.append("\n");
            int index = 0;
            for (WarrantyRepairDetail warrantyRepairDetail : warrantyDetails.getWarrantyRepairDetails()) {
                // The index rises for every entry, even ones that getWarrantyRepairShareSring
                // prints as a blank line, so numbers can skip. If the second entry has no part id,
                // the third is still numbered 3.
                stringBuilder.append(getWarrantyRepairShareSring(warrantyRepairDetail, ++index));
            }
        }
        stringBuilder.append("\n");
        stringBuilder.append("\n");
        // The download line is added only when a download date is recorded.
        if (!TextUtils.isEmpty(mConnectionContainerModel.getDatalogDownloadDate())) {
            stringBuilder.append(getString(R.string.datalog_downloaded_at) + ":- " + mConnectionContainerModel.getDatalogDownloadDate());
            stringBuilder.append("\n");
            stringBuilder.append("\n");
        }
        if (uri != null) {
            stringBuilder.append(getString(R.string.datalog_file_attached));
        }
        return stringBuilder.toString();
    }

    private String getWarrantyRepairShareSring(WarrantyRepairDetail warrantyRepairDetail, int index) {
        StringBuilder stringBuilder = new StringBuilder();
        // An entry without a part id adds only the trailing blank line. Name and replaced date
        // print only alongside a part id, and only when each is present.
        if (!TextUtils.isEmpty(warrantyRepairDetail.getPartId())) {
            stringBuilder.append(index);
            stringBuilder.append(".");
            stringBuilder.append(getString(R.string.part_no) + ":- ");
            stringBuilder.append(warrantyRepairDetail.getPartId());
            stringBuilder.append("\n");
            if (!TextUtils.isEmpty(warrantyRepairDetail.getPartName())) {
                stringBuilder.append(getString(R.string.part_name) + ":- ");
                stringBuilder.append(warrantyRepairDetail.getPartName());
                stringBuilder.append("\n");
            }
            if (!TextUtils.isEmpty(warrantyRepairDetail.getReplacedDate())) {
                stringBuilder.append(getString(R.string.replaced_on) + ":- ");
                // The stored replaced date goes through DateUtilsMci.getDateFromUTC before it is
                // printed.
                stringBuilder.append(DateUtilsMci.getDateFromUTC(warrantyRepairDetail.getReplacedDate()));
                stringBuilder.append("\n");
            }
        }
        stringBuilder.append("\n");
        return stringBuilder.toString();
    }

    public MciRecyclerAdapter getAdapter() {
        return adapter;
    }

    public void addToExpandableList(List<BaseViewModel> mBaseViewModelList) {
        // Each call makes a new adapter and drops any earlier one; reloadFragment clears the old
        // one first.
        adapter = new MciRecyclerAdapter(getActivity());
        getAdapter().addAll(mBaseViewModelList);
        // The listener goes to the view together with the adapter, which is how the callbacks in
        // listener receive clicks.
        rvDashboardHistoryDetailView.setAdapter(getAdapter(),listener);
    }

    @Override
    public boolean handlingBack() {
        // Arguments without an entry code are treated as ENTRY_INITIAL.
        int mEntryCode = getArguments().getInt(DashboardConnectingFragment.ENTRY_ARG, DashboardConnectingFragment.Types.ENTRY_INITIAL);
        if (mEntryCode == DashboardConnectingFragment.Types.ENTRY_FROM_SOFTWARE_UPDATE_HISTORY) {
            // For this code the else branch below sends the same event again, so it is dispatched
            // twice.
            getFragmentListener().onFragmentItemClick(
                    new MciCommEvent(MciCommEvent.BACK_HANDLE_DASHBOARD_HISTORY_DOWNLOAD, Integer.valueOf(2)));
        }
        // Every code other than ENTRY_DATA_LOG, including ENTRY_FROM_SOFTWARE_UPDATE_HISTORY,
        // reaches the else branch below.
        if (mEntryCode == DashboardConnectingFragment.Types.ENTRY_DATA_LOG) {
            getFragmentListener().onFragmentItemClick(
                    new MciCommEvent(MciCommEvent.BACK_SINGLE_HANDLE_DASHBOARD_HISTORY_DOWNLOAD));
        } else {
            // Before leaving, any live connected-container row is copied into connection history
            // and its table is emptied, so the record remains only as history.
            ConnectedContainerTable mConnectedContainerTable=new ConnectedContainerTable();
            if(mConnectedContainerTable.hasData(mContext)){
               ConnectionContainerModel mConnectionContainerModel=mConnectedContainerTable.getConnectedContainer(mContext);
                ConnectionHistoryTable mConnectionHistoryTable=new ConnectionHistoryTable();
               mConnectionHistoryTable.addConnectionHistory(mContext,mConnectionContainerModel);
               mConnectedContainerTable.clearTable(mContext);
            }

            getFragmentListener().onFragmentItemClick(
                    new MciCommEvent(MciCommEvent.BACK_HANDLE_DASHBOARD_HISTORY_DOWNLOAD, Integer.valueOf(2)));

        }

        // The back press is always reported as handled.
        return true;

    }

    /**
     * The bundle is not read; initView rebuilds the list from the fragment's own arguments.
     */
    public void reloadFragment(Bundle bundle) {
        getAdapter().clear();
        initView();
    }

    /**
     * Built on the first showErrorDialog call and reused after that.
     */
    private AlertDialog alertDialog;

    public void showErrorDialog(int mErrorMsg, int positiveButtonMsg,
                                final int negitiveButtonMsg) {
        // Builds a dialog that cannot be cancelled; each button is added only when its string
        // resource is non-empty.
        if (getView().getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getView().getContext());
            builder.setMessage(getView().getContext().getText(mErrorMsg).toString());
            builder.setCancelable(false);
            builder.setIcon(getView().getContext().getResources().getDrawable(R.drawable.ic_launcher_alert));
            if (!TextUtils.isEmpty(getString(positiveButtonMsg))) {
                // On confirm, the delete step depends on the entry code. Every code then triggers
                // the activity presenter's back handling and resets LogModel.
                builder.setPositiveButton(positiveButtonMsg, (dialog, id) -> {
                    dialog.dismiss();
                    if (getPresenter().getEntryArg() == DashboardConnectingFragment.Types.ENTRY_INITIAL) {
                        getPresenter().deleteConnectedContainerEntry();
                    } else if (getPresenter().getEntryArg() == DashboardConnectingFragment.Types.ENTRY_DATA_LOG) {
                        ConnectionContainerModel mConnectionContainerModel = getPresenter().getConnectionContainerModel();
                        // The file is deleted and the connected entry updated with two empty
                        // strings only when a path is stored. Without one nothing is deleted, but
                        // navigation still goes back.
                        if (mConnectionContainerModel != null && !TextUtils.isEmpty(mConnectionContainerModel.getDatalogFilePath())) {
                            File mDataLogFilePath = new File(mConnectionContainerModel.getDatalogFilePath());
                            mDataLogFilePath.delete();
                            getPresenter().updateConnectedContainer("", "");
                        }
                    }
                     else if (getPresenter().getEntryArg() == DashboardConnectingFragment.Types.PASS_FROM_DASHBOARD_HISTORY) {
                         Bundle bundle = new Bundle();
                        bundle.putString("container_number",getPresenter().getConnectionContainerModel().getContainerNumber());
                        bundle.putString("actions","deleted");
                        FEvent.log("history_task_actions", bundle);
                        getPresenter().deleteCurrentHistory();
                    }
                    ((DashboardActivity) getActivity()).getPresenter().onPresenterBackPressed();
                    LogModel.reset();
                });
            }

            if (!TextUtils.isEmpty(getString(negitiveButtonMsg))) {
                builder.setNegativeButton(negitiveButtonMsg,
                        (dialog, id) -> dialog.dismiss());
            }

            // Only the first dialog built is kept. Later calls show that same dialog, and their
            // builder, message and buttons go unused.
            if (alertDialog == null) {
                alertDialog = builder.create();
            }
            alertDialog.show();
        }
    }

    /**
     * Always false; nothing is done here before a module change.
     */
    @Override
    public boolean handleBeforeModuleChange() {
        return false;
    }

    /**
     * Always false, so this fragment is not skipped when the stack is built.
     */
    @Override
    public boolean skipAddingStack() {
        return false;
    }

    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> whichStack) {
        iBaseStack = whichStack;
    }

    /**
     * Nothing is done when the fragment is loaded from the stack.
     */
    @Override
    public void onLoadFromStack() {

    }

    /**
     * Returns null for every pair of entry and exit codes.
     */
    @Override
    public String onModuleChanging(int entryCode, int exitCode) {
        return null;
    }
}

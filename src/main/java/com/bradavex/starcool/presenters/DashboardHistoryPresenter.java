/*
 * Builds the rows for one container's history screen and keeps its replaced-part history in step
 * with a remote warranty query. populateUi takes the container either from the connected-container
 * table or from the bundle. It then adds the datalog date, the software version (flagged when the
 * stored software info is newer), decoded alarm rows and, for ENTRY_INITIAL, the download button,
 * and it sends the warranty request last. When onSuccess gets the response tagged 2001, it stores
 * the parts as JSON in the connected-container table, and setExpandableChild reads them back into
 * a header row in the fragment's adapter. entryArg and connectionContainerModel are set by
 * populateUi and read by the later methods, so populateUi must run first.
 */
package com.bradavex.starcool.presenters;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.presenters.BasePresenter;
import com.core.elements.halosys.HalosysFunction;
import com.core.elements.halosys.HalosysResponse;
import com.core.elements.halosys.IHalosysResponseHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.DashHisAlarmsWarnsValueViewModel;
import com.bradavex.starcool.adapter.viewmodel.DashboardHistoryDatalogSoftwareViewModel;
import com.bradavex.starcool.adapter.viewmodel.DashboardHistoryHeaderViewModel;
import com.bradavex.starcool.adapter.viewmodel.DashboardHistoryViewModel;
import com.bradavex.starcool.adapter.viewmodel.MCISingleButtonsViewModel;
import com.bradavex.starcool.adapter.viewmodel.WarrantyHistoryRestRowViewModel;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.data.response.dashboard.WarrantyRepairResponse;
import com.bradavex.starcool.database.dbcontent.AlarmCodeTable;
import com.bradavex.starcool.database.dbcontent.ConnectedContainerTable;
import com.bradavex.starcool.database.dbcontent.ConnectionHistoryTable;
import com.bradavex.starcool.database.dbcontent.SoftwareInfoTable;
import com.bradavex.starcool.database.dbcontent.WarrantyItemTable2;
import com.bradavex.starcool.database.dbmodels.ConnectionContainerModel;
import com.bradavex.starcool.database.dbmodels.SoftwareInfoDbModel;
import com.bradavex.starcool.fragments.dashboard.DashboardConnectingFragment;
import com.bradavex.starcool.fragments.dashboard.DashboardHistoryDetailFragment;
import com.bradavex.starcool.model.AlarmCode;
import com.bradavex.starcool.model.dashboard.PartDetail;
import com.bradavex.starcool.model.dashboard.PartDetails;
import com.bradavex.starcool.model.dashboard.WarrantyRepairDetail;
import com.bradavex.starcool.model.dashboard.WarrantyRepairDetails;
import com.bradavex.starcool.log.utils.DateUtilsMci;
import com.bradavex.starcool.util.Utils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DashboardHistoryPresenter extends BasePresenter<DashboardHistoryDetailFragment> implements IHalosysResponseHandler {

    private String TAG = DashboardHistoryPresenter.class.getSimpleName();
    /**
     * Set only by populateUi, and 0 until then; getWarrantyRepairHisList and
     * primaryDatalogSoftwareVersion branch on it.
     */
    private int entryArg;
    /**
     * Set by populateUi. Outside PASS_FROM_DASHBOARD_HISTORY, getWarrantyRepairHisList replaces it
     * with a fresh read of the connected container.
     */
    private ConnectionContainerModel connectionContainerModel;


    /**
     * Builds the rows in display order: datalog date, software version, alarms and warnings, then
     * the download button for ENTRY_INITIAL only. The warranty request fired at the end adds its
     * header later, through onSuccess.
     */
    public List<BaseViewModel> populateUi(Bundle bundle) {

        // Defaults to ENTRY_INITIAL when the bundle has no entry argument; ENTRY_INITIAL is also
        // the only value that adds the download button below.
        entryArg = bundle.getInt(DashboardConnectingFragment.ENTRY_ARG, DashboardConnectingFragment.Types.ENTRY_INITIAL);
        List<BaseViewModel> list = new ArrayList<>();
        if (entryArg != DashboardConnectingFragment.Types.PASS_FROM_DASHBOARD_HISTORY) {
            // The live connection comes from the single connected-container row, whose container
            // number becomes the screen title.
            connectionContainerModel = new ConnectedContainerTable().getConnectedContainer(getView().getContext());
            getView().setFragTitle(connectionContainerModel.getContainerNumber());
        } else {
            // the model is handed over in the bundle
            connectionContainerModel = bundle.getParcelable("pass_entry_payload");
        }
        getView().setFragTitle(connectionContainerModel.getContainerNumber());
        primaryDatalogSoftwareVersion(list);
        String softwareVersion = connectionContainerModel.getSoftwareVersion();

        if (!TextUtils.isEmpty(softwareVersion)) {
            int version = 0, revision = 0;
            // Splits on the literal "rev", so "12 rev 3" gives "12 " and " 3", which trim and
            // parse to version 12 and revision 3.
            String[] mSplitVesionDisplay = softwareVersion.split("rev");

            // A blank or non-numeric part is logged and left at 0, so "rev 3" compares as version
            // 0, revision 3.
            if (!TextUtils.isEmpty(mSplitVesionDisplay[0].trim())) {
                try {
                    version = Integer.parseInt(mSplitVesionDisplay[0].trim());
                } catch (NumberFormatException e) {
                    Log.e("number Format Exception", mSplitVesionDisplay[0].trim());
                }
            }
            if (!TextUtils.isEmpty(mSplitVesionDisplay[1].trim())) {
                try {
                    revision = Integer.parseInt(mSplitVesionDisplay[1].trim());
                } catch (NumberFormatException e) {
                    Log.e("number Format Exception", mSplitVesionDisplay[1].trim());
                }
            }

            // Row id 101 carries the update-available flag; under PASS_FROM_DASHBOARD_HISTORY the
            // row uses id 100 and the flag is always false.
            if (entryArg != DashboardConnectingFragment.Types.PASS_FROM_DASHBOARD_HISTORY) {
                if (isSofwareUpdateAvailable(version, revision)) {
                    list.add(new DashboardHistoryDatalogSoftwareViewModel(101, R.string.software_version, connectionContainerModel.getSoftwareVersion(), true));
                } else {
                    list.add(new DashboardHistoryDatalogSoftwareViewModel(101, R.string.software_version, connectionContainerModel.getSoftwareVersion(), false));
                }
            } else {
                list.add(new DashboardHistoryDatalogSoftwareViewModel(100, R.string.software_version, connectionContainerModel.getSoftwareVersion(), false));
            }

        }
        // Adds nothing when no code decodes, because the alarms header is only inserted above at
        // least one row.
        list.addAll(uiListAlarmsAndWarningItems(connectionContainerModel));


        // The button's id 4001 is what setExpandableChild looks up to place the warranty header in
        // front of it.
        if (entryArg == DashboardConnectingFragment.Types.ENTRY_INITIAL) {
            MCISingleButtonsViewModel mciSingleButtonsUi = new MCISingleButtonsViewModel(4001, getView().getString(R.string.btn_label_download_data_log));
            mciSingleButtonsUi.setDisable(false);
            list.add(mciSingleButtonsUi);
        }


        // The container number is sent as the filter, and the reply comes back through onSuccess
        // under id 2001.
        callServiceWarrantyRepair(connectionContainerModel.getContainerNumber());

        return list;
    }


    public int getEntryArg() {
        return entryArg;
    }

    /**
     * Null until populateUi has run. Under PASS_FROM_DASHBOARD_HISTORY it is the model from the
     * bundle, otherwise the connected-container row.
     */
    public ConnectionContainerModel getConnectionContainerModel() {
        return connectionContainerModel;
    }


    /**
     * Splits the comma-separated codes, so "1, ,23" yields "1" and "23", and skips blank entries
     * and codes missing from the alarm table. A null or empty string gives an empty list.
     */
    private List<BaseViewModel> uiListAlarmsAndWarningItems(ConnectionContainerModel connectionContainerModel) {

        List<BaseViewModel> uiListAlarmsAndWarnin = new ArrayList<>();
        String warraningCodeString = connectionContainerModel.getAlarmCodeDetails();

        if (warraningCodeString != null) {

            String[] array_warranty_alarm_code = warraningCodeString.split(",");


            for (String code : array_warranty_alarm_code) {
                if (TextUtils.isEmpty(code.trim())) {
                    continue;
                }
                DashHisAlarmsWarnsValueViewModel decodedAlarmMode = getAlarmCodeUi(code);
                if (decodedAlarmMode != null) {
                    uiListAlarmsAndWarnin.add(decodedAlarmMode);
                }
            }
        }

        if (uiListAlarmsAndWarnin.size() > 0) {
            // Inserted at index 0 only after the loop, so the header exists only when there is at
            // least one decoded alarm row.
            uiListAlarmsAndWarnin.add(0, new DashHisAlarmsWarnsValueViewModel(R.id.iot_alarm, getView().getString(R.string.alarms_and_warning), "", "", Html.fromHtml(""), R.color.white));
        }

        return uiListAlarmsAndWarnin;
    }


    /**
     * Parses the part-details JSON into one DashboardHistoryViewModel per part, each carrying the
     * container model and that part.
     */
    public ArrayList<BaseViewModel> getPartSerialNumberList(ConnectionContainerModel connectionContainerModel) {

        ArrayList<BaseViewModel> uiListPartSerialNumberList = new ArrayList<>();

        Gson gson = new Gson();
        String partString = connectionContainerModel.getPartDetails();
        PartDetails part = gson.fromJson(partString, PartDetails.class);

        for (int i = 0; i < part.getPartDetails().size(); i++) {
            PartDetail mPartDetailsLis = part.getPartDetails().get(i);
            uiListPartSerialNumberList.add(new DashboardHistoryViewModel(R.id.partSerailNumbers, "", connectionContainerModel, 0, mPartDetailsLis, 1));
        }

        return uiListPartSerialNumberList;
    }

    /**
     * Rebuilds the rows from the replaced-part JSON. Outside PASS_FROM_DASHBOARD_HISTORY it
     * re-reads the connected container first, so it sees what onSuccess has just stored. A null
     * JSON string gives an empty list, and entries without a part id are skipped.
     */
    public ArrayList<BaseViewModel> getWarrantyRepairHisList() {

        ArrayList<BaseViewModel> listWarrantyRepairHisList = new ArrayList<>();


        if (entryArg != DashboardConnectingFragment.Types.PASS_FROM_DASHBOARD_HISTORY) {
            connectionContainerModel = new ConnectedContainerTable().getConnectedContainer(getView().getContext());
        }
        String replacedPartDetailsJStringString = connectionContainerModel.getReplacedPartDetails();
        Gson gson = new Gson();

        WarrantyRepairDetails warrantyRepairDetails = gson.fromJson(replacedPartDetailsJStringString, WarrantyRepairDetails.class);

        if (warrantyRepairDetails != null) {
            for (WarrantyRepairDetail warrantyRepairDetailFromTable : warrantyRepairDetails.getWarrantyRepairDetails()) {
                // Entries are also skipped when the warranty item table is empty or has no value
                // for the part id, since getImageUrl then returns null.
                if (warrantyRepairDetailFromTable.getPartId() != null && getImageUrl(warrantyRepairDetailFromTable.getPartId()) != null) {


                    // Each row takes the thumbnail and name from the warranty item table, plus the
                    // serial number and the replaced date converted from UTC.
                    listWarrantyRepairHisList.add(new WarrantyHistoryRestRowViewModel(100, getImageUrl(warrantyRepairDetailFromTable.getPartId()).getThumbnailImageUrl(),
                            warrantyRepairDetailFromTable.getPartId(),
                            getImageUrl(warrantyRepairDetailFromTable.getPartId()).getName(),
                            warrantyRepairDetailFromTable.getSerialNo(),
                            DateUtilsMci.getDateFromUTC(warrantyRepairDetailFromTable.getReplacedDate())));
                }
            }
        }
        return listWarrantyRepairHisList;
    }

    /**
     * Looks up the part's name and thumbnail in the warranty item table, and returns null when the
     * table has no data at all.
     */
    public Value getImageUrl(String partId) {
        Value valueFromDb = null;
        WarrantyItemTable2 mWarrantyItemTable = new WarrantyItemTable2();
        if (mWarrantyItemTable.hasData(getView().getContext())) {
            valueFromDb = mWarrantyItemTable.getValuesWithItemId(getView().getContext(), partId);
        }
        return valueFromDb;
    }

    public void setExpandableChild() {

        final MciRecyclerAdapter adapter = getView().getAdapter();
        // the history header goes in front of the download button, if it is shown
        MciRecyclerAdapter.ModelData mdWarrantyChild = adapter.getModel(4001);
        final ArrayList<BaseViewModel> uiListWarrantyRepairInformationList = getWarrantyRepairHisList();
        // No displayable replaced parts means no header is added, and the adapter is left as it
        // is.
        if (uiListWarrantyRepairInformationList.size() == 0) {
            return;
        }
        // The warranty rows are passed as the header's child list instead of being added to the
        // adapter on their own.
        final DashboardHistoryHeaderViewModel warrantyHistory = new DashboardHistoryHeaderViewModel(400, R.string.warranty_repair_history_header, -1, uiListWarrantyRepairInformationList);
        List<BaseViewModel> historyMenuList = new ArrayList<BaseViewModel>() {{
            add(warrantyHistory);

        }};

        // Inserting at the button's position pushes the button down one place. Without a button,
        // as in the non-initial entries, the header goes at the end.
        if (mdWarrantyChild != null) {
            adapter.addAll(mdWarrantyChild.position, historyMenuList);
        } else {
            adapter.addAll(adapter.getItems().size(), historyMenuList);
        }
    }

    /**
     * Turns one code into a row with id 200. Types "1" and "5" get red and "2" to "4" get yellow,
     * and any other type leaves the label null and the color 0. Returns null when the code is not
     * in the table.
     */
    private DashHisAlarmsWarnsValueViewModel getAlarmCodeUi(String code) {

        AlarmCode alarmCode = getAlarmCodeFromTable(code);
        if (alarmCode != null) {
            String alarmCodeno = alarmCode.getAlarmCode();
            Spanned alarmCodeDescription = Html.fromHtml(alarmCode.getDesc());

            String alarmTitle = "";
            String alarmType = alarmCode.getAlarmType();
            if (!TextUtils.isEmpty(alarmCode.getAlarmTitle())) {
                // A title stored as two single quotes counts as no title and stays an empty
                // string.
                if (!alarmCode.getAlarmTitle().equals("''")) {
                    alarmTitle = Html.fromHtml(alarmCode.getAlarmTitle()).toString();
                }
            }
            int color = 0;
            String alarmCodeTpe = null;
            switch (alarmType) {
                case "1":
                    alarmCodeTpe = getView().getContext().getString(R.string.alarm_type_fatal);
                    color = R.color.mci_red;
                    break;
                case "2":
                    alarmCodeTpe = getView().getContext().getString(R.string.alarm_type_warning);
                    color = R.color.mci_yello;
                    break;
                case "3":
                    alarmCodeTpe = getView().getContext().getString(R.string.alarm_type_log);
                    color = R.color.mci_yello;
                    break;
                case "4":
                    alarmCodeTpe = getView().getContext().getString(R.string.alarm_type_alarm);
                    color = R.color.mci_yello;
                    break;
                case "5":
                    alarmCodeTpe = getView().getContext().getString(R.string.alarm_type_fatalalarm);
                    color = R.color.mci_red;
                    break;

            }

            return new DashHisAlarmsWarnsValueViewModel(200, alarmCodeno, alarmCodeTpe, alarmTitle, alarmCodeDescription, color);
        } else {
            return null;
        }

    }


    /**
     * Returns null only when neither the device language nor English has a row for the code. The
     * controller reports a code as a number ("1"); the table holds it in three digits ("001"), as
     * the alarm keypad types it.
     */
    public AlarmCode getAlarmCodeFromTable(String alarmCode) {
        // Locale.US keeps the digits ASCII whatever the device locale is, so " 7" becomes "007"
        // and "23" becomes "023".
        alarmCode = String.format(Locale.US, "%03d", Integer.parseInt(alarmCode.trim()));
        AlarmCodeTable alarmCodeTable = new AlarmCodeTable();
        AlarmCode alarmCodeFromTable = alarmCodeTable.getAlarmCode(getView().getActivity(), alarmCode, Utils.getDeviceLanguage());

        // fall back to English when the device language has no entry
        if (alarmCodeFromTable.getAlarmCode() == null) {
            alarmCodeFromTable = alarmCodeTable.getAlarmCode(getView().getActivity(), alarmCode, "en");
            if (alarmCodeFromTable.getAlarmCode() == null) {
                return null;
            }
        }
        return alarmCodeFromTable;
    }


    /**
     * Errors from building or sending the request are only printed, so a failed start leaves the
     * screen without a warranty header.
     */
    public void callServiceWarrantyRepair(String containerNumber) {

        try {
            final String filtor = "filter";


            Map<String, Object> params = new HashMap<>();
            params.put(filtor, containerNumber);
            // The unique id 2001 is the tag onSuccess checks before it treats the response as
            // warranty history.
            HalosysFunction halosysFunction = new HalosysFunction(2001, "MCI-HistoryWarranty");
            try {
                halosysFunction.getHalosysData(this, params, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSuccess(HalosysResponse response) {

        List<WarrantyRepairResponse> responseList = new ArrayList<>();
        // Responses with any other unique id are ignored.
        if (response.getUniqueId() == 2001) {
            Object data = response.getiClientObjectList();
            Type type = new TypeToken<ArrayList<WarrantyRepairResponse>>() {
            }.getType();
            Gson gson = new Gson();
            // The client object list is turned back into text and parsed as a JSON array of
            // WarrantyRepairResponse.
            responseList = gson.fromJson(data.toString(), type);
            Log.d("Fatal", responseList.toString());

            ArrayList<WarrantyRepairDetail> warrantyRepairListToStore = new ArrayList<>();
            for (WarrantyRepairResponse warrantyRepairResponse : responseList) {
                // Responses without an item number are dropped. The name is null when the item is
                // missing from the warranty item table.
                if (warrantyRepairResponse.getItemNo() != null) {
                    Value itemValue = getImageUrl(warrantyRepairResponse.getItemNo());
                    WarrantyRepairDetail warrantyRepairDetail = new WarrantyRepairDetail(warrantyRepairResponse.getItemNo(),
                            warrantyRepairResponse.getNewSerialNo(),
                            warrantyRepairResponse.getReplaceOn(), itemValue != null ? itemValue.getName() : null);
                    warrantyRepairListToStore.add(warrantyRepairDetail);
                }

            }
            WarrantyRepairDetails warrantyRepairDetails = new WarrantyRepairDetails(warrantyRepairListToStore);
            Gson gson1 = new Gson();
            // Stored before setExpandableChild runs, because that method builds its rows from the
            // stored JSON and not from this response.
            updateReplacedPartDetails(gson1.toJson(warrantyRepairDetails, WarrantyRepairDetails.class));
            setExpandableChild();
        }

    }

    /**
     * Builds a model with only the datalog path and download date set, and passes it to the
     * connected-container table.
     */
    public void updateConnectedContainer(String path, String downloadDate) {
        ConnectionContainerModel containerModel = new ConnectionContainerModel();
        containerModel.setDatalogDownloadDate(downloadDate);
        containerModel.setDatalogFilePath(path);
        new ConnectedContainerTable().insertDateToTable(getView().getContext(), containerModel);
    }

    private void updateReplacedPartDetails(String replacedPartDetail) {
        new ConnectedContainerTable().insertReplacedPartToTable(getView().getContext(), replacedPartDetail);
    }

    /**
     * Clears the connected-container table, but only when it holds data.
     */
    public void deleteConnectedContainerEntry() {
        ConnectedContainerTable connectedContainerTable = new ConnectedContainerTable();
        if (connectedContainerTable.hasData(getView().getContext())) {
            connectedContainerTable.clearTable(getView().getContext());
        }
    }

    /**
     * Failures are ignored, so the screen keeps its rows without a warranty header.
     */
    @Override
    public void onFailure(HalosysResponse response) {

    }

    /**
     * Runs before the software row so the datalog date is the first row. ENTRY_DATA_LOG always adds
     * it, even with a null date; PASS_FROM_DASHBOARD_HISTORY adds it only when a date is set;
     * ENTRY_INITIAL adds nothing.
     */
    private void primaryDatalogSoftwareVersion(List<BaseViewModel> list) {

        if (entryArg == DashboardConnectingFragment.Types.ENTRY_DATA_LOG) {
            list.add(new DashboardHistoryDatalogSoftwareViewModel(100, R.string.datalog_downloaded, connectionContainerModel.getDatalogDownloadDate(), false));

        } else if (entryArg == DashboardConnectingFragment.Types.PASS_FROM_DASHBOARD_HISTORY) {
            if (connectionContainerModel.getDatalogDownloadDate() != null && !TextUtils.isEmpty(connectionContainerModel.getDatalogDownloadDate())) {
                list.add(new DashboardHistoryDatalogSoftwareViewModel(100, R.string.datalog_downloaded, connectionContainerModel.getDatalogDownloadDate(), false));
            }
        }

    }

    /**
     * Relies on populateUi having set the model. It deletes the datalog file when a path is
     * stored, then the history record matched by container number and connected date.
     */
    public void deleteCurrentHistory() {
        ConnectionContainerModel connectionContainerModel = getConnectionContainerModel();
        if (connectionContainerModel != null) {
            if (!TextUtils.isEmpty(connectionContainerModel.getDatalogFilePath())) {
                File deleteFile = new File(connectionContainerModel.getDatalogFilePath());
                // File.delete returns false without throwing when the file does not exist.
                deleteFile.delete();
            }
        }
        new ConnectionHistoryTable().deleteRecord(getView().getContext(), connectionContainerModel.getContainerNumber(), connectionContainerModel.getConnectedDate());

    }

    /**
     * Stored version and revision default to 0 when blank or unparsable. An update is reported
     * only when the stored pair is newer: 12 rev 4 against 12 rev 3 is true, and 11 rev 9 against
     * 12 rev 0 is false.
     */
    private boolean isSofwareUpdateAvailable(int connectedVersion, int connectedRevision) {

        SoftwareInfoDbModel softwareInfoDbModel = new SoftwareInfoTable().getSoftwareInfo(getView().getContext());
        int dbRevision = 0, dbVersion = 0;
        if (!TextUtils.isEmpty(softwareInfoDbModel.getSoftwareRevision())) {
            try {
                dbRevision = Integer.parseInt(softwareInfoDbModel.getSoftwareRevision());
            } catch (NumberFormatException e) {
                Log.e("Number Format Exception", e.getMessage());
            }
        }
        if (!TextUtils.isEmpty(softwareInfoDbModel.getSoftwareVersion())) {
            try {
                dbVersion = Integer.parseInt(softwareInfoDbModel.getSoftwareVersion());
            } catch (NumberFormatException e) {
                Log.e("Number Format Exception", e.getMessage());
            }
        }
        if (dbVersion == connectedVersion && dbRevision == connectedRevision) {
            return false;
        } else {
            if (dbVersion > connectedVersion) {
                return true;
            } else if (dbVersion == connectedVersion) {
                if (dbRevision > connectedRevision) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

    }
}

/*
 * Runs the dashboard connection flow. It picks the controller command sequence for the entry
 * point, records the connected container in a local table, and stores and uploads downloaded
 * datalog files. getCommand must run before getInitialCommandName, because it writes the shared
 * command list in CommandInfo that the latter reads. createConnectionModelAndUpdateTable replaces
 * the stored container with one built from LogModel and then notifies the fragment listener.
 * updateConnectionModelTable records a datalog file and uploads pending files when a network is
 * available.
 */
package com.bradavex.starcool.presenters;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.core.componentkit.presenters.BasePresenter;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.database.dbcontent.ConnectedContainerTable;
import com.bradavex.starcool.database.dbcontent.SoftwareInfoTable;
import com.bradavex.starcool.database.dbmodels.ConnectionContainerModel;
import com.bradavex.starcool.database.dbmodels.SoftwareInfoDbModel;
import com.bradavex.starcool.fragments.dashboard.DashboardConnectingFragment;
import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.command.BaseCommand;
import com.bradavex.starcool.log.utils.LogModel;
import com.bradavex.starcool.log.utils.DateUtilsMci;
import com.bradavex.starcool.util.FileUtils;
import com.bradavex.starcool.util.UploadBinFileAsyncTask;
import com.bradavex.starcool.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DashboardConnectingPresenter extends BasePresenter<DashboardConnectingFragment> {

    private String connectedContainerNo
;
    public String getConnectedContainerNo() {
        return connectedContainerNo;
    }

    public void setConnectedContainerNo(String connectedContainerNo) {
        this.connectedContainerNo = connectedContainerNo;
    }

    @Override
    public void onLoad(Bundle savedInstanceState) {

        savedInstanceState.getInt(DashboardConnectingFragment.ENTRY_ARG);

    }

    public String getVersionUpdateForAnalytics() {
        // Both reads must return a row, since their values are dereferenced right away.
        ConnectionContainerModel connectedContainer = new ConnectedContainerTable().getConnectedContainer(getView().getContext());
        SoftwareInfoDbModel softwareInfo = new SoftwareInfoTable().getSoftwareInfo(getView().getContext());
        // stored version looks like "<version> rev <revision>"
        String[] versionParts = connectedContainer.getSoftwareVersion().split("rev");
        // The stored version must contain "rev", or versionParts[1] is out of range. The spaces
        // around "rev" stay in the parts: "12 rev 3" with software info 14 and 1 gives "v12 . 3 to
        // v14.1".
        return String.format("v%s.%s to v%s.%s", versionParts[0], versionParts[1], softwareInfo.getSoftwareVersion(), softwareInfo.getSoftwareRevision());
    }

    @NonNull
    public BaseCommand getCommand(Bundle bundle) {
        // A missing ENTRY_ARG defaults to ENTRY_INITIAL. Cases ENTRY_DATA_LOG and
        // ENTRY_FROM_WARRANTY use the same command list with different first arguments,
        // ENTRY_FROM_SOFTWARE_UPDATE has its own list, and every other value uses the default list.
        int entryArg = bundle.getInt(DashboardConnectingFragment.ENTRY_ARG, DashboardConnectingFragment.Types.ENTRY_INITIAL);
        switch (entryArg) {
            case DashboardConnectingFragment.Types.ENTRY_DATA_LOG:
                // The data log and warranty lists read cargo sensor and log data after the dynamic
                // values. Every list ends with EXIT_COMMAND followed by NONE.
                CommandInfo.setCommands(2, CommandInfo.Commands.BLOCK_ZERO_READ, CommandInfo.Commands.SOFTWARE_READ, CommandInfo.Commands.HARDWARE_READ, CommandInfo.Commands.DYNAMIC_VALUE_READ, CommandInfo.Commands.USDA_CARGO_SENSOR_READ, CommandInfo.Commands.PREPARE_LOG_READ, CommandInfo.Commands.RETRIEVE_LOG_READ, CommandInfo.Commands.EXIT_COMMAND, CommandInfo.Commands.NONE);
                break;
            case DashboardConnectingFragment.Types.ENTRY_FROM_WARRANTY:
                CommandInfo.setCommands(3, CommandInfo.Commands.BLOCK_ZERO_READ, CommandInfo.Commands.SOFTWARE_READ, CommandInfo.Commands.HARDWARE_READ, CommandInfo.Commands.DYNAMIC_VALUE_READ, CommandInfo.Commands.USDA_CARGO_SENSOR_READ, CommandInfo.Commands.PREPARE_LOG_READ, CommandInfo.Commands.RETRIEVE_LOG_READ, CommandInfo.Commands.EXIT_COMMAND, CommandInfo.Commands.NONE);
                break;
            case DashboardConnectingFragment.Types.ENTRY_FROM_SOFTWARE_UPDATE:
                // The software update list has only flash-loading commands and no read commands.
                CommandInfo.setCommands(4, CommandInfo.Commands.FLASH_LOADING_DOWNLOAD_MODE, CommandInfo.Commands.FLASH_LOADING_DOWNLOAD_MODE_CMD_TYPE_TWO, CommandInfo.Commands.FLASH_LOADING_UPLOAD_FILES, CommandInfo.Commands.EXIT_COMMAND, CommandInfo.Commands.NONE);
                break;
            default:
                // The default list stops after the dynamic value read, with no cargo sensor or log
                // commands.
                CommandInfo.setCommands(1, CommandInfo.Commands.BLOCK_ZERO_READ, CommandInfo.Commands.SOFTWARE_READ, CommandInfo.Commands.HARDWARE_READ, CommandInfo.Commands.DYNAMIC_VALUE_READ, CommandInfo.Commands.EXIT_COMMAND, CommandInfo.Commands.NONE);
                break;
        }

        // This returns the command for the first entry of the list just stored, so the switch must
        // run first.
        return CommandInfo.getCommand(getInitialCommandName(entryArg));
    }

    public int getInitialCommandName(int entryArg) {
        // This reads the list last stored in CommandInfo, so its result depends on getCommand
        // having run before it.
        return CommandInfo.getCommands()[0];
    }

    public void createConnectionModelAndUpdateTable(int entryArg) {
        ConnectionContainerModel model = new ConnectionContainerModel();
        model.setContainerNumber(LogModel.getContainerId());
        // An empty version or revision becomes "00". For example, version "12" with an empty
        // revision is stored as "12 rev 00", the format that getVersionUpdateForAnalytics splits.
        model.setSoftwareVersion(String.format("%s rev %s", TextUtils.isEmpty(LogModel.getControllerSoftwareVersion()) ? "00" : LogModel.getControllerSoftwareVersion(), TextUtils.isEmpty(LogModel.getSoftwareRevision()) ? "00" : LogModel.getSoftwareRevision()));

        // Codes equal to "0" are dropped and the rest are joined with commas, so ["5","0","17"]
        // becomes "5,17". A null or empty list leaves the alarm details unset, and a list of only
        // "0" codes gives "".
        if(LogModel.getAlarmCodes()!=null && LogModel.getAlarmCodes().size()>0){
            List<String> alarmList=new ArrayList<>();
            for (String s:LogModel.getAlarmCodes()) {
                if(!s.equals("0"))
                    alarmList.add(s);

            }
            model.setAlarmCodeDetails(TextUtils.join(",", alarmList));
        }

        // The download date starts empty. updateConnectionModelTable later writes a date and file
        // path through insertDateToTable.
        model.setDatalogDownloadDate("");
        model.setConnectedDate(DateUtilsMci.getCurrentTimeStampDeafault());
        insertIntoConnectedContainerTable(model);
        // The listener is told to open the history detail only after the row is saved, and the
        // entry argument is passed along.
        this.getView().getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.DASHBOARD_HISTORY_DETAIL, entryArg));
    }

    public void updateConnectionModelTable(String fileName) {
        // The copy runs before the network check, so it happens even offline. Upload is tried only
        // when a network is available and the listed files are non-empty.
        FileUtils.copyFileMCIIOT(fileName, getView().getContext());
        if (Utils.isNetworkAvailable(getView().getContext())) {
            File[] mciIOTFilesList = FileUtils.getAllIotCloudFiles(getView().getContext());
            if (mciIOTFilesList != null && mciIOTFilesList.length > 0) {
                uploadToIOTCloud(mciIOTFilesList);
            }
        }
        // A fresh model with only the download date and file path is handed to insertDateToTable.
        ConnectionContainerModel model = new ConnectionContainerModel();
        model.setDatalogDownloadDate(DateUtilsMci.getCurrentTimeStampDeafault());
        model.setDatalogFilePath(fileName);
        new ConnectedContainerTable().insertDateToTable(getView().getContext(), model);
    }

    private void uploadToIOTCloud(File[] mciIOTFilesList) {
        for (File file : mciIOTFilesList) {
            // Each file gets its own task on SERIAL_EXECUTOR, so uploads run one at a time in the
            // order submitted. Only a result of 200 deletes the matching file in the IoT folder,
            // and any other result leaves it in place.
            new UploadBinFileAsyncTask(integer -> {
                if (integer == 200) {
                    // getView() is called when the upload finishes, not when it starts, so a view
                    // must still be attached by then.
                    FileUtils.getMCIIOTFolderPath(file.getName(), getView().getContext()).delete();
                }
            }, getView().getContext()).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, file.getAbsolutePath());
        }
    }

    private void insertIntoConnectedContainerTable(ConnectionContainerModel model) {
        ConnectedContainerTable table = new ConnectedContainerTable();
        // Clearing before adding means this method leaves exactly the one new container row it
        // built.
        table.clearTable(getView().getContext());
        table.addConnectedContainer(getView().getContext(), model);
    }

    public String getConnectedContainerNumber() {
        // This reads the container number of the row written by
        // createConnectionModelAndUpdateTable.
        return new ConnectedContainerTable().getConnectedContainer(getView().getContext()).getContainerNumber();
    }
}

/*
 * Runs a chain of log-retrieval commands to a controller over a Bluetooth UART service, shows each
 * step as a row through the presenter, then writes a header and a log file and lets the user
 * e-mail it. Service replies and device callbacks all go into onHandleMessage, which works out
 * which command has just run, sends the next one and keeps it in workingObj so a reconnect or a
 * baud-rate switch can resend it. The fields workingObj, retryFromFail, hasRetrieveLogStarted,
 * completeProcess and the two saved chain positions carry state between messages and must stay
 * consistent with each other. onViewCreated must run first, because it takes the service from the
 * host activity and every send uses it.
 */
package com.bradavex.starcool.log.fragments;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.core.componentkit.fragments.BaseRecyclerFragment;
import com.core.componentkit.ui.views.CompButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradavex.starcool.R;
import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.activities.DeviceInfoActivity;
import com.bradavex.starcool.log.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.log.command.BaseCommand;
import com.bradavex.starcool.log.command.BleBaudRate;
import com.bradavex.starcool.log.command.ChangeSystemSetup;
import com.bradavex.starcool.log.command.CommandFactory;
import com.bradavex.starcool.log.command.PrepareLog;
import com.bradavex.starcool.log.command.RetrieveLog;
import com.bradavex.starcool.log.presenters.RetrieveLogPresenter;
import com.bradavex.starcool.log.service.UARTService;
import com.bradavex.starcool.log.utils.IDeviceListener;
import com.bradavex.starcool.log.utils.LogFileUtils;
import com.bradavex.starcool.log.utils.LogModel;
import com.bradavex.starcool.log.utils.TimerUtil;

/**
 * Fragment that runs the log-retrieval command chain over the UART service. Each reply arrives in
 * onHandleMessage, and the next command is picked with CommandInfo.next until EXIT_COMMAND or
 * NONE ends the chain.
 */
public class RetrieveLogFragment extends BaseRecyclerFragment<RetrieveLogPresenter, MciRecyclerAdapter> implements IDeviceListener {

    /**
     * Stays disabled until handleRetrieveLog has written the file, then a click opens the e-mail
     * chooser.
     */
    CompButton next;


    /**
     * The date range and its type come from the fragment arguments and are copied into each
     * PrepareLog, both on its first send and on every retry.
     */
    int dateTypeGp;
    String fromDate, toDate;
    Message workingMsg;
    /**
     * The last command sent. onDeviceReady replays it, a baud-rate reply after failed retries
     * resends it, and it is set to null once the file is ready so a later reconnect sends nothing.
     */
    BaseCommand workingObj;
    /**
     * These hold the chain position while a setup or baud-rate command runs in between, so the
     * arg1 ARG_BLE_BAUD_RATE_READ reply can resume from there. INIT means no position is saved.
     */
    int ranCommandBeforeChangeSetUp, nextCommandBeforeChangeSetUp;
    boolean baudRateHigh = false;
    /**
     * hasRetrieveLogStarted sends replies to handleRetrieveLog from the first RETRIEVE_LOG_READ
     * until it finishes, and completeProcess stops the header and file from being written a second
     * time if more replies arrive.
     */
    boolean hasRetrieveLogStarted = false, completeProcess = false;
    /**
     * True from a retry-triggered baud-rate switch until the chain resends workingObj, so the
     * resend reuses the existing row instead of adding a new one.
     */
    boolean retryFromFail = false;
    long startTime;
    /**
     * What the e-mail names, kept before the file's preparation clears LogModel.
     */
    String containerId, controllerId, softwareRevision;
    /**
     * Static, so the note ids keep counting across every instance of this fragment.
     */
    static int uniqueId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_retrieve_log;
    }

    @Override
    public MciRecyclerAdapter newAdapterInstance() {
        return new MciRecyclerAdapter(mContext);
    }

    @Override
    protected RetrieveLogPresenter initialisePresenter() {
        return new RetrieveLogPresenter();
    }

    /**
     * onViewCreated dereferences this straight away, so the host must be a DeviceInfoActivity that
     * already holds a bound service.
     */
    UARTService.UARTBinder service;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Clears data left from an earlier retrieval before this chain starts filling LogModel
        // again.
        LogModel.reset();
        next = (CompButton) view.findViewById(R.id.next);
        next.setEnabled(false);
        if (activity instanceof DeviceInfoActivity) {
            service = ((DeviceInfoActivity) activity).getService();
        }
        Bundle bundle = getArguments();

        if (bundle != null) {
            // Missing keys give an empty string for the dates and 0 for the date type.
            fromDate = bundle.getString("from", "");
            toDate = bundle.getString("to", "");
            dateTypeGp = bundle.getInt("dateTypeGp", 0);
        }

        // Asks Android for the low-latency connection interval, which speeds up the many small
        // exchanges of the transfer.
        service.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        super.onViewCreated(view, savedInstanceState);

        next.setOnClickListener(v -> sendFileToEmail());
    }

    public void sendFileToEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "StarView Logs for " + " Container ID: " + containerId + " Controller ID: " + controllerId);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Container ID: " + containerId + "\n Controller ID: " + controllerId + "\n Software Revision: " + softwareRevision);
        Uri uri = Uri.parse("file://" + LogModel.getFile().getAbsolutePath());
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivityForResult(Intent.createChooser(emailIntent, "Send email..."), 30002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so sending and cancelling both clear the back stack.
        if (requestCode == 30002) {
            ((DeviceInfoActivity) getActivity()).removeBackStackFragments();
        }
    }

    public UARTService.UARTBinder getService() {
        return service;
    }

    @Override
    public void onServiceConnected(UARTService.UARTBinder mService) {
    }

    @Override
    public void onServiceDisconnected(UARTService.UARTBinder mService) {
    }

    @Override
    public BaseCommand getFirstCommand() {
        return null;
    }

    /**
     * arg2 FROM_DATA_RECEIVED carries a reply to the BaseCommand in obj, and arg2 RETRY asks to
     * retry it. Messages without a BaseCommand in obj, such as the arg1 ARG_ERROR_DISCONNECTED
     * disconnect notices, return early.
     */
    @Override
    public void onHandleMessage(final Message msg) {
        Log.e("Time", "Time 1:" + System.currentTimeMillis());


        // The pending timer is cancelled for every message, including disconnect notices that
        // return early at the instanceof check below.
        TimerUtil timerUtil = TimerUtil.getInstance();
        timerUtil.cancelTimer();

        int ranCommand, nextCommand;
        boolean isBleSetUp = false;

        if (BaseCommand.ARG_ERROR_DISCONNECTED != msg.arg1 || BaseCommand.ARG_ERROR_DEVICE_UNREACHABLE != msg.arg1) {
            workingMsg = msg;
        }
        // INIT marks "not yet known". The block below fills these from obj unless a saved or retry
        // position was restored first.
        ranCommand = CommandInfo.Commands.INIT;
        nextCommand = CommandInfo.Commands.INIT;
        Log.e(": onHandleMessage", "msg.arg2:" + msg.arg2 + ": msg.obj: " + msg.obj);

        if (!(msg.obj instanceof BaseCommand)) return;
        BaseCommand obj = (BaseCommand) msg.obj;
        if (msg.arg2 == UARTService.FROM_DATA_RECEIVED) {
            // arg1 ARG_CHANGE_SYSTEM_SETUP is the reply to callChangeSetUp. The baud rate is raised
            // next, and the chain waits for the arg1 ARG_BLE_BAUD_RATE_READ reply before moving on.
            if (msg.arg1 == BaseCommand.ARG_CHANGE_SYSTEM_SETUP) {
                getPresenter().updateToList(BaseCommand.ARG_CHANGE_SYSTEM_SETUP, true, "");
                getPresenter().addToList(BaseCommand.ARG_BLE_BAUD_RATE_READ, "Changing BLE baud rate to 115200", false);
                BleBaudRate bleBaudRate = new BleBaudRate();
                bleBaudRate.setBaudRate("8");
                // workingObj now points at the baud-rate command, so a reconnect at this stage
                // resends that command and not the earlier chain step.
                baudRateHigh = true;
                workingObj = bleBaudRate;
                bleBaudRate.send(service);
                return;
            } else if (msg.arg1 == BaseCommand.ARG_BLE_BAUD_RATE_READ) {
                // On a retry path no baud-rate row was added, so there is no row to mark done.
                if (!retryFromFail) {
                    getPresenter().updateToList(BaseCommand.ARG_BLE_BAUD_RATE_READ, true, "");
                }
                if (retryFromFail) {
                    obj = workingObj;
                    // NONE keeps the INIT block below from running, and nextCommand is the failed
                    // command itself. Example: PREPARE_LOG_READ fails twice, baud "5" is sent, its
                    // reply lands here, and a fresh PrepareLog with the dates is sent again.
                    ranCommand = CommandInfo.Commands.NONE;
                    nextCommand = obj.commandInfo();
                } else {
                    // Restores the position saved by callChangeSetUp, so the chain continues from
                    // the command after SOFTWARE_READ.
                    ranCommand = ranCommandBeforeChangeSetUp;
                    nextCommand = nextCommandBeforeChangeSetUp;
                }

                isBleSetUp = true;
            }
            // While a retry is pending, the reply is handled as belonging to workingObj, not to
            // the object in the message.
            if (retryFromFail) {
                obj = workingObj;
            }

            // Reached only for an ordinary reply. CommandFactory handles the reply for the command
            // that ran, its row is marked done, and the saved positions go back to INIT because
            // they have been used.
            if (ranCommand == CommandInfo.Commands.INIT) {
                ranCommand = obj.commandInfo();
                nextCommand = CommandInfo.next(ranCommand);
                CommandFactory.handleResponse(ranCommand, obj);
                getPresenter().updateToList(ranCommand, true, obj.subMessage());
                ranCommandBeforeChangeSetUp = CommandInfo.Commands.INIT;
                nextCommandBeforeChangeSetUp = CommandInfo.Commands.INIT;
            }
            if (ranCommand == CommandInfo.Commands.BLOCK_ZERO_READ) {
                // BLOCK_ZERO_READ resets the service's total count to 0 before later blocks are
                // read.
                service.updateTotalCount(0);
            }
            // For controller software above 355, a system setup is inserted after SOFTWARE_READ.
            // isBleSetUp stops it from being inserted again when the chain resumes. The version
            // must be a decimal integer string, or parseInt throws.
            if (ranCommand == CommandInfo.Commands.SOFTWARE_READ && !isBleSetUp && Integer.parseInt(LogModel.getControllerSoftwareVersion()) > 355) {
                callChangeSetUp(ranCommand, nextCommand);
                return;
            }

            // Once RETRIEVE_LOG_READ has been sent, every later reply goes to handleRetrieveLog
            // instead of the chain.
            if (hasRetrieveLogStarted) {
                retryFromFail = false;
                handleRetrieveLog(msg, obj, ranCommand);
                return;
            }
            // EXIT_COMMAND ends the chain and notifies the listener. NONE below stops without
            // sending.
            if (nextCommand == CommandInfo.Commands.EXIT_COMMAND) {
                if (CommandInfo.getOnCommandListener() != null) {
                    CommandInfo.getOnCommandListener().onCommandExit(CommandInfo.getUniqueId());
                }
                Log.e("onHandleMessage", "**** Command.EXIT_COMMAND Code RED...." + msg.arg2);
                return;
            }
            if (nextCommand == CommandInfo.Commands.NONE) {
                Log.e("onHandleMessage", "**** RETURN Command is nextCommand...." + nextCommand);
                return;
            }
            // A new command object is made from the next code; for a retry this is a new object,
            // not workingObj.
            BaseCommand toRunBaseCommand = CommandInfo.getCommand(nextCommand);
            // The cast assumes CommandInfo.getCommand(PREPARE_LOG_READ) returns a PrepareLog.
            if (nextCommand == CommandInfo.Commands.PREPARE_LOG_READ) {
                ((PrepareLog) toRunBaseCommand).setFromDate(fromDate);
                ((PrepareLog) toRunBaseCommand).setToDate(toDate);
                ((PrepareLog) toRunBaseCommand).setDateTypeGp(dateTypeGp);
            }
            // From here on hasRetrieveLogStarted sends every reply to handleRetrieveLog, and
            // startTime marks the start of the logged duration.
            if (nextCommand == CommandInfo.Commands.RETRIEVE_LOG_READ) {
                startTime = System.currentTimeMillis();
                hasRetrieveLogStarted = true;
            }
            if (retryFromFail) {
                retryFromFail = false;
            } else {
                getPresenter().addToList(nextCommand, toRunBaseCommand.mainMessage(), false);
            }

            // Set before send, so a disconnect during the transfer finds this command to replay.
            workingObj = toRunBaseCommand;
            Log.e("Time", "Time 2:" + System.currentTimeMillis());
            toRunBaseCommand.send(service);
        } else if (msg.arg2 == UARTService.RETRY) {
            // A retry resends the same command object that came with the message, not a newly made
            // one.
            obj = (BaseCommand) msg.obj;
            ranCommand = obj.commandInfo();

            Log.e("onHandleMessage", LogModel.getRetrieveResults().size() + ": Retry Current Retrieve:::" + obj);
            Log.e("onHandleMessage", service.getRetryCount() + ": Retry Count RETRY:::" + obj);
            // The RetrieveLog is asked for the same block again, and the retry count for this
            // controller is logged to Crashlytics.
            if (ranCommand == CommandInfo.Commands.RETRIEVE_LOG_READ) {
                ((RetrieveLog) obj).getSameBlock(true);
                FirebaseCrashlytics.getInstance().log("Retry " + LogModel.getControllerId()
                        + " RetryCount " + service.getRetryCount());
            }
            if (ranCommand == CommandInfo.Commands.PREPARE_LOG_READ) {
                ((PrepareLog) obj).setFromDate(fromDate);
                ((PrepareLog) obj).setToDate(toDate);
                ((PrepareLog) obj).setDateTypeGp(dateTypeGp);
                // PrepareLog switches the baud rate after two retries. Other commands switch once
                // retries × getTimeToExecute reach 10000, for example 4 × 2500 = 10000. The retry
                // count is reset, and the arg1 ARG_BLE_BAUD_RATE_READ reply then resends
                // workingObj.
                if (service.getRetryCount() >= 2) {
                    BleBaudRate bleBaudRate = new BleBaudRate();
                    bleBaudRate.setBaudRate("5");
                    baudRateHigh = true;
                    workingObj = obj;
                    nextCommand = CommandInfo.next(ranCommand);
                    ranCommandBeforeChangeSetUp = ranCommand;
                    nextCommandBeforeChangeSetUp = nextCommand;
                    Log.e("FromRetry", ranCommandBeforeChangeSetUp + ":1 Ran: Next:" + nextCommandBeforeChangeSetUp);
                    service.setRetryCount(0);
                    retryFromFail = true;
                    bleBaudRate.send(service);
                }
            } else {
                // Both factors are ints. With getTimeToExecute 1000, the tenth retry reaches 10000
                // and switches the baud rate.
                if (service.getRetryCount() * obj.getTimeToExecute() >= 10000) {
                    BleBaudRate bleBaudRate = new BleBaudRate();
                    bleBaudRate.setBaudRate("5");
                    baudRateHigh = true;
                    workingObj = obj;
                    nextCommand = CommandInfo.next(ranCommand);
                    ranCommandBeforeChangeSetUp = ranCommand;
                    nextCommandBeforeChangeSetUp = nextCommand;
                    service.setRetryCount(0);
                    retryFromFail = true;
                    Log.e("FromRetry", ranCommandBeforeChangeSetUp + ":2 Ran: Next:" + nextCommandBeforeChangeSetUp);
                    bleBaudRate.send(service);
                }
            }
            Log.e("FromRetry", ":retryFromFail:" + retryFromFail);
            // Without a baud switch the command is resent at once. After a switch the resend waits
            // for the ARG_BLE_BAUD_RATE_READ reply.
            if (!retryFromFail) {

                workingObj = obj;
                obj.send(service);
            }
        }
    }

    /**
     * Has three outcomes: the last block finishes the log and writes the files, a failed block
     * marks its row and asks for it again, and any other reply updates the row and resends. Every
     * path returns true, and onHandleMessage ignores the result.
     */
    private boolean handleRetrieveLog(Message msg, BaseCommand obj, int ranCommand) {
        if (((RetrieveLog) obj).isFinished()) {
            hasRetrieveLogStarted = false;
            // The first finished reply sets completeProcess. Later ones return before anything is
            // written again.
            if (completeProcess) {
                Log.e("Retrieve", "Tring Tring Retrive process is done, why this called again?:");
                return true;
            } else {
                completeProcess = true;
            }
            long endTime = System.currentTimeMillis();
            Log.e("Time", "RetrieveLogTime:" + (endTime - startTime));

            ((RetrieveLog) obj).prepareData();
            containerId = LogModel.getContainerId();
            controllerId = LogModel.getControllerId();
            softwareRevision = LogModel.getSoftwareRevision();

            // The header is written before the file, both under LogModel.getFileNameStr(). Each
            // row is added and then marked completed once its call returns.
            getPresenter().addToList(BaseCommand.ARG_PREPARE_HEADER, "Preparing Header", false);
            LogFileUtils.prepareHeader(LogModel.getFileNameStr());
            getPresenter().updateToList(BaseCommand.ARG_PREPARE_HEADER, true, "Completed");

            getPresenter().addToList(BaseCommand.ARG_PREPARE_FILE, "Preparing file...", false);
            LogFileUtils.prepareFile(LogModel.getFileNameStr());
            getPresenter().updateToList(BaseCommand.ARG_PREPARE_FILE, true, "Completed");

            // Enabling the button is the only way to reach sendFileToEmail. Clearing workingObj
            // stops onDeviceReady from restarting a finished retrieval.
            next.setEnabled(true);
            workingObj = null;
            if (CommandInfo.getOnCommandListener() != null) {
                CommandInfo.getOnCommandListener().onCommandExit(CommandInfo.getUniqueId());
            }

        } else {
            // A failed block marks its row as not done, asks for the same block and resends it at
            // once.
            if (((RetrieveLog) obj).isRetrieveFailed()) {
                Log.e("RetFarmrngt", "Retrieve FAiled");
                if (completeProcess) {
                    Log.e("Retrieve", "3 Tring Tring Retrive process is done, why this called again?:");
                    return true;
                }
                getPresenter().updateToList(ranCommand, false, obj.subMessage());
                ((RetrieveLog) obj).getSameBlock(true);
                workingObj = obj;
                Log.e("Retrieve", "Dont Ignore The Send:" + ((RetrieveLog) obj).isDontIgnore());
                obj.send(service);
                return true;
            }
            if (completeProcess) {
                Log.e("Retrieve", "2 Tring Tring Retrive process is done, why this called again?:");
                return true;
            }
            // Neither finished nor failed: the row stays not done and shows the progress text from
            // subMessage.
            getPresenter().updateToList(ranCommand, false, obj.subMessage());

            // Only a retry message (arg2 RETRY) asks for the same block. A normal reply resends the
            // command unchanged.
            if (msg.arg2 == UARTService.RETRY)
                ((RetrieveLog) obj).getSameBlock(true);
            workingObj = obj;
            Log.e("Retrieve", "Dont Ignore The Send:" + ((RetrieveLog) obj).isDontIgnore());
            obj.send(service);
        }
        return true;
    }

    /**
     * Example: a SOFTWARE_READ reply with version "356" sends ChangeSystemSetup, its reply sends
     * baud "8", and that reply resumes with the command after SOFTWARE_READ, using the two
     * positions saved here.
     */
    private void callChangeSetUp(int ranCommand, int nextCommand) {
        getPresenter().addToList(BaseCommand.ARG_CHANGE_SYSTEM_SETUP, "Change System Setup 0x15 - 2", false);
        ChangeSystemSetup changeSystemSetup2 = new ChangeSystemSetup();
        changeSystemSetup2.send(service);
        workingObj = changeSystemSetup2;
        ranCommandBeforeChangeSetUp = ranCommand;
        nextCommandBeforeChangeSetUp = nextCommand;
    }

    @Override
    public void onDeviceSelected(BluetoothDevice device, String name) {

    }

    @Override
    public void onDialogCanceled() {
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        // The message has no command in obj, so onHandleMessage only cancels the timer and
        // returns. A note row is then added under a new id.
        Message message = Message.obtain();
        message.arg1 = BaseCommand.ARG_ERROR_DISCONNECTED;
        onHandleMessage(message);
        getPresenter().addNotesToList(getUniqueId(), "Device disconnected");
    }


    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        Message message = Message.obtain();
        message.arg1 = BaseCommand.ARG_ERROR_DISCONNECTED;
        // Same as a disconnect, and the service's chunk state is also reset so the next transfer
        // starts fresh.
        onHandleMessage(message);
        getPresenter().addNotesToList(getUniqueId(), "Link Loss, device disconnected");
        service.resetChunk();
    }

    /**
     * The first call returns 20321, then 20322, and so on. These ids label note rows separately
     * from command rows.
     */
    public int getUniqueId() {
        ++uniqueId;
        return (uniqueId + 20320);
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        Log.e("DeviceReady", "OnDeviceReady:workingObj:" + workingObj);
        // Replays the last command as a retry (arg2 RETRY), so it goes through the retry counting
        // and the baud-rate switch.
        if (workingObj != null) {
            final Message msg = Message.obtain();
            msg.obj = workingObj;
            msg.arg2 = UARTService.RETRY;
            onHandleMessage(msg);
        }
        // The note is added after the replay, so it appears after any row update the resend
        // caused.
        getPresenter().addNotesToList(getUniqueId(), "Device connected");
    }

    @Override
    public boolean shouldEnableBatteryLevelNotifications(BluetoothDevice device) {
        // false tells the manager not to subscribe to battery-level notifications.
        return false;
    }

    @Override
    public void onBatteryValueReceived(BluetoothDevice device, int value) {

    }

    @Override
    public void onBondingRequired(BluetoothDevice device) {
    }

    @Override
    public void onBonded(BluetoothDevice device) {
    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
    }

    @Override
    public void onDeviceNotSupported(BluetoothDevice device) {
        // Same handling as a disconnect, with a note asking for another device.
        Message message = Message.obtain();
        message.arg1 = BaseCommand.ARG_ERROR_DISCONNECTED;
        onHandleMessage(message);
        getPresenter().addNotesToList(getUniqueId(), "Device not supported, Please select another device");
    }
}

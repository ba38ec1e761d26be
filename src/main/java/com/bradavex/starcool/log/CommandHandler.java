/*
 * Runs a sequence of BLE commands through a UART service binder, one reply at a time.
 * onHandleMessage takes each message. On a data reply it has CommandFactory handle the response,
 * asks the CommandInfo listener whether to go on, then builds the next command from the
 * CommandInfo list and sends it. On a retry it resends the command, and switches baud rate once
 * retry count times execution time reaches 10000. Log retrieval and file upload are loops run by
 * helper methods until the command reports it is finished. Before either loop a system set-up
 * change may be sent, with ranCommandBeforeChangeSetUp and nextCommandBeforeChangeSetUp saving
 * where to resume.
 */
package com.bradavex.starcool.log;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.core.componentkit.fragments.BaseFragment;
import com.bradavex.starcool.log.CommandInfo.Commands;
import com.bradavex.starcool.log.command.BaseCommand;
import com.bradavex.starcool.log.command.BleBaudRate;
import com.bradavex.starcool.log.command.ChangeSystemSetup;
import com.bradavex.starcool.log.command.CommandFactory;
import com.bradavex.starcool.log.command.FlashLoadingDownloadToApplicationMode;
import com.bradavex.starcool.log.command.PrepareLog;
import com.bradavex.starcool.log.command.RetrieveLog;
import com.bradavex.starcool.log.command.UploadFiles;
import com.bradavex.starcool.log.service.UARTService;
import com.bradavex.starcool.log.utils.IDeviceListener;
import com.bradavex.starcool.log.utils.LogFileUtils;
import com.bradavex.starcool.log.utils.LogModel;
import com.bradavex.starcool.log.utils.TimerUtil;

import java.util.Calendar;

public class CommandHandler {

    /**
     * Shared instance. Exits set it to null, so the next getInstance call builds a new handler
     * with default fields.
     */
    private static CommandHandler commandHandler;
    /**
     * Every send and retry-count call goes through this binder. It must be set again on any new
     * instance that getInstance builds after an exit.
     */
    private UARTService.UARTBinder service;
    /**
     * The command last sent and awaiting a reply. onDeviceReady resends it after a reconnect, and
     * a baud-rate retry resends it once the baud reply arrives.
     */
    private BaseCommand workingObj;
    private Message workingMsg;
    /**
     * While true, every data reply goes to handleRetrieveLog instead of the next-command step.
     */
    private boolean hasRetrieveLogStarted = false;
    /**
     * While true, every data reply goes to handleUploadSoftwareUpdateFile, which resends the same
     * UploadFiles until it reports finished.
     */
    private boolean hasUploadFileStarted = false;
    /**
     * Set once retrieval is finished and the log file written. Later retrieval replies then return
     * without doing anything.
     */
    private boolean completeProcess = false;
    private long startTime;
    /**
     * Set by the retry path when it switches baud rate. The baud reply then resends workingObj
     * instead of resuming the saved pair.
     */
    private boolean retryFromFail = false;
    /**
     * The resume point saved before a set-up or baud-rate change: the command that ran and the one
     * to send next. INIT means nothing is saved.
     */
    private int ranCommandBeforeChangeSetUp;
    private int nextCommandBeforeChangeSetUp;
    private boolean retryUploadFail = false;
    private boolean baudRateHigh = false;
    /**
     * The date range and type copied into every PrepareLog, both on first send and on retry. Set
     * through setDates.
     */
    private String toDate = "";
    private String fromDate = "";
    private int dateTypeGp = 0;

    private CommandHandler() {

    }

    public static CommandHandler getInstance() {
        if (commandHandler == null) {
            commandHandler = new CommandHandler();
        }
        return commandHandler;
    }

    public void setService(UARTService.UARTBinder service) {
        this.service = service;
    }


    /**
     * arg2 FROM_DATA_RECEIVED handles a reply and advances the sequence; arg2 RETRY resends the
     * command in msg.obj. A message without a BaseCommand only cancels the timer.
     */
    public void onHandleMessage(Message msg) {
        Log.e("Time", "Time 1:" + System.currentTimeMillis());
        // Every incoming message, including the one built by onLinkLoss, cancels the running timer
        // first.
        TimerUtil.getInstance().cancelTimer();


        if (BaseCommand.ARG_ERROR_DISCONNECTED != msg.arg1 || BaseCommand.ARG_ERROR_DEVICE_UNREACHABLE != msg.arg1) {
            this.workingMsg = msg;
        }


        Log.e(": onHandleMessage", "msg.arg2:" + msg.arg2 + ": msg.obj: " + msg.obj);

        if (msg.obj instanceof BaseCommand) {
            BaseCommand baseCommand = (BaseCommand) msg.obj;
            if (msg.arg2 == UARTService.FROM_DATA_RECEIVED) {

                // True only for replies to a set-up or baud-rate change. It stops the set-up check
                // further down from sending a second change.
                boolean fromSetUp = false;

                BaseCommand command = null;
                // arg1 ARG_CHANGE_SYSTEM_SETUP switches to the high baud rate and waits for that
                // reply before anything else is sent.
                if (msg.arg1 == BaseCommand.ARG_CHANGE_SYSTEM_SETUP) {
                    // switch the BLE baud rate to high
                    BleBaudRate bleBaudRate = new BleBaudRate();
                    bleBaudRate.setBaudRate("8");
                    baudRateHigh = true;
                    workingObj = bleBaudRate;

                    bleBaudRate.send(service);

                    return;
                }
                int ran = 0;
                int next = 0;
                // arg1 ARG_BLE_BAUD_RATE_READ marks the reply to a set-up or baud-rate change. It
                // resumes the saved ran/next pair, or after a baud-rate retry resends the command
                // that failed.
                if (msg.arg1 == BaseCommand.ARG_BLE_BAUD_RATE_READ) {

                    fromSetUp = true;
                    if (retryFromFail) {
                        // resend the command that failed before the set up change
                        baseCommand = workingObj;
                        // ran NONE skips the INIT step and every per-command check below, and next
                        // becomes the failed command's own id. Outside retrieval or upload,
                        // getCommand then builds a fresh command of that id. During either loop,
                        // the same workingObj goes to the helper and carries on.
                        next = baseCommand.commandInfo();
                        ran = Commands.NONE;
                    } else {
                        ran = ranCommandBeforeChangeSetUp;
                        next = nextCommandBeforeChangeSetUp;
                    }

                } else {
                    // INIT tells the step below to take ran from the command that replied and next
                    // from the list.
                    ran = Commands.INIT;
                    next = Commands.INIT;
                }


                if (retryFromFail) {
                    baseCommand = workingObj;
                }

                if (ran == Commands.INIT) {
                    // Example: with the list {BLOCK_ZERO_READ, SOFTWARE_READ, EXIT_COMMAND}, a
                    // SoftwareRead reply gives ran SOFTWARE_READ and next EXIT_COMMAND.
                    ran = baseCommand.commandInfo();
                    next = CommandInfo.next(ran);
                    CommandFactory.handleResponse(ran, baseCommand);

                    // The listener is called here without a null check, so
                    // CommandInfo.setOnCommandListener must already have run. Returning false
                    // makes next EXIT_COMMAND, which ends the sequence unless retrieval or upload
                    // is under way.
                    boolean goAhead = CommandInfo.getOnCommandListener().onCommandComplete(ran);

                    Log.e("goAhead", "goAhead:with Other Commands****" + goAhead);

                    if (!goAhead) {
                        next = Commands.EXIT_COMMAND;
                    }

                    // A normal reply clears any saved resume point.
                    ranCommandBeforeChangeSetUp = Commands.INIT;
                    nextCommandBeforeChangeSetUp = Commands.INIT;

                }

                // After block zero is read, the connection priority is raised to high and the
                // service's total count set to zero.
                if (ran == Commands.BLOCK_ZERO_READ) {
//                    set Priority to High
                    service.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    service.updateTotalCount(0);
                }

                // The first upload reply starts the upload loop, so later replies go to
                // handleUploadSoftwareUpdateFile.
                if (ran == Commands.FLASH_LOADING_UPLOAD_FILES) {
                    CommandInfo.getOnCommandListener().onCommandProgress(next);
                    hasUploadFileStarted = true;
                }

                if (ran == Commands.FLASH_LOADING_DOWNLOAD_MODE) {
                    // A reply code other than "00" is reported through onError, but the sequence
                    // still goes on to next.
                    if (!LogModel.getReplyCode().equalsIgnoreCase("00")) {
                        CommandInfo.getOnCommandListener().onError(ran, LogModel.getReplyCode());
                    }
                }


                if (ran == Commands.FLASH_LOADING_DOWNLOAD_MODE_TO_APPLICATION_MODE) {
                    // Reply code "00" drops the shared instance and reports the exit. Any other
                    // code goes to onError.
                    if (LogModel.getReplyCode().equalsIgnoreCase("00")) {
                        if (CommandInfo.getOnCommandListener() != null) {
                            commandHandler = null;
                            CommandInfo.getOnCommandListener().onCommandExit(CommandInfo.getUniqueId());

                        }
                    } else {
                        if (CommandInfo.getOnCommandListener() != null) {
                            CommandInfo.getOnCommandListener().onError(ran, LogModel.getReplyCode());
                        }
                    }
                }

                if (ran == Commands.FLASH_LOADING_DOWNLOAD_MODE_CMD_TYPE_TWO) {
                    // This step expects "FF" as its reply code, and anything else is reported
                    // through onError.
                    if (!LogModel.getReplyCode().equalsIgnoreCase("FF")) {
                        if (CommandInfo.getOnCommandListener() != null) {
                            CommandInfo.getOnCommandListener().onError(ran, LogModel.getReplyCode());
                        }
                    }
                }


                if (hasRetrieveLogStarted) {
                    retryFromFail = false;
                    // handleRetrieveLog returns true on every path, so this always returns here.
                    if (handleRetrieveLog(msg, baseCommand, ran)) return;
                } else if (hasUploadFileStarted) {
                    retryUploadFail = false;
                    handleUploadSoftwareUpdateFile(msg, baseCommand, ran, next);
                    return;
                } else if (next == Commands.EXIT_COMMAND) {
                    if (CommandInfo.getOnCommandListener() != null) {
                        CommandInfo.getOnCommandListener().onCommandExit(CommandInfo.getUniqueId());

                    }
                    commandHandler = null;
                    Log.e("onHandleMessage", "**** Command.EXIT_COMMAND Code RED...." + msg.arg2);
                    return;
                } else if (next == Commands.NONE) {
                    Log.e("onHandleMessage", "**** RETURN Command is nextCommand...." + next);
                    return;
                }


                // getCommand builds a new object on every call, so each step sends a fresh
                // command.
                command = CommandInfo.getCommand(next);

                if (next == Commands.PREPARE_LOG_READ) {

                    PrepareLog prepareLog = (PrepareLog) command;
                    prepareLog.setFromDate(fromDate);
                    prepareLog.setToDate(toDate);
                    prepareLog.setDateTypeGp(dateTypeGp);

                }

                if (next == Commands.RETRIEVE_LOG_READ || next == Commands.FLASH_LOADING_UPLOAD_FILES) {
                    // A controller version above 355 needs a system set-up change first. Its reply
                    // comes back with arg1 ARG_BLE_BAUD_RATE_READ, so fromSetUp is true and this
                    // branch is skipped the second time. Integer.parseInt throws on a non-numeric
                    // version.
                    if (!fromSetUp && !TextUtils.isEmpty(LogModel.getControllerSoftwareVersion()) && Integer.parseInt(LogModel.getControllerSoftwareVersion()) > 355) {
//                        change set up
                        callChangeSetUp(ran, next);
                        return;
                    } else {
                        // startTime marks the start of retrieval, and handleRetrieveLog logs the
                        // elapsed time when retrieval finishes.
                        startTime = System.currentTimeMillis();
                        if (next == Commands.RETRIEVE_LOG_READ) {
                            hasRetrieveLogStarted = true;
                        } else {
                            hasUploadFileStarted = true;
                        }
                        CommandInfo.getOnCommandListener().onCommandProgress(next);
                    }
                }

                if (retryFromFail) {
                    retryFromFail = false;
                }


                if (retryUploadFail) {
                    retryUploadFail = false;
                }


                // The command is recorded before sending, so a reconnect or a later retry can
                // resend it.
                workingObj = command;

                Log.e("CommandHandler", "Time 2:" + System.currentTimeMillis());
                command.send(service);

            } else if (msg.arg2 == UARTService.RETRY) {
                // A retry of the baud-rate command itself sends a new BleBaudRate and leaves
                // workingObj and the retry flags unchanged.
                if (baseCommand instanceof BleBaudRate) {
                    BleBaudRate bleBaudRate = new BleBaudRate();
                    bleBaudRate.setBaudRate("5");
                    Log.e("FromRetry", "****** Retry For Ble Baud RAte**********");
                    bleBaudRate.send(service);
                    return;
                }

                int commandInfo = baseCommand.commandInfo();
                Log.e("onHandleMessage", LogModel.getRetrieveResults().size() + ": Current Retrieve Block:::" + baseCommand);
                Log.e("onHandleMessage", service.getRetryCount() + ": Retry Count RETRY:::" + baseCommand);

                // At four upload retries the count is reset and onError is reported with "00". The
                // command is still resent below.
                if (commandInfo == Commands.FLASH_LOADING_UPLOAD_FILES && service.getRetryCount() == 4) {
                    service.setRetryCount(0);
                    CommandInfo.getOnCommandListener().onError(commandInfo, "00");
                }


                if (commandInfo == Commands.RETRIEVE_LOG_READ) {
                    ((RetrieveLog) baseCommand).getSameBlock(true);
                }

                if (commandInfo == Commands.PREPARE_LOG_READ) {
                    PrepareLog prepareLog = (PrepareLog) baseCommand;
                    prepareLog.setFromDate(fromDate);
                    prepareLog.setToDate(toDate);
                    prepareLog.setDateTypeGp(dateTypeGp);
                }


                // Example: retry count 5 with getTimeToExecute 2000 gives 10000, which takes the
                // baud-rate path. Count 4 gives 8000, which leads to a plain resend.
                int timeTaken = service.getRetryCount() * baseCommand.getTimeToExecute();

                if (timeTaken >= 10000) {
                    BleBaudRate bleBaudRate = new BleBaudRate();
                    bleBaudRate.setBaudRate("5");
                    baudRateHigh = true;

                    // Saves the failed command and its resume pair. Upload keeps its retry count,
                    // so the four-retry check above can still fire.
                    workingObj = baseCommand;
                    ranCommandBeforeChangeSetUp = commandInfo;
                    nextCommandBeforeChangeSetUp = CommandInfo.next(commandInfo);
                    if (commandInfo != Commands.FLASH_LOADING_UPLOAD_FILES) {
                        service.setRetryCount(0);
                    }


                    // Both flags make the baud-rate reply (arg1 ARG_BLE_BAUD_RATE_READ) resend
                    // workingObj.
                    retryFromFail = true;
                    retryUploadFail = true;
                    Log.e("FromRetry", ranCommandBeforeChangeSetUp + ":2 Ran: Next:" + nextCommandBeforeChangeSetUp);
                    bleBaudRate.send(service);

                } else {
                    Log.e("FromRetry", ":retryFromFail:" + retryFromFail);
                    // Below the limit, the same command object is resent.
                    workingObj = baseCommand;
                    baseCommand.send(service);

                }
            }
        }
    }

    /**
     * Each upload reply reports progress and sends the same UploadFiles again until it reports
     * finished. Then the bin index is reset, the upload loop is turned off, and the switch to
     * application mode is sent.
     */
    private void handleUploadSoftwareUpdateFile(Message msg, BaseCommand baseCommand, int ran, int next) {
        UploadFiles uploadFiles = (UploadFiles) baseCommand;
        if (!uploadFiles.isFinished()) {
            CommandInfo.getOnCommandListener().onCommandProgress(ran);
            baseCommand.send(service);
        } else {
            LogModel.setUploadedBinIndex(0);
            hasUploadFileStarted = false;
            callChangeToapplicationMode(ran, next);

        }
    }

    /**
     * Returns the sequence state to defaults before a new run. workingObj, service and
     * retryUploadFail keep their values.
     */
    public void resetCommandHandler() {
        hasRetrieveLogStarted = false;
        hasUploadFileStarted = false;
        completeProcess = false;
        retryFromFail = false;
        ranCommandBeforeChangeSetUp = Commands.INIT;
        nextCommandBeforeChangeSetUp = Commands.INIT;
        baudRateHigh = false;

        toDate = "";
        fromDate = "";
        dateTypeGp = 0;

        startTime = 0L;
    }


    /**
     * The saved ran/next pair is resumed when the reply arrives with arg1 ARG_BLE_BAUD_RATE_READ.
     */
    private void callChangeSetUp(int ran, int next) {
        ChangeSystemSetup systemSetUp = new ChangeSystemSetup();
        systemSetUp.send(service);
        // The set-up command becomes workingObj, so a reconnect before its reply resends the
        // set-up and not the step.
        workingObj = systemSetUp;
        ranCommandBeforeChangeSetUp = ran;
        nextCommandBeforeChangeSetUp = next;

    }


    private void callChangeToapplicationMode(int ran, int next) {
        FlashLoadingDownloadToApplicationMode flashLoadingDownloadToApplicationMode = new FlashLoadingDownloadToApplicationMode();
        flashLoadingDownloadToApplicationMode.send(service);
        // The application-mode command becomes workingObj, and the saved pair records the last
        // upload step.
        workingObj = flashLoadingDownloadToApplicationMode;
        ranCommandBeforeChangeSetUp = ran;
        nextCommandBeforeChangeSetUp = next;
    }

    /**
     * Runs one retrieval step and always returns true. When finished, it writes the log file and
     * ends the sequence. When failed, it asks for the same block again. Otherwise it reports
     * progress and resends the same RetrieveLog.
     */
    private boolean handleRetrieveLog(Message msg, BaseCommand baseCommand, int ran) {
        RetrieveLog retrieveLog = (RetrieveLog) baseCommand;
        if (retrieveLog.isFinished()) {


            CommandInfo.getOnCommandListener().onCommandProgress(ran);
            hasRetrieveLogStarted = false;

            // completeProcess makes a repeated final reply return without a second
            // onCommandComplete or file write.
            if (completeProcess) {
                Log.e("Retrieve", "Tring Tring Retrive process is done, why this called again?:");
                return true;
            }


            CommandInfo.getOnCommandListener().onCommandComplete(ran);
            completeProcess = true;

            Log.e("Time", "RetrieveLogTime:" + (System.currentTimeMillis() - startTime));
            // Prepares the data, then writes the header and the file named by
            // LogModel.getFileNameStr(). workingObj is cleared, so a reconnect has nothing to
            // resend.
            retrieveLog.prepareData();
            LogFileUtils.prepareHeader(LogModel.getFileNameStr());
            LogFileUtils.prepareFile(LogModel.getFileNameStr());
            workingObj = null;

            if (CommandInfo.getOnCommandListener() != null) {
                commandHandler = null;
                CommandInfo.getOnCommandListener().onCommandExit(CommandInfo.getUniqueId());
            }

        } else if (retrieveLog.isRetrieveFailed()) {
            Log.e("RetFarmrngt", "Retrieve FAiled");
            if (completeProcess) {
                Log.e("Retrieve", "3 Tring Tring Retrive process is done, why this called again?:");
                return true;
            }
            retrieveLog.getSameBlock(true);

            workingObj = baseCommand;
            Log.e("Retrieve", "Dont Ignore The Send:" + retrieveLog.isDontIgnore());
            baseCommand.send(service);

        } else {
            if (completeProcess) {
                Log.e("Retrieve", "2 Tring Tring Retrive process is done, why this called again?:");
                return true;
            }

            if (msg.arg2 == UARTService.RETRY) {
                retrieveLog.getSameBlock(true);
            }

            CommandInfo.getOnCommandListener().onCommandProgress(ran);

            workingObj = baseCommand;
            Log.e("Retrieve", "Dont Ignore The Send:" + retrieveLog.isDontIgnore());
            baseCommand.send(service);
        }
        return true;
    }


    /**
     * The message carries no command, so onHandleMessage only cancels the timer. workingObj is
     * kept for onDeviceReady to resend after a reconnect, and the service's chunk state is reset.
     */
    public void onLinkLoss(BluetoothDevice device) {
        Message msg = Message.obtain();
        msg.arg1 = BaseCommand.ARG_ERROR_DISCONNECTED;
        onHandleMessage(msg);

        service.resetChunk();
        Log.e("CommandHandler", "onLinkLoss WorkingObj::" + workingObj);

    }


    /**
     * A fresh sequence sends the fragment's first command after 100 ms. A reconnect instead
     * resends workingObj as an arg2 RETRY message.
     */
    public void onDeviceReady(BluetoothDevice device, boolean startFirstSequence, final BaseFragment masterFragment) {


        Log.e("Time", workingObj + ":workingObj: startFirstSequence::" + startFirstSequence);

        if (startFirstSequence) {
            if (masterFragment instanceof IDeviceListener) {

                // new Handler() binds to the calling thread's Looper, so this branch must run on a
                // thread that has one, such as the main thread. The first command is sent only
                // when the fragment implements IDeviceListener.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseCommand command = ((IDeviceListener) masterFragment).getFirstCommand();
                        service.send(command);
                    }
                }, 100);

            }
            Log.e("Time", "Time INIT::" + System.currentTimeMillis());
        } else if (workingObj != null) {

//            retry the working command
            Message message = Message.obtain();
            // The resend goes through the RETRY path of onHandleMessage, so the retry count and
            // baud-rate switch apply. With no workingObj, nothing is sent.
            message.obj = workingObj;
            message.arg2 = UARTService.RETRY;
            onHandleMessage(message);

        }

    }

    /**
     * toDate is always today, as dd-MM-yyyy like fromDate (PrepareLog reads both so).
     * Calendar.MONTH is zero-based, hence the +1; 5 March gives "05-03-" followed by the year.
     */
    public void setDates(String fromDate, int dateTypeGp) {
        this.fromDate = fromDate;
        this.dateTypeGp = dateTypeGp;

        Calendar calendar = Calendar.getInstance();
        int yearToNow = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        toDate = String.format("%02d-%02d-%d", calendar.get(Calendar.DAY_OF_MONTH), monthOfYear + 1, yearToNow);

        Log.e("CommandHandler", "FromDate:" + this.fromDate + " : toDate: " + toDate);
    }


}

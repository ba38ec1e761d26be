/*
 * Shows a connecting screen while the host DashboardActivity scans for and connects to a Bluetooth
 * device, then follows the command sequence that CommandInfo reports through the listener
 * registered here. Device callbacks set a status line, arm and cancel a ten-second "hold on"
 * reminder, and capture the UART binder once the device is ready. getFirstCommand then reads the
 * entry type and options from the fragment arguments and asks the presenter for the first command.
 * The exit ids 1 to 4 decide the next step: record the connection, open history detail, open
 * warranty, or start a ten-minute countdown with touch blocked. Failures log analytics events and
 * show a non-cancelable alert whose OK button, by default, disconnects and pops the fragment.
 */
package com.bradavex.starcool.fragments.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.core.componentkit.fragments.BasePresenterFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.foundation.images.ImageLoader;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.log.CommandHandler;
import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.command.BaseCommand;
import com.bradavex.starcool.log.service.UARTService;
import com.bradavex.starcool.log.utils.IDeviceListener;
import com.bradavex.starcool.log.utils.LogFileUtils;
import com.bradavex.starcool.log.utils.LogModel;
import com.bradavex.starcool.presenters.DashboardConnectingPresenter;
import com.bradavex.starcool.stack.IDashboardStack;
import com.bradavex.starcool.util.FEvent;
import com.bradavex.starcool.util.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Stack;

/**
 * Acts as the device listener for the connection and as a stack-aware dashboard screen. Many
 * methods call getArguments() without a null check, so callers must supply an arguments bundle.
 */
public class DashboardConnectingFragment extends BasePresenterFragment<DashboardConnectingPresenter> implements IDeviceListener, IDashboardStack {
    /**
     * Key for the entry type int taken from Types; every read here falls back to ENTRY_INITIAL
     * when the key is absent.
     */
    public static final String ENTRY_ARG = "entry_argument";
    public static final String PASS_ENTRY_PAYLOAD="pass_entry_payload";
    /**
     * Bound by ButterKnife in onCreateView, so it is already set when onViewCreated hands it to
     * the image loader.
     */
    @BindView(R.id.animationImage)
    ImageView animationImage;
    /**
     * device_message is the main status line written by both showDeviceMessage overloads;
     * device_message2 is a second hint shown only during software-update phases.
     */
    TextView device_message, device_message2;
    /**
     * Stays null until onDeviceReady fills it, and getFirstCommand dereferences it, so that call
     * must come after the device is ready.
     */
    UARTService.UARTBinder service;
    private ProgressBar mProgress;
    private TextView percentageText;
    private RelativeLayout circularProgressLayout;
    private Button circle;
    /**
     * Set in onDeviceConnecting and read on exit id 1 to report how long the connection took.
     */
    private long startConnectingTime;
    /**
     * Holds the last dialog built, so that a new dialog first dismisses one that is still showing.
     */
    private AlertDialog alertDialog;
    /**
     * Non-null only between startTimer and either the timer's own run or onDestroyView, which
     * cancels it and restores touch input.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set on exit id 4 so that handlingBack swallows back presses during the update; any later
     * onCommandExit clears it.
     */
    private boolean isUpdatingContoller = false;
    /**
     * Read in getFirstCommand; analytics report 0 as "complete" and any other value as "partial".
     */
    private int dateTypeGp;
    private Stack<BaseNavigationModel> iBaseStack;
    private final String TAG = DashboardConnectingFragment.class.getSimpleName();
    /**
     * Re-read from the arguments inside each callback before use, rather than cached once.
     */
    private int entryArg;
    /**
     * 1000 * 60 * 10 = 600000 ms, the length of the post-update countdown.
     */
    public static final int TEN_MINUTE_DELAY_IN_MILLIS = 1000 * 60 * 10;
    Unbinder unbinder;
    private DashboardConnectingPresenter dashBoardConnectingPresenter;
    /**
     * Error codes in this list make onError return at once: no analytics, no dialog, and the
     * hold-on reminder stays scheduled.
     */
    ArrayList<Integer> skipError = new ArrayList<Integer>() {
        {
            add(133);
            add(8);
            add(4);
        }
    };
    /**
     * Set in onCommandComplete from LogFileUtils and set back to null on a warranty container
     * mismatch; exit ids 2 and 3 pass it on.
     */
    String filePath;
    /**
     * Created with no looper argument, so it is bound to the thread that constructs the fragment;
     * it only posts timerRunnable.
     */
    Handler handler = new Handler();

    /**
     * Casts the host, so it throws ClassCastException if the fragment sits in any other activity.
     */
    public void tryServiceDisconnection() {
        ((DashboardActivity) getActivity()).disconnectService();
    }

    /**
     * Only logs the payload; no fields or views change.
     */
    public void reloadFragment(Bundle entryPayload) {
        Log.e("DashConnFrag", "bundle11:" + entryPayload);
    }

    /**
     * Entry-type values stored under ENTRY_ARG; they choose which analytics events are sent and
     * which screen follows a command exit.
     */
    public static class Types {
        public static final int ENTRY_INITIAL = 2001;
        public static final int ENTRY_DATA_LOG = 2002;
        public static final int PASS_FROM_DASHBOARD_HISTORY = 2003;
        public static final int ENTRY_FROM_WARRANTY = 2004;
        public static final int ENTRY_FROM_SOFTWARE_UPDATE = 2005;
        public static final int ENTRY_FROM_SOFTWARE_UPDATE_HISTORY = 2006;

        /**
         * Retained only in source and has no members, so it has no effect at run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
        }
    }

    /**
     * Returns a fragment with no arguments; the caller must still call setArguments before it is
     * shown.
     */
    public static DashboardConnectingFragment getInstance() {
        return new DashboardConnectingFragment();
    }

    @Override
    protected DashboardConnectingPresenter initialisePresenter() {
        dashBoardConnectingPresenter = new DashboardConnectingPresenter();
        return dashBoardConnectingPresenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears both title and subtitle while connecting.
        Utils.setTitleSubTitleString(getActivity(), "", "");
        setHasOptionsMenu(true);
        Log.e("DashConnFrag", "onViewCreated:" + getArguments());
        device_message = (TextView) view.findViewById(R.id.device_message);
        device_message2 = (TextView) view.findViewById(R.id.device_message_2);
        final Drawable drawable = getResources().getDrawable(R.drawable.circular);
        mProgress = (ProgressBar) view.findViewById(R.id.circularProgressbar);
        circle = (Button) view.findViewById(R.id.circle);
        mProgress.setProgress(0);   // Main Progress
        // The secondary progress stays at 100 so the full ring is drawn behind the primary
        // progress, which runs from 0 to the max of 100 as a percentage.
        mProgress.setSecondaryProgress(100); // Secondary Progress
        mProgress.setMax(100); // Maximum Progress
        mProgress.setProgressDrawable(drawable);
        percentageText = (TextView) view.findViewById(R.id.tv);
        circularProgressLayout = (RelativeLayout) view.findViewById(R.id.circular_layout_id);
        ((DashboardActivity) getActivity()).showSettingsMenu();
        // Scanning starts only in onLoaded, so the connection begins after the animation has
        // loaded; onCancel does nothing, so a cancelled load never starts a scan.
        DrawableImageViewTarget target = new DrawableImageViewTarget(animationImage);
        ImageLoader.with(mContext).into(target).listener(new ImageLoader.ImageListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onLoaded() {
                ((DashboardActivity) getActivity()).startScanAndConnect();
            }
        }).load(R.drawable.connecting_animation).build();

        // Registered again each time the view is created; all command progress, completion and
        // error for this screen arrives through it.
        CommandInfo.setOnCommandListener(new CommandInfo.onCommandsListener() {
            @Override
            public void onCommandExit(int id) {
                // Every exit shows the completed message, clears the update flag, disconnects and
                // resets the command handler before branching on id.
                showDeviceMessage(R.string.ble_device_fetching_data_completed);
                Log.e("Commands", "Commands are over: uniqueID:" + id);
                entryArg = getArguments().getInt(ENTRY_ARG, Types.ENTRY_INITIAL);
                isUpdatingContoller = false;
                tryServiceDisconnection();
                CommandHandler.getInstance().resetCommandHandler();
                // Id 1 stores the container id from LogModel as the connected container, then has
                // the presenter create and store the connection record.
                if (id == 1) {
                    // connected successfully
                    getPresenter().setConnectedContainerNo(LogModel.getContainerId());
                    // Both branches update the table; only entries other than the
                    // software-update-history entry also send the container_connected event.
                    if (entryArg != Types.ENTRY_FROM_SOFTWARE_UPDATE_HISTORY) {
                        // If onDeviceConnecting ran 4200 ms before this exit, establishing_time is
                        // sent as 4200.
                        long timeTaken = System.currentTimeMillis() - startConnectingTime;
                        Bundle bundle = new Bundle();
                        bundle.putString("container_number", getPresenter().getConnectedContainerNo());
                        bundle.putLong("establishing_time", timeTaken);
                        FEvent.log("container_connected", bundle);
                        getPresenter().createConnectionModelAndUpdateTable(entryArg);
                    } else {
                        getPresenter().createConnectionModelAndUpdateTable(entryArg);
                    }
                } else if (id == 2) {
                    // downloaded successfully
                    Bundle bundle = new Bundle();
                    bundle.putString("container_number", getPresenter().getConnectedContainerNo());
                    bundle.putString("status", "successed");
                    bundle.putString("datalog_type", dateTypeGp == 0 ? "complete" : "partial");
                    FEvent.log("download_datalog", bundle);
                    getPresenter().updateConnectionModelTable(filePath);
                    getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.DASHBOARD_HISTORY_DETAIL, entryArg));
                } else if (id == 3) {
                    // Id 3 always reports the log as "complete" and passes the file path to the
                    // warranty screen under "FileName".
                    Bundle bundle = new Bundle();
                    bundle.putString("container_number", getPresenter().getConnectedContainerNo());
                    bundle.putString("status", "successed");
                    bundle.putString("datalog_type", "complete");
                    FEvent.log("download_datalog", bundle);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("FileName", filePath);
                    getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.WARRANTY_FROM_DASHBOARD, entryArg, bundle1));
                } else if (id == 4) {
                    // Id 4 logs a successful software send, then blocks touch input on the window
                    // until the countdown ends or the view is destroyed.
                    Bundle bundle = new Bundle();
                    bundle.putString("container_number", getPresenter().getConnectedContainerNo());
                    bundle.putString("status", "successed");
                    bundle.putString("versions",getPresenter().getVersionUpdateForAnalytics());
                    FEvent.log("update_software", bundle);
                    ((DashboardActivity) getView().getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    Log.d("CommandExit:", "For forth command");
                    // From here until the next command exit, handlingBack returns true without
                    // showing a dialog.
                    isUpdatingContoller = true;
                    showDeviceMessage(getString(R.string.updating));
                    device_message2.setVisibility(View.VISIBLE);
                    device_message2.setText(R.string.this_may_take);
                    circle.setVisibility(View.VISIBLE);
                    circularProgressLayout.setVisibility(View.GONE);
                    startTimer();
                }
            }

            @Override
            public void onCommandProgress(int id, Object... arg) {
                // Each case sets which of the three indicators is visible: the text circle, the
                // ring with percentage, or the second hint line.
                switch (id) {
                    case CommandInfo.Commands.FLASH_LOADING_UPLOAD_FILES:
                        circle.setVisibility(View.GONE);
                        circularProgressLayout.setVisibility(View.VISIBLE);
                        showDeviceMessage(getString(R.string.transferring_software));
                        device_message2.setVisibility(View.VISIBLE);
                        device_message2.setText(R.string.make_sure_to_stay_connected);
                        // Progress is the uploaded chunk index over the number of 128-byte chunks
                        // in the file; a 300-byte file has 3 chunks, so index 2 gives round(66.67)
                        // = 67.
                        mProgress.setProgress(Integer.parseInt(getPercentage(LogModel.getUploadedBinIndex(), getTotalIndex(LogModel.getSizeOfBinFile()))));
                        percentageText.setText(String.format("%s%%", getPercentage(LogModel.getUploadedBinIndex(), getTotalIndex(LogModel.getSizeOfBinFile()))));
                        break;
                    case CommandInfo.Commands.FLASH_LOADING_DOWNLOAD_MODE:
                    case CommandInfo.Commands.FLASH_LOADING_DOWNLOAD_MODE_CMD_TYPE_TWO:
                        // Re-stores the number the presenter reports, so later analytics carry it
                        // during the flash phase.
                        getPresenter().setConnectedContainerNo(getPresenter().getConnectedContainerNumber());
                        device_message2.setVisibility(View.GONE);
                        circularProgressLayout.setVisibility(View.GONE);
                        circle.setVisibility(View.GONE);
                        showDeviceMessage(getString(R.string.preparing_software));
                        break;
                    case CommandInfo.Commands.RETRIEVE_LOG_READ:
                        device_message2.setVisibility(View.GONE);
                        circularProgressLayout.setVisibility(View.GONE);
                        circle.setVisibility(View.VISIBLE);
                        showDeviceMessage(getString(R.string.ble_device_fetching_data_payload));
                        // With 5 of 20 blocks retrieved, the circle shows "25%".
                        circle.setText(getPercentage(LogModel.getRetrieveResults().size(), LogModel.getTotalNoOfBlocks()) + "%");
                        if (arg == null && arg.length == 0) {
                            circle.setVisibility(View.GONE);
                            showDeviceMessage(R.string.ble_device_fetching_data);
                        }
                        break;
                    default:
                        circle.setVisibility(View.GONE);
                        circularProgressLayout.setVisibility(View.GONE);
                        device_message2.setVisibility(View.GONE);
                        // Other ids hide every indicator; the generic fetching message is shown
                        // only when no extra arguments arrive, and otherwise the current message
                        // stays.
                        if (arg == null || arg.length == 0) {
                            circle.setVisibility(View.GONE);
                            showDeviceMessage(R.string.ble_device_fetching_data);
                        }
                        break;
                }
            }

            @Override
            public boolean onCommandComplete(int id) {
                // Returns false only for a warranty entry whose device container id differs,
                // ignoring case, from the number set in getFirstCommand; every other entry returns
                // true.
                filePath = LogFileUtils.getFilePath();
                if (getArguments() != null && getArguments().getInt(ENTRY_ARG, Types.ENTRY_INITIAL) == Types.ENTRY_FROM_WARRANTY) {
                    if (!LogModel.getContainerId().equalsIgnoreCase(getPresenter().getConnectedContainerNo())) {
                        filePath = null;
                        LogModel.reset();
                        // Passes false so the OK button neither disconnects nor pops; it still
                        // resets LogModel.
                        showErrorDialog(R.string.error_wrong_connected_container, getString(R.string.btn_ok), "", false);
                        return false;
                    }
                }
                return true;
            }

            @Override
            public void onError(int id, String logMessage) {
                // The failed update_software event is sent for every error id, whatever the entry
                // type, before the id picks a message.
                Bundle bundle = new Bundle();
                bundle.putString("container_number", getPresenter().getConnectedContainerNo());
                bundle.putString("status", "failed");
                bundle.putString("versions",getPresenter().getVersionUpdateForAnalytics());
                FEvent.log("update_software", bundle);
                switch (id) {
                    case CommandInfo.Commands.FLASH_LOADING_DOWNLOAD_MODE_CMD_TYPE_TWO:
                        // These calls use the three-argument overload, so OK disconnects, logs an
                        // abort and pops the fragment.
                        showErrorDialog(R.string.error_start_downloading_set_download, "ok", null);
                        break;
                    case CommandInfo.Commands.FLASH_LOADING_DOWNLOAD_MODE:
                        // The device's reply code picks the message: "01" and "02" have their own
                        // texts, and any other code gets the general denial.
                        if (logMessage.equalsIgnoreCase("01")) {
                            showErrorDialog(R.string.another_firmware, "ok", null);
                        } else if (logMessage.equalsIgnoreCase("02")) {
                            showErrorDialog(R.string.download_possible_with_delayed, "ok", null);
                        } else {
                            showErrorDialog(R.string.genaral_denail_of_download_and_flash_load, "ok", null);
                        }
                        break;
                    case CommandInfo.Commands.FLASH_LOADING_UPLOAD_FILES:
                        // For FLASH_LOADING_UPLOAD_FILES, only the "00" message shows a dialog.
                        if (logMessage.equalsIgnoreCase("00")) {
                            showErrorDialog(R.string.software_update_failed_please_try_again_later, "ok", null);
                        }
                        break;
                    case CommandInfo.Commands.FLASH_LOADING_DOWNLOAD_MODE_TO_APPLICATION_MODE:
                        // Only "01" gets the delayed-completion text; any other code shows the
                        // integrity-validation error.
                        if (logMessage.equalsIgnoreCase("01")) {
                            showErrorDialog(R.string.firmware_download_completed_delayed, "ok", null);
                        } else {
                            showErrorDialog(R.string.error_in_firmware_integrity_validation, "ok", null);
                        }
                        break;
                }
            }
        });
    }

    private void startTimer() {
        // Ticks once per second for ten minutes, showing the remaining time as mm:ss in the
        // circle.
        countDownTimer = new CountDownTimer(TEN_MINUTE_DELAY_IN_MILLIS, 1000) {
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // With 125000 ms left, seconds is 125, which formats as "02:05".
                String minutes = String.format("%02d:%02d", seconds / 60, seconds % 60);
                circle.setText(minutes);
            }

            public void onFinish() {
                // On finish, touch input is restored and the screen is re-entered with the
                // software-update-history entry type, or, if Bluetooth is off, the activity asks
                // to enable it.
                if (getView().getContext() != null) {
                    ((DashboardActivity) getView().getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                // When arguments exist, this is the fragment's own bundle, so the flag and the new
                // entry type are written into it directly.
                Bundle bundle = getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putBoolean("dashFlag", true);
                bundle.putInt(ENTRY_ARG, Types.ENTRY_FROM_SOFTWARE_UPDATE_HISTORY);
                if (((DashboardActivity) getActivity()).isBLEEnabled()) {
                    getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.DASHBOARD_CONNECTING_SOFTWARE_UPDATE, bundle));
                } else {
                    ((DashboardActivity) getActivity()).showBLEDialog();
                }
            }
        }.start();
    }

    /**
     * Number of 128-byte chunks needed to hold sizeInBytes bytes, rounded up. For example, 300
     * gives 2 full chunks plus 44 bytes, so 3. 256 gives exactly 2, and 0 gives 0.
     */
    private int getTotalIndex(int sizeInBytes) {
        int fullChunks = sizeInBytes / 128;
        return (sizeInBytes % 128 > 0 ? fullChunks + 1 : fullChunks);
    }

    /**
     * Rounds completed / total to a whole percent, so 3 of 4 gives "75". The division is in
     * float, so a total of 0 does not throw. 0/0 is NaN and rounds to 0. A positive count over 0
     * is Infinity and rounds to Integer.MAX_VALUE.
     */
    public String getPercentage(int completed, int total) {
        return String.valueOf((Math.round(((float) completed / (float) total) * 100)));
    }

    /**
     * -1 acts as a sentinel that leaves the current message unchanged.
     */
    public void showDeviceMessage(@StringRes int messageId) {
        if (messageId != -1) {
            device_message.setText(messageId);
        }
    }

    public void showDeviceMessage(String message) {
        device_message.setText(message);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the inbox action and its view, and tells the activity to hide the settings menu
        // while connecting.
        if (menu.findItem(R.id.action_inbox) != null) {
            menu.findItem(R.id.action_inbox).setVisible(false);
        }
        menu.findItem(R.id.action_inbox).getActionView().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).hideSettingsMenu();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_connecting;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class inflates the layout; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A running countdown means touch is still blocked from exit id 4, so leaving the screen
        // cancels it and clears the flag rather than leaving the window untouchable.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
        unbinder.unbind();
    }


    @Override
    public void onDeviceSelected(BluetoothDevice device, String name) {
        showDeviceMessage(R.string.ble_device_connecting);
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        // Start point for the establishing_time reported on exit id 1.
        startConnectingTime = System.currentTimeMillis();
        showDeviceMessage(R.string.ble_device_connecting);
        // If none of onDeviceReady, onError or onDeviceNotSupported removes the runnable within 10
        // seconds, the message changes to the hold-on text.
        handler.postDelayed(timerRunnable, 10 * 1000);
    }

    Runnable timerRunnable = () -> {
        showDeviceMessage(R.string.ble_device_connecting_hold_on);
    };

    @Override
    public void onDeviceConnected(BluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {

    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {

    }

    @Override
    public void onBatteryValueReceived(BluetoothDevice device, int value) {

    }

    @Override
    public boolean shouldEnableBatteryLevelNotifications(BluetoothDevice device) {
        // Battery notifications are never requested for this device.
        return false;
    }

    @Override
    public boolean skipAddingStack() {
        // Returns true, so this screen reports that it should not be added to the navigation
        // stack.
        return true;
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {

    }

    public UARTService.UARTBinder getService() {
        return service;
    }

    @Override
    public String onModuleChanging(int newModuleId, int previousModuleId) {
        return null;
    }

    @Override
    public boolean handleBeforeModuleChange() {
        return false;
    }

    @Override
    public BaseCommand getFirstCommand() {
        // Needs service from onDeviceReady; requests high connection priority before the command
        // sequence starts.
        service.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        int entryArg = getArguments().getInt(ENTRY_ARG, Types.ENTRY_INITIAL);
        // Defaults are an empty date and type 0, which the analytics report as a "complete" log.
        String selectedDate = getArguments().getString("mSelectedDate", "");
        dateTypeGp = getArguments().getInt("dateTypeGp", 0);
        CommandHandler.getInstance().setDates(selectedDate, dateTypeGp);
        // For a warranty entry, the expected container number comes from the arguments and is
        // checked against the device in onCommandComplete.
        if (entryArg == Types.ENTRY_FROM_WARRANTY) {
            String containerId = getArguments().getString("containerNo", "");
            getPresenter().setConnectedContainerNo(containerId);
        }
        BaseCommand command = getPresenter().getCommand(getArguments());
        // Sends the presenter's first command name as a progress event with no extra arguments, so
        // the first status text is set before any reply arrives.
        CommandInfo.getOnCommandListener().onCommandProgress(getPresenter().getInitialCommandName(entryArg));
        return command;
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        // The device is ready, so the hold-on reminder is no longer needed.
        handler.removeCallbacks(timerRunnable);
        FragmentActivity mActivity = getActivity();
        // service is captured only when the host is DashboardActivity; otherwise it stays as it
        // was.
        if (mActivity instanceof DashboardActivity) {
            service = ((DashboardActivity) mActivity).getService();
            CommandHandler.getInstance().resetCommandHandler();
        }
    }

    @Override
    public void onBonded(BluetoothDevice device) {

    }

    @Override
    public void onBondingRequired(BluetoothDevice device) {

    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {

        if (skipError.contains(errorCode)) return;
        handler.removeCallbacks(timerRunnable);

        // Data-log and software-update entries each log a failed event; other entry types only
        // show the dialog and message.
        entryArg = getArguments().getInt(ENTRY_ARG, Types.ENTRY_INITIAL);
        if (entryArg == Types.ENTRY_DATA_LOG) {
            Bundle bundle = new Bundle();
            bundle.putString("container_number", getPresenter().getConnectedContainerNo());
            bundle.putString("status", "failed");
            bundle.putString("datalog_type", dateTypeGp == 0 ? "complete" : "partial");
            FEvent.log("download_datalog", bundle);
        }
        if (entryArg == Types.ENTRY_FROM_SOFTWARE_UPDATE) {
            Bundle bundle = new Bundle();
            bundle.putString("container_number", getPresenter().getConnectedContainerNo());
            bundle.putString("status", "failed");
            bundle.putString("versions",getPresenter().getVersionUpdateForAnalytics());
            FEvent.log("update_software", bundle);
        }
        // Uses the disconnecting overload, so OK ends the connection and pops this fragment.
        showErrorDialog(R.string.error_unable_to_connect, getString(R.string.btn_ok), "");
        showDeviceMessage(R.string.ble_device_error_while_connecting);
    }

    @Override
    public void onDeviceNotSupported(BluetoothDevice device) {
        // Same handling as onError, but with no skip list, so every not-supported report shows the
        // dialog.
        handler.removeCallbacks(timerRunnable);
        entryArg = getArguments().getInt(ENTRY_ARG, Types.ENTRY_INITIAL);
        if (entryArg == Types.ENTRY_DATA_LOG) {
            Bundle bundle = new Bundle();
            bundle.putString("container_number", getPresenter().getConnectedContainerNo());
            bundle.putString("status", "failed");
            bundle.putString("datalog_type", dateTypeGp == 0 ? "complete" : "partial");
            FEvent.log("download_datalog", bundle);
        }
        if (entryArg == Types.ENTRY_FROM_SOFTWARE_UPDATE) {
            Bundle bundle = new Bundle();
            bundle.putString("container_number", getPresenter().getConnectedContainerNo());
            bundle.putString("status", "failed");
            bundle.putString("versions",getPresenter().getVersionUpdateForAnalytics());
            FEvent.log("update_software", bundle);
        }
        showErrorDialog(R.string.error_unable_to_connect, getString(R.string.btn_ok), "");
        showDeviceMessage(R.string.ble_device_error_while_connecting);
    }

    @Override
    public void onLoadFromStack() {

    }

    @Override
    public boolean handlingBack() {
        // During the post-update countdown, back presses are consumed with no dialog.
        if (isUpdatingContoller) {
            return true;
        }
        entryArg = getArguments().getInt(ENTRY_ARG, Types.ENTRY_INITIAL);
        // A software-update entry asks about cancelling the update; every other entry asks about
        // cancelling the connection. Both dialogs disconnect on OK.
        if (entryArg == Types.ENTRY_FROM_SOFTWARE_UPDATE) {
            showErrorDialog(R.string.do_you_want_to_cancel_the_software_update, getString(R.string.btn_ok),
                    getString(R.string.cancel));
        } else {
            showErrorDialog(R.string.cancel_bluetooth_connection, getString(R.string.btn_ok),
                    getString(R.string.cancel));
        }
        // Always returns true, so back is never passed on; leaving happens only through the
        // dialog's OK button.
        return true;
    }

    @Override
    public void onDialogCanceled() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK restarts scanning; any other result is ignored.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 2) {
            ((DashboardActivity) getActivity()).startScanAndConnect();
            return;
        }
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * Builds a non-cancelable alert; an empty positive or negative label leaves that button out,
     * so a dialog with neither can be closed only by a later dialog or by the screen going away.
     */
    public void showErrorDialog(int msgId, String positive, String negative, boolean disconnectService) {
        if (getView().getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getView().getContext());
            getPresenter().getCommand(getArguments());
            builder.setMessage(getView().getContext().getText(msgId).toString());
            builder.setCancelable(false)
                    .setIcon(getView().getContext().getResources().getDrawable(R.drawable.ic_launcher_alert));
            if (!TextUtils.isEmpty(positive)) {
                builder.setPositiveButton(positive, (dialog, which) -> {
                    dialog.dismiss();
                    // With disconnectService set, OK tears down the connection, logs an "aborted"
                    // event for data-log or software-update entries, and pops the fragment.
                    if (disconnectService) {
                        tryServiceDisconnection();
                        CommandHandler.getInstance().resetCommandHandler();
                        entryArg = getArguments().getInt(ENTRY_ARG, Types.ENTRY_INITIAL);
                        if (entryArg == Types.ENTRY_DATA_LOG) {
                            Bundle bundle = new Bundle();
                            bundle.putString("container_number", getPresenter().getConnectedContainerNo());
                            bundle.putString("status", "aborted");
                            bundle.putString("datalog_type", dateTypeGp == 0 ? "complete" : "partial");
                            FEvent.log("download_datalog", bundle);
                        }
                        else if (entryArg == Types.ENTRY_FROM_SOFTWARE_UPDATE) {
                            Bundle bundle = new Bundle();
                            bundle.putString("container_number", getPresenter().getConnectedContainerNo());
                            bundle.putString("status", "aborted");
                            bundle.putString("versions",getPresenter().getVersionUpdateForAnalytics());
                            FEvent.log("update_software", bundle);
                            ((DashboardActivity) mContext).popFragment();
                        }
                        ((DashboardActivity) mContext).popFragment();
                    }

                    // Every press of the positive button resets LogModel, with or without
                    // disconnecting.
                    LogModel.reset();
                    return;
                });
            }
            // The negative button only closes the dialog; the connection and commands go on.
            if (!TextUtils.isEmpty(negative)) {
                builder.setNegativeButton(negative, (dialog, which) -> {
                    dialog.dismiss();
                });
            }
            // Keeps at most one dialog on screen by dismissing the previous one before showing the
            // new one.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Default overload: the positive button disconnects and pops.
     */
    public void showErrorDialog(int msgId, String positive, String negative) {
        showErrorDialog(msgId, positive, negative, true);
    }


    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> iBaseStack) {
        this.iBaseStack = iBaseStack;
    }

    /**
     * Shows the same cancel-connection prompt that handlingBack uses for entries other than
     * software update.
     */
    public void showAlertForBackPress() {
        showErrorDialog(R.string.cancel_bluetooth_connection, getString(R.string.btn_ok),
                getString(R.string.cancel));
    }
}

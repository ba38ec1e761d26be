/*
 * Runs the BLE UART link as a bound service. It builds a UARTManager, turns each incoming reply
 * into a BaseCommand and passes it to the UI as an android.os.Message through the binder's
 * setDataToUI. Outgoing commands go through UARTBinder.send, which arms a TimerUtil timeout before
 * writing; if that timeout fires, sendToUI posts the same command back marked RETRY. The static
 * retryCount is shared state: a reply sets it to zero and each timeout raises it. Sent data is
 * also announced as a local BROADCAST_UART_TX broadcast, and two broadcast receivers live from
 * onCreate to onDestroy.
 */
package com.bradavex.starcool.log.service;

import android.app.NotificationManager;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.bradavex.starcool.R;
import com.bradavex.starcool.log.UARTInterface;
import com.bradavex.starcool.log.UARTManager;
import com.bradavex.starcool.log.callback.UARTManagerCallbacks;
import com.bradavex.starcool.log.command.BaseCommand;
import com.bradavex.starcool.log.command.BleBaudRate;
import com.bradavex.starcool.log.command.CommandFactory;
import com.bradavex.starcool.log.utils.TimerUtil;

import no.nordicsemi.android.ble.BleManager;

/**
 * Service providing access to the BLE UART service.
 */
public class UARTService extends BleProfileService implements UARTManagerCallbacks {
    public static final String EXTRA_SOURCE = "no.nordicsemi.android.nrftoolbox.uart.EXTRA_SOURCE";
    public static final int SOURCE_NOTIFICATION = 0;
    public static final int SOURCE_3RD_PARTY = 2;

    public static final String BROADCAST_UART_RX = "no.nordicsemi.android.nrftoolbox.uart.BROADCAST_UART_RX";

    /**
     * A broadcast that is sent when data was sent.
     */
    public static final String BROADCAST_UART_TX = "no.nordicsemi.android.nrftoolbox.uart.BROADCAST_UART_TX";


    /**
     * The key for the data sent as an extra in {@link #BROADCAST_UART_TX} events.
     */
    public static final String EXTRA_DATA = "no.nordicsemi.android.nrftoolbox.uart.EXTRA_DATA";
    /**
     * Static, so one count is shared by every instance and by the binder's getter and setter;
     * onDataReceived sets it to 0, while sendToUI and increaseCount each add 1.
     */
    public static int retryCount = 0;
    /**
     * Put in Message.arg2 for timeout and reconnect messages so the UI can tell them from replies,
     * which carry FROM_DATA_RECEIVED instead.
     */
    public static final int RETRY = 1;

    /**
     * An action that can be used to disconnect from the sensor.
     */
    public static final String ACTION_DISCONNECT = "no.nordicsemi.android.nrftoolbox.uart.ACTION_DISCONNECT";

    private static final String ACTION_RECEIVE = "no.nordicsemi.android.nrftoolbox.uart.ACTION_RECEIVE";
    /**
     * An action handled by the intent receiver; its text extra is read but nothing is sent.
     */
    public static final String ACTION_SEND = "no.nordicsemi.android.nrftoolbox.uart.ACTION_SEND";

    private static final int NOTIFICATION_ID = 349;
    private static final String TAG = "UARTService";
    public static final int FROM_DATA_RECEIVED = 2011;

    /**
     * One binder for the service's lifetime; every message to the UI in this class goes through
     * its setDataToUI.
     */
    private final LocalBinder mBinder = new UARTBinder();
    private UARTManager mManager;

    @Override
    protected LocalBinder getBinder() {
        return mBinder;
    }

    @Override
    protected BleManager initializeManager() {
        // The service is passed for both arguments and also implements UARTManagerCallbacks;
        // mManager must be set here before any binder method or sendToUI reads it.
        mManager = new UARTManager(this, this);
        return mManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // register broadcast receivers
        registerReceiver(mDisconnectActionBroadcastReceiver, new IntentFilter(ACTION_DISCONNECT));
        registerReceiver(mIntentBroadcastReceiver, new IntentFilter(ACTION_SEND));
    }

    @Override
    public void onDestroy() {
        cancelNotification();
        unregisterReceiver(mDisconnectActionBroadcastReceiver);
        unregisterReceiver(mIntentBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void onRebind() {
        // when the activity rebinds to the service, remove the notification
        cancelNotification();
    }

    @Override
    protected void onUnbind() {
    }

    @Override
    public boolean shouldEnableBatteryLevelNotifications(final BluetoothDevice device) {
        // Battery level notifications are never requested, for any device.
        return false;
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        super.onDeviceConnected(device);
    }

    @Override
    protected boolean stopWhenDisconnected() {
        // False keeps the service running after a disconnect; an ACTION_DISCONNECT broadcast while
        // not connected is what calls stopSelf.
        return false;
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        super.onDeviceDisconnected(device);
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        super.onLinkLossOccurred(device);
    }

    private String notNull(final String text) {
        return TextUtils.isEmpty(text) ? getString(R.string.not_available) : text;
    }

    @Override
    public void onDataReceived(BluetoothDevice device, String message, BluetoothGattCharacteristic characteristic, String rawResponse) {
        BaseCommand baseCommand;
        // A reply starting with "##" is parsed from the text message as a baud rate reply; any
        // other reply is built by CommandFactory from rawResponse instead.
        if(message.startsWith("##")){
            baseCommand = new BleBaudRate();
            baseCommand.parseReply(message);
        }else{

            baseCommand = CommandFactory.getCommand(rawResponse);
        }
        // Any reply ends the current run of retries, so the count starts again at zero.
        retryCount =0;
        Log.e("Time", baseCommand+": Time 5:"+System.currentTimeMillis());
        // Message.obtain reuses a pooled message; arg1 routes it by command, arg2 marks it as a
        // reply, and obj carries the parsed command.
        Message handlerMessage =  Message.obtain();
        handlerMessage.arg1= baseCommand.getHandlerArg();
        handlerMessage.arg2 =FROM_DATA_RECEIVED;
        handlerMessage.obj = baseCommand;

        mBinder.setDataToUI(handlerMessage);
    }


    /**
     * Timeout path, called from the timer set in UARTBinder.runTimer: it clears the manager's
     * buffer, counts the retry and posts the timed-out command to the UI with arg2 set to RETRY.
     */
    public void sendToUI(BaseCommand baseCommand){
        mManager.resetBuffer();
        retryCount++;
        Message message =  Message.obtain();
        message.arg1= baseCommand.getHandlerArg();
        message.obj = baseCommand;
        message.arg2 =RETRY;
        mBinder.setDataToUI(message);

    }

    public void increaseCount(){
        retryCount++;
    }

    @Override
    public void onDataSent(BluetoothDevice device, String data) {
        // Sent through LocalBroadcastManager, so only receivers in this app's process see it; the
        // device extra is the currently connected device.
        final Intent broadcast = new Intent(BROADCAST_UART_TX);
        broadcast.putExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE", getBluetoothDevice());
        broadcast.putExtra(EXTRA_DATA, data);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }

    private void cancelNotification() {
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    private final BroadcastReceiver mDisconnectActionBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            intent.getIntExtra(EXTRA_SOURCE, SOURCE_NOTIFICATION);

            // When connected, disconnect through the binder; otherwise stop the service, because
            // stopWhenDisconnected keeps it from ending on its own.
            if (isConnected())
                getBinder().disconnect();
            else
                stopSelf();

        }
    };
    private BroadcastReceiver mIntentBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent.hasExtra(Intent.EXTRA_TEXT)) {
                String message = intent.getStringExtra(Intent.EXTRA_TEXT);
                // EXTRA_TEXT may hold an int rather than a String; getStringExtra then returns
                // null and the int is turned into decimal text, e.g. 42 becomes "42".
                // Integer.MIN_VALUE marks a missing value, so an int extra of exactly that value
                // is treated as absent.
                if (message == null) {
                    final int intValue = intent.getIntExtra(Intent.EXTRA_TEXT, Integer.MIN_VALUE);
                    if (intValue != Integer.MIN_VALUE)
                        message = String.valueOf(intValue);
                }
                if (message != null) {
                    intent.getIntExtra(UARTService.EXTRA_SOURCE, SOURCE_3RD_PARTY);
                }
            }
        }
    };


    public class UARTBinder extends LocalBinder implements UARTInterface {
        public UARTManager getBleManager(){
            return mManager;
        }

        @Override
        public void send(BaseCommand baseCommand) {
            Log.e("Timer","Starting Timer for "+baseCommand.getTimeToExecute());
            runTimer(baseCommand);
            mManager.send(baseCommand);

        }

        public void runTimer(BaseCommand baseCommand){
            Log.e("Timer","runTimer Starting Timer for "+baseCommand);
            TimerUtil timerUtil = TimerUtil.getInstance();
            // The manager is told which command is pending; when the timer fires, the lambda
            // ignores its own argument and calls sendToUI with the captured command.
            mManager.setBaseCommand(baseCommand);
            timerUtil.handleTimer(baseCommand,command -> sendToUI(baseCommand), baseCommand.getTimeToExecute());
        }

        @Override
        public void tryReconnect(BluetoothDevice device, BaseCommand workingMsg) {
            Log.d("tryReconnect",isConnected()+":IsConnected, Reconnect: Device:"+device);
            Log.d("tryReconnect",isConnected()+":2 IsConnected, Reconnect: Device:"+device+":workingMsg:"+workingMsg);
            mManager.resetBuffer();
            Message message =  Message.obtain();
            if(workingMsg!=null){
                message.obj = workingMsg;
                message.arg1 = workingMsg.getHandlerArg();
            }
            message.arg2 =RETRY;
            mBinder.setDataToUI(message);


        }

        @Override
        public int getRetryCount() {
            return retryCount;
        }

        @Override
        public void setRetryCount(int retryCount) {
            // The parameter hides the static field, so the class name is needed to assign to it.
            UARTService.retryCount = retryCount;
        }

        @Override
        public boolean requestConnectionPriority(int priority) {
            // Also asks for an MTU of 247 before the priority request; the MTU result is only
            // logged, and the returned value is that of the priority request.
            Log.e("BleManager","MTU get :"+mManager.getMtuInternal());

            boolean mtuRequest =  mManager.setMtu(247);
            Log.e("BleManager","MTU set :"+mtuRequest);
            return  mManager.requestConnectionPriorityInternal(priority);
        }

        @Override
        public int getMtu() {
            return mManager.getMtuInternal();
        }

        public void updateTotalCount(int totalcount){
            mManager.setTotalCount(totalcount);
        }

        public void resetChunk(){
            Log.e("resetChunk","**** Calling Reset Chunk");
            mManager.resetChunk();
        }

    }
}

/*
 * Lets the user choose a Bluetooth LE device, starts and binds the UART service for it, and passes
 * the connection's lifecycle on to the current master fragment. onCreate wires the error banner
 * and the select button, registers two local broadcast receivers and binds to the service. When
 * the binder arrives, the service connection stores it, hands the service a Messenger, and then
 * reports the device ready, reports it connecting, or calls onBleIconClick again to open the
 * scanner. The BleManagerCallbacks methods log, update the banner and the button's selected state,
 * and forward to the fragment when it implements IDeviceListener. mService, mBluetoothDevice and
 * mDeviceName are set when the service binds and are cleared together on device disconnect,
 * service disconnect and destroy.
 */
package com.bradavex.starcool.log.activities;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.core.componentkit.activities.BaseNavigationActivity;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.fragments.BaseFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradavex.starcool.R;
import com.bradavex.starcool.log.presenters.DeviceActivityPresenter;
import com.bradavex.starcool.log.scanner.ScannerFragment;
import com.bradavex.starcool.log.service.UARTService;
import com.bradavex.starcool.log.utils.BleBroadcasts;
import com.bradavex.starcool.log.utils.IDeviceListener;

import java.util.UUID;

import no.nordicsemi.android.ble.BleManagerCallbacks;

public class DeviceInfoActivity
        extends BaseNavigationActivity<DeviceActivityPresenter>
        implements ScannerFragment.OnDeviceSelectedListener, BleManagerCallbacks {
    /**
     * Request code sent with the enable-Bluetooth intent; onActivityResult matches it to retry
     * onBleIconClick once the user agrees.
     */
    protected static final int REQUEST_ENABLE_BT = 2;
    String mDeviceName;
    LinearLayout errorLayout;
    TextView errorLabel, errorRetry;
    ImageView errorClose;
    Button ble_select;
    /**
     * Handed to the service in onServiceConnected. Messages the service sends back run in
     * IncomingHandler on the Looper of the thread that constructs the activity.
     */
    Messenger messenger = new Messenger(new IncomingHandler());
    private BluetoothDevice mBluetoothDevice;
    /**
     * Null until onServiceConnected runs. It is reset to null after a device disconnect, a service
     * disconnect or destroy, so callers check it before use.
     */
    private UARTService.UARTBinder mService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    public DeviceActivityPresenter initialisePresenter() {
        return new DeviceActivityPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        errorLayout = (LinearLayout) findViewById(R.id.error_layout);
        errorLabel = (TextView) findViewById(R.id.error_label);
        errorRetry = (TextView)findViewById(R.id.error_retry);
        errorClose = (ImageView)findViewById(R.id.error_close);
        ble_select = (Button) findViewById(R.id.ble_select);
        errorRetry.setVisibility(View.GONE);
        // The banner starts hidden, and the close icon hides it again with an empty message.
        showError(false);
        errorClose.setOnClickListener(v -> showError(false));

        ble_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBleIconClick();
            }
        });
        // The launch extras are passed as they are, and they may be null.
        getPresenter().onLoad(getIntent().getExtras());
        // Both receivers are registered for the activity's lifetime and are unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mCommonBroadcastReceiver, BleBroadcasts.makeIntentFilter());
        LocalBroadcastManager.getInstance(this).registerReceiver(onDataSendReceive, makeDataIntentFilter());
        Intent bindIntent = new Intent(this, UARTService.class);
        // BIND_AUTO_CREATE creates the service if it is not running, so a recreated activity can
        // reattach to an existing connection. onServiceConnected then decides what to show.
        bindService(bindIntent, mServiceConnection, BIND_AUTO_CREATE);

    }


    public void showError(boolean status) {
        showError(status, "");
    }

    /**
     * The text is set even when hiding, so showError(false) also clears the label.
     */
    public void showError(boolean status, String message) {
        errorLabel.setText(message);
        errorLayout.setVisibility(status ? View.VISIBLE : View.GONE);

    }

    @Override
    public BaseViewHolder.BaseInteractionListener getListener() {
        return null;
    }

    private void showDeviceScanningDialog(UUID filter) {

        // The tag lets the fragment manager identify the scanner dialog.
        final ScannerFragment dialog = ScannerFragment.getInstance(filter);
        dialog.show(getSupportFragmentManager(), "scan_fragment");


    }

    /**
     * The same button toggles the connection. With Bluetooth off it asks to enable it. With no
     * binder, or a binder that is not connected, it opens the scanner. With a connected binder it
     * disconnects.
     */
    public void onBleIconClick() {
        if (isBLEEnabled()) {
            if (mService == null) {
                showDeviceScanningDialog(null);
            } else {
                if (mService != null && !mService.isConnected()) {
                    showDeviceScanningDialog(null);

                } else {
                    mService.disconnect();
                }
            }
        } else {
            showBLEDialog();
        }
    }

    /**
     * Does nothing until the service is bound.
     */
    public void onBleDialog() {
        if (mService != null) {
            showDeviceScanningDialog(null);

        }
    }

    public void offBle() {
        if (mService != null) {
            mService.disconnect();
        }
    }

    private static IntentFilter makeDataIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.uart.BROADCAST_UART_TX");
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.uart.BROADCAST_UART_RX");
        return intentFilter;
    }

    /**
     * Compares the device extra with the selected device. It returns false when no device is
     * selected, so broadcasts that arrive after the fields are cleared are ignored.
     */
    protected boolean isBroadcastForThisDevice(final Intent intent) {
        final BluetoothDevice device = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");
        return mBluetoothDevice != null && mBluetoothDevice.equals(device);
    }


    /**
     * Returns false on hardware that has no Bluetooth adapter, as well as when the adapter is
     * switched off.
     */
    protected boolean isBLEEnabled() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        final BluetoothAdapter adapter = bluetoothManager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Shows the Bluetooth enable request dialog.
     */
    protected void showBLEDialog() {
        final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableIntent, REQUEST_ENABLE_BT);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful enable for this request code re-runs the click, so the scanner opens
        // right after the user turns Bluetooth on. A refusal leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ENABLE_BT)
            onBleIconClick();

        // Every result, including the enable-Bluetooth one, is also forwarded to the master
        // fragment.
        getMasterFragment().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.e("onStart", "onStart");
    }



    @Override
    public void onStop() {
        super.onStop();
    }

    public UARTService.UARTBinder getService() {
        return mService;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("onStop", "onStop");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCommonBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onDataSendReceive);

        try {
            // Tells the service whether this destroy is part of a configuration change, before the
            // binding is released.
            if (mService != null)
                mService.setActivityIsChangingConfiguration(isChangingConfigurations());
            // unbindService throws IllegalArgumentException when nothing is bound, for example
            // after onDeviceDisconnected has already unbound. The catch stops the crash, but in
            // that case the three resets below are skipped.
            unbindService(mServiceConnection);
            mService = null;
            mDeviceName = null;
            mBluetoothDevice = null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }


    }

    public void updateUi(boolean status) {
        // Selected means connected. onDeviceReady sets it true, and disconnect and link loss set
        // it false.
        ble_select.setSelected(status);

    }

    @Override
    public void onDeviceSelected(BluetoothDevice device, String name) {
        // The device is stored before binding so that isBroadcastForThisDevice matches the
        // broadcasts from this connection.
        mBluetoothDevice = device;
        mDeviceName = name;
        final Intent service = new Intent(this, UARTService.class);
        service.putExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE_ADDRESS", device.getAddress());
        service.putExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE_NAME", name);
        // startService keeps the service alive apart from any binding. Binding with flag 0 then
        // relies on that start instead of auto-create, and it reuses the same connection object.
        startService(service);
        bindService(service, mServiceConnection, 0);
    }

    @Override
    public void onDialogCanceled() {
        Log.d("onDialogCanceled", "onDialogCanceled:");
    }

    @Override
    public void onBondingFailed(BluetoothDevice device) {
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        // Each forward checks the fragment type, because the master fragment may not implement
        // IDeviceListener.
        BaseFragment masterFragment = getMasterFragment();
        if (masterFragment instanceof IDeviceListener)
            ((IDeviceListener) masterFragment).onDeviceConnecting(device);
        Log.d("onDeviceConnecting", "onDeviceConnecting:" + device);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        Log.d("onDeviceConnected", "onDeviceConnected:" + device);
        showError(false);

    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        Log.d("onDeviceDisconnecting", "onDeviceDisconnecting:" + device);
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        // Recorded as a Crashlytics breadcrumb before the UI changes.
        FirebaseCrashlytics.getInstance().log("Device disconnected");
        updateUi(false);
        showError(true, "Device disconnected");
        BaseFragment masterFragment = getMasterFragment();
        if (masterFragment instanceof IDeviceListener)
            ((IDeviceListener) masterFragment).onDeviceDisconnected(device);
        // Drops this activity's binding after a disconnect. The service was started with
        // startService, so unbinding alone does not stop it. The next bind goes through
        // onDeviceSelected or a new activity.
        try {
            unbindService(mServiceConnection);
            mService = null;
            mDeviceName = null;
            mBluetoothDevice = null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }


    }

    /**
     * Unlike onDeviceDisconnected, this keeps the binding and the stored device, and it only
     * updates the UI and the fragment.
     */
    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        FirebaseCrashlytics.getInstance().log("Link Loss ");
        showError(true, "Link loss, device disconnected");
        Log.e("onLinklossOccur", "On Link Loss");
        updateUi(false);
        BaseFragment masterFragment = getMasterFragment();
        if (masterFragment instanceof IDeviceListener)
            ((IDeviceListener) masterFragment).onLinkLossOccurred(device);
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
        Log.d("onServicesDiscovered", "onServicesDiscovered:" + device);
    }

    /**
     * Clears any earlier disconnect or link-loss banner and marks the button as connected.
     */
    @Override
    public void onDeviceReady(BluetoothDevice device) {
        showError(false);
        Log.d("onDeviceReady", "onDeviceReady:" + device);
        updateUi(true);
        BaseFragment masterFragment = getMasterFragment();
        if (masterFragment instanceof IDeviceListener)
            ((IDeviceListener) masterFragment).onDeviceReady(device);

    }

    @Override
    public boolean shouldEnableBatteryLevelNotifications(BluetoothDevice device) {
        // Returns false for every device.
        return false;
    }

    @Override
    public void onBatteryValueReceived(BluetoothDevice device, int value) {
        Log.d("onBatteryValueReceived", "onBatteryValueReceived:" + device);
    }

    @Override
    public void onBondingRequired(BluetoothDevice device) {
        Log.d("onBondingRequired", "onBondingRequired:" + device);
    }

    @Override
    public void onBonded(BluetoothDevice device) {
        Log.d("onBonded", "onBonded:" + device);
    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {

        Log.d("onError", "onError:" + device + ":errorCode:" + errorCode + ":message:" + message);
        // The same text that goes to logcat, without the device, is sent to Crashlytics as a
        // breadcrumb.
        String error = "onError::errorCode:" + errorCode + ":message:" + message;
        FirebaseCrashlytics.getInstance().log(error);
        BaseFragment masterFragment = getMasterFragment();
        if (masterFragment instanceof IDeviceListener)
            ((IDeviceListener) masterFragment).onError(device, message, errorCode);
    }

    @Override
    public void onDeviceNotSupported(BluetoothDevice device) {
        Log.d("onDeviceNotSupported", "onDeviceNotSupported:" + device);
        // The toast is shown whether or not the fragment handles the callback.
        Toast.makeText(this, "This device is not supported", Toast.LENGTH_SHORT).show();
        BaseFragment masterFragment = getMasterFragment();
        if (masterFragment instanceof IDeviceListener)
            ((IDeviceListener) masterFragment).onDeviceNotSupported(device);
    }

    /**
     * Keeps the binder of the UART service and forwards its state to the current fragment.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            Log.d("Service", "********** onServiceConnected");
            // Stores the binder, then copies the device and name from the service. These may
            // differ from what onDeviceSelected set when the activity is reattaching.
            final UARTService.UARTBinder bleService = mService = ((UARTService.UARTBinder) service);
            mBluetoothDevice = bleService.getBluetoothDevice();
            // From here on, service messages reach IncomingHandler.
            mService.setMessenger(messenger);
            mDeviceName = bleService.getDeviceName();

            Log.d("Service", "********** bleService.isConnected() *** " + bleService.isConnected());

            BaseFragment masterFragment = getMasterFragment();
            if (masterFragment instanceof IDeviceListener)
                ((IDeviceListener) masterFragment).onServiceConnected(mService);
            else
                Log.e("Error", masterFragment + " : Fragment is not instance of IDeviceListener");


            // Three cases. A connected service gets a bond request and is reported ready. A
            // service that is neither connected nor connecting falls to onBleIconClick, which
            // opens the scanner because mService is now set but not connected. A service that is
            // still connecting is reported as connecting.
            if (bleService.isConnected()) {
                mService.getBleManager().createBond();
                onDeviceReady(mBluetoothDevice);

            } else {
                if (!bleService.isConnecting())
                    onBleIconClick();
                else
                    onDeviceConnecting(mBluetoothDevice);
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            // Android calls this when the service's process stops unexpectedly. The fragment gets
            // the old binder before the fields are cleared.
            BaseFragment masterFragment = getMasterFragment();
            ((IDeviceListener) masterFragment).onServiceDisconnected(mService);
            mService = null;
            mDeviceName = null;
            mBluetoothDevice = null;

        }
    };

    /**
     * Every message first passes the current binder again, so a fragment created after
     * onServiceConnected still receives it, and then passes the message.
     */
    class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("Handler", "Message: " + msg.obj);
            BaseFragment masterFragment = getMasterFragment();
            if (masterFragment instanceof IDeviceListener) {
                ((IDeviceListener) masterFragment).onServiceConnected(mService);
                ((IDeviceListener) masterFragment).onHandleMessage(msg);
            }
        }
    }

    /**
     * Registered for both the TX and RX actions, but only an RX action enters the branch.
     */
    private final BroadcastReceiver onDataSendReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            if (action.equalsIgnoreCase("no.nordicsemi.android.nrftoolbox.uart.BROADCAST_UART_RX")) {
                intent.getExtras().getString("no.nordicsemi.android.nrftoolbox.uart.EXTRA_DATA");
            }
        }
    };
    private final BroadcastReceiver mCommonBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Check whether the broadcast is about the device that we are using
            if (!isBroadcastForThisDevice(intent))
                return;

            // A connection carries the device name; a disconnect clears it after the callbacks
            // (onDeviceDisconnected also unbinds and clears mService and mBluetoothDevice).
            final boolean connectionState = "no.nordicsemi.android.nrftoolbox.BROADCAST_CONNECTION_STATE".equals(intent.getAction());
            // A missing extra reads as 0. For example, a connection-state broadcast with state 1
            // stores the name before dispatch, so callbacks can use it. A broadcast with no state
            // extra counts as 0 and clears the name after dispatch.
            final int state = intent.getIntExtra("no.nordicsemi.android.nrftoolbox.EXTRA_CONNECTION_STATE", 0);
            if (connectionState && state == 1)
                mDeviceName = intent.getStringExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE_NAME");
            // The intent goes to the shared dispatcher, with this activity as the listener.
            BleBroadcasts.dispatch(intent, DeviceInfoActivity.this);
            if (connectionState && state == 0)
                mDeviceName = null;
        }
    };
}

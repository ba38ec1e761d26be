/*
 * Subclasses supply the manager, created in onCreate, and the binder returned by onBind.
 * onStartCommand reads the address and name from the intent and starts a direct connection. Each
 * callback the manager then calls becomes a local broadcast built by broadcast, carrying the
 * device and the event's extras. Bound screens use LocalBinder to disconnect, query state and
 * register the Messenger that setDataToUI writes to. mConnecting is set when a connection is
 * requested or reported connecting, and cleared on connect, disconnect or link loss.
 */
package com.bradavex.starcool.log.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.BleManagerCallbacks;

/**
 * Base of the UART service: keeps one BLE manager, connects it to the device named in the start
 * intent, and reports connection, discovery, bond, battery and error events as local broadcasts
 * ("no.nordicsemi.android.nrftoolbox.*", read by the log screens). Connection states:
 * -1 link loss, 0 disconnected, 1 connected, 2 connecting, 3 disconnecting.
 */
public abstract class BleProfileService extends Service implements BleManagerCallbacks {
    private static final String TAG = "BleProfileService";
    private static final String PREFIX = "no.nordicsemi.android.nrftoolbox.";
    public static final String EXTRA_DEVICE_ADDRESS = PREFIX + "EXTRA_DEVICE_ADDRESS";
    public static final String EXTRA_DEVICE_NAME = PREFIX + "EXTRA_DEVICE_NAME";
    public static final String EXTRA_DEVICE = PREFIX + "EXTRA_DEVICE";

    /**
     * The manager is created in onCreate and nulled in onDestroy. The binder uses it without a
     * null check, so binder calls hold only between those two.
     */
    private BleManager mBleManager;
    private BluetoothDevice mBluetoothDevice;
    private String mDeviceName;
    private boolean mActivityIsChangingConfiguration;
    private boolean mConnecting;
    /**
     * This stays null until a screen registers a Messenger, and setDataToUI drops messages until
     * then.
     */
    private Messenger mMessenger;

    /**
     * What a bound screen talks to.
     */
    public class LocalBinder extends Binder {

        public final void disconnect() {
            // With no link up, the disconnect is reported at once through the same callback the
            // manager uses. Screens still receive state 0, and by default the service stops.
            if (!mBleManager.isConnected()) {
                onDeviceDisconnected(mBluetoothDevice);
                return;
            }
            mBleManager.disconnect().enqueue();
        }

        public void setActivityIsChangingConfiguration(final boolean changing) {
            mActivityIsChangingConfiguration = changing;
        }

        public String getDeviceAddress() {
            return mBluetoothDevice != null ? mBluetoothDevice.getAddress() : null;
        }

        public String getDeviceName() {
            return mDeviceName;
        }

        public BluetoothDevice getBluetoothDevice() {
            return mBluetoothDevice;
        }

        public boolean isConnected() {
            return mBleManager.isConnected();
        }

        public boolean isConnecting() {
            return mConnecting;
        }

        /**
         * Where the service's messages (replies, retries) go.
         */
        public void setMessenger(Messenger messenger) {
            mMessenger = messenger;
        }

        public void setDataToUI(Message message) {
            if (mMessenger == null) {
                return;
            }
            try {
                mMessenger.send(message);
            } catch (RemoteException e) {
                Log.e(TAG, "Message not delivered", e);
            }
        }
    }

    protected abstract LocalBinder getBinder();

    protected abstract BleManager initializeManager();

    /**
     * These are subclass hooks for rebinding and unbinding, empty by default.
     */
    protected void onRebind() {
    }

    protected void onUnbind() {
    }

    /**
     * Whether the service stops itself once the device is disconnected.
     */
    protected boolean stopWhenDisconnected() {
        return true;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return getBinder();
    }

    @Override
    public final void onRebind(final Intent intent) {
        onRebind();
    }

    @Override
    public final boolean onUnbind(final Intent intent) {
        onUnbind();
        // Returning true makes the system call onRebind when a client binds again.
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mBleManager = initializeManager();
        // Callbacks go to this service, which turns each one into a broadcast. The manager must
        // exist before onStartCommand connects it.
        mBleManager.setGattCallbacks(this);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (intent == null || !intent.hasExtra(EXTRA_DEVICE_ADDRESS)) {
            // A start without an address throws. START_REDELIVER_INTENT below hands the same
            // intent back after a restart, so the address stays available.
            throw new UnsupportedOperationException("No device address at EXTRA_DEVICE_ADDRESS key");
        }
        mDeviceName = intent.getStringExtra(EXTRA_DEVICE_NAME);
        final BluetoothAdapter adapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        // getRemoteDevice throws IllegalArgumentException for a string that is not a valid
        // Bluetooth address.
        mBluetoothDevice = adapter.getRemoteDevice(intent.getStringExtra(EXTRA_DEVICE_ADDRESS));
        mConnecting = true;
        // useAutoConnect(false) makes a direct connection attempt instead of waiting for the
        // device to appear.
        mBleManager.connect(mBluetoothDevice).useAutoConnect(false).enqueue();
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // close releases the GATT connection; the device fields are then cleared with the manager.
        mBleManager.close();
        mBleManager = null;
        mBluetoothDevice = null;
        mDeviceName = null;
    }

    protected BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    protected String getDeviceName() {
        return mDeviceName;
    }

    protected boolean isConnected() {
        // Of the state queries here, only this one tolerates a manager already nulled by
        // onDestroy.
        return mBleManager != null && mBleManager.isConnected();
    }

    private Intent broadcast(String action, BluetoothDevice device) {
        // Each action is PREFIX plus the event name, e.g. "BROADCAST_ERROR" becomes
        // "no.nordicsemi.android.nrftoolbox.BROADCAST_ERROR", and the device travels under
        // EXTRA_DEVICE.
        final Intent intent = new Intent(PREFIX + action);
        intent.putExtra(EXTRA_DEVICE, device);
        return intent;
    }

    private void send(Intent intent) {
        // Local broadcasts reach only receivers registered in this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendState(BluetoothDevice device, int state) {
        final Intent intent = broadcast("BROADCAST_CONNECTION_STATE", device);
        intent.putExtra(PREFIX + "EXTRA_CONNECTION_STATE", state);
        // Every state broadcast carries the name given at start, or null if none was given.
        intent.putExtra(EXTRA_DEVICE_NAME, mDeviceName);
        send(intent);
    }

    @Override
    public void onDeviceConnecting(final BluetoothDevice device) {
        mConnecting = true;
        sendState(device, 2);
    }

    @Override
    public void onDeviceConnected(final BluetoothDevice device) {
        mConnecting = false;
        sendState(device, 1);
    }

    @Override
    public void onDeviceDisconnecting(final BluetoothDevice device) {
        sendState(device, 3);
    }

    @Override
    public void onDeviceDisconnected(final BluetoothDevice device) {
        mConnecting = false;
        sendState(device, 0);
        if (stopWhenDisconnected()) {
            // stopSelf ends the service only after every bound client has unbound.
            stopSelf();
        }
    }

    @Override
    public void onLinkLossOccurred(final BluetoothDevice device) {
        mConnecting = false;
        // Link loss sends -1 and, unlike a disconnect, does not stop the service.
        sendState(device, -1);
    }

    @Override
    public void onServicesDiscovered(final BluetoothDevice device, final boolean optionalServicesFound) {
        final Intent intent = broadcast("BROADCAST_SERVICES_DISCOVERED", device);
        // The primary flag is always true here. onDeviceNotSupported sends the same action with
        // both flags false, which BleBroadcasts reads as an unsupported device.
        intent.putExtra(PREFIX + "EXTRA_SERVICE_PRIMARY", true);
        intent.putExtra(PREFIX + "EXTRA_SERVICE_SECONDARY", optionalServicesFound);
        send(intent);
    }

    @Override
    public void onDeviceReady(final BluetoothDevice device) {
        send(broadcast("DEVICE_READY", device));
    }

    @Override
    public void onBondingRequired(final BluetoothDevice device) {
        sendBond(device, BluetoothDevice.BOND_BONDING);
    }

    @Override
    public void onBonded(final BluetoothDevice device) {
        sendBond(device, BluetoothDevice.BOND_BONDED);
    }

    @Override
    public void onBondingFailed(final BluetoothDevice device) {
        // A failed bond goes out as BOND_NONE, which BleBroadcasts does not pass on to any
        // callback.
        sendBond(device, BluetoothDevice.BOND_NONE);
    }

    private void sendBond(BluetoothDevice device, int state) {
        final Intent intent = broadcast("BROADCAST_BOND_STATE", device);
        intent.putExtra(PREFIX + "EXTRA_BOND_STATE", state);
        send(intent);
    }

    @Override
    public void onBatteryValueReceived(final BluetoothDevice device, final int value) {
        final Intent intent = broadcast("BROADCAST_BATTERY_LEVEL", device);
        intent.putExtra(PREFIX + "EXTRA_BATTERY_LEVEL", value);
        send(intent);
    }

    @Override
    public void onError(final BluetoothDevice device, final String message, final int errorCode) {
        final Intent intent = broadcast("BROADCAST_ERROR", device);
        intent.putExtra(PREFIX + "EXTRA_ERROR_MESSAGE", message);
        intent.putExtra(PREFIX + "EXTRA_ERROR_CODE", errorCode);
        send(intent);
    }

    @Override
    public void onDeviceNotSupported(final BluetoothDevice device) {
        final Intent intent = broadcast("BROADCAST_SERVICES_DISCOVERED", device);
        intent.putExtra(PREFIX + "EXTRA_SERVICE_PRIMARY", false);
        intent.putExtra(PREFIX + "EXTRA_SERVICE_SECONDARY", false);
        send(intent);
    }
}

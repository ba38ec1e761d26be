/*
 * Turns the BLE profile service's local broadcasts back into BleManagerCallbacks calls.
 * makeIntentFilter builds a filter for the six actions that dispatch handles, so a receiver
 * registered with it gets only those. dispatch reads the device extra once and then picks the
 * callback by action, and for connection and bond broadcasts by a state extra. Action and extra
 * names are plain string literals, so they must match exactly what the sending service puts in its
 * intents.
 */
package com.bradavex.starcool.log.utils;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;

import no.nordicsemi.android.ble.BleManagerCallbacks;

/**
 * The BLE service's local broadcasts (log/service/BleProfileService) turned back into the
 * BleManagerCallbacks they stand for. DeviceInfoActivity and DashboardActivity both receive them.
 */
public final class BleBroadcasts {

    /**
     * Only static helpers, so instances are never made.
     */
    private BleBroadcasts() {
    }

    /**
     * These six actions are the same ones dispatch has cases for. An action added to only one of
     * the two is either never received or received and ignored.
     */
    public static IntentFilter makeIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.BROADCAST_CONNECTION_STATE");
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.BROADCAST_SERVICES_DISCOVERED");
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.DEVICE_READY");
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.BROADCAST_BOND_STATE");
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.BROADCAST_BATTERY_LEVEL");
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.BROADCAST_ERROR");
        return intentFilter;
    }

    /**
     * Calls on the callbacks what the broadcast tells of.
     */
    public static void dispatch(final Intent intent, final BleManagerCallbacks callbacks) {
        // Null when the broadcast carries no device extra; it is passed on as is to whichever
        // callback runs.
        final BluetoothDevice device = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");
        final String action = intent.getAction();

        // A switch on a String throws NullPointerException for an intent with no action. Any
        // action not listed falls through and calls nothing.
        switch (action) {
            case "no.nordicsemi.android.nrftoolbox.BROADCAST_CONNECTION_STATE": {
                // A missing state extra reads as 0 and is handled as a disconnect. For example, a
                // state of 2 calls onDeviceConnecting.
                final int state = intent.getIntExtra("no.nordicsemi.android.nrftoolbox.EXTRA_CONNECTION_STATE", 0);

                // -1 link loss, 0 disconnected, 1 connected, 2 connecting, 3 disconnecting
                switch (state) {
                    // A state outside -1 to 3 matches no case and calls nothing.
                    case 1: {
                        callbacks.onDeviceConnected(device);
                        break;
                    }
                    case 0: {
                        callbacks.onDeviceDisconnected(device);
                        break;
                    }
                    case -1: {
                        callbacks.onLinkLossOccurred(device);
                        break;
                    }
                    case 2: {
                        callbacks.onDeviceConnecting(device);
                        break;
                    }
                    case 3: {
                        callbacks.onDeviceDisconnecting(device);
                        break;
                    }
                }
                break;
            }
            case "no.nordicsemi.android.nrftoolbox.BROADCAST_SERVICES_DISCOVERED": {
                // Both flags default to false, so a broadcast without the primary flag reports the
                // device as not supported.
                final boolean primaryService = intent.getBooleanExtra("no.nordicsemi.android.nrftoolbox.EXTRA_SERVICE_PRIMARY", false);
                final boolean secondaryService = intent.getBooleanExtra("no.nordicsemi.android.nrftoolbox.EXTRA_SERVICE_SECONDARY", false);

                if (primaryService) {
                    // The secondary flag becomes the callback's second argument.
                    callbacks.onServicesDiscovered(device, secondaryService);
                } else {
                    callbacks.onDeviceNotSupported(device);
                }
                break;
            }
            case "no.nordicsemi.android.nrftoolbox.DEVICE_READY": {
                callbacks.onDeviceReady(device);
                break;
            }
            case "no.nordicsemi.android.nrftoolbox.BROADCAST_BOND_STATE": {
                // A missing extra reads as BOND_NONE, which has no case here, so a lost bond is
                // never reported.
                final int state = intent.getIntExtra("no.nordicsemi.android.nrftoolbox.EXTRA_BOND_STATE", BluetoothDevice.BOND_NONE);
                switch (state) {
                    case BluetoothDevice.BOND_BONDING:
                        // A bond still in progress is reported as bonding required.
                        callbacks.onBondingRequired(device);
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        callbacks.onBonded(device);
                        break;
                }
                break;
            }
            case "no.nordicsemi.android.nrftoolbox.BROADCAST_BATTERY_LEVEL": {
                // A missing level reads as -1. Only levels above zero reach the callback, so a
                // reported 0 is dropped as well.
                final int value = intent.getIntExtra("no.nordicsemi.android.nrftoolbox.EXTRA_BATTERY_LEVEL", -1);
                if (value > 0) {
                    callbacks.onBatteryValueReceived(device, value);
                }
                break;
            }
            case "no.nordicsemi.android.nrftoolbox.BROADCAST_ERROR": {
                final String message = intent.getStringExtra("no.nordicsemi.android.nrftoolbox.EXTRA_ERROR_MESSAGE");
                // The code defaults to 0 when absent, and the message may be null; both are passed
                // on unchecked.
                final int errorCode = intent.getIntExtra("no.nordicsemi.android.nrftoolbox.EXTRA_ERROR_CODE", 0);
                callbacks.onError(device, message, errorCode);
                break;
            }
        }
    }
}

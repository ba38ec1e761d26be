/*
 * getInstance stores the optional service UUID in the arguments. onCreateDialog builds a list
 * dialog over the adapter, onStart starts an LE scan filtered by that UUID, and onStop ends the
 * scan. Each scan result adds a device and its label side by side, so a tapped row's position
 * picks its device. The listener is looked up at every event, preferring the parent fragment over
 * the activity.
 */
package com.bradavex.starcool.log.scanner;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;

import com.bradavex.starcool.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Dialog that scans for BLE devices (only those offering the given service, when one is given)
 * and hands the one the user picks to the host activity or parent fragment.
 */
public class ScannerFragment extends DialogFragment {
    private static final String PARAM_UUID = "param_uuid";

    /**
     * Told which device was picked, or that the dialog was closed without one.
     */
    public interface OnDeviceSelectedListener {
        void onDeviceSelected(BluetoothDevice device, String name);

        void onDialogCanceled();
    }

    /**
     * Each device is appended here only together with its label in the adapter, so index i here is
     * row i there.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private BluetoothLeScanner scanner;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // BluetoothDevice equality is by address, so repeated advertisements from one device
            // add only one row.
            if (!devices.contains(device)) {
                devices.add(device);
                String name = device.getName();
                // A device with no name is listed by its address.
                adapter.add(name != null ? name : device.getAddress());
            }
        }
    };

    public static ScannerFragment getInstance(final UUID uuid) {
        final ScannerFragment fragment = new ScannerFragment();
        final Bundle args = new Bundle();
        // Without a UUID the key stays absent, and the scan in onStart is unfiltered.
        if (uuid != null) {
            args.putParcelable(PARAM_UUID, new ParcelUuid(uuid));
        }
        fragment.setArguments(args);
        return fragment;
    }

    private OnDeviceSelectedListener listener() {
        if (getParentFragment() instanceof OnDeviceSelectedListener) {
            return (OnDeviceSelectedListener) getParentFragment();
        }
        // If neither the parent fragment nor the activity implements the interface, this cast
        // throws ClassCastException.
        return (OnDeviceSelectedListener) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.scanner_title)
                .setAdapter(adapter, (dialog, which) -> {
                    BluetoothDevice device = devices.get(which);
                    // The name passed on is the row label, which is the device name or, for a
                    // device without one, its address.
                    listener().onDeviceSelected(device, adapter.getItem(which));
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> listener().onDialogCanceled())
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        BluetoothAdapter bluetoothAdapter = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        scanner = bluetoothAdapter != null ? bluetoothAdapter.getBluetoothLeScanner() : null;
        // No scan starts when there is no adapter or no LE scanner, for example with Bluetooth
        // off; the list then stays empty.
        if (scanner == null) {
            return;
        }
        // An empty filter list matches every device.
        List<ScanFilter> filters = Collections.emptyList();
        ParcelUuid uuid = getArguments() != null ? getArguments().getParcelable(PARAM_UUID) : null;
        if (uuid != null) {
            filters = Collections.singletonList(new ScanFilter.Builder().setServiceUuid(uuid).build());
        }
        scanner.startScan(filters, new ScanSettings.Builder().build(), scanCallback);
    }

    @Override
    public void onStop() {
        // scanner is null when onStart started no scan. Clearing it here keeps a second onStop
        // from stopping the scan twice.
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            scanner = null;
        }
        super.onStop();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or an outside touch comes here. The negative button does not pass through
        // onCancel, so each way of closing reports once.
        listener().onDialogCanceled();
    }
}

package com.bradavex.starcool.log.utils;

import android.os.Message;

import com.bradavex.starcool.log.command.BaseCommand;
import com.bradavex.starcool.log.scanner.ScannerFragment;
import com.bradavex.starcool.log.service.UARTService;

import no.nordicsemi.android.ble.BleManagerCallbacks;

/**
 * Implementors get the UARTBinder when the service binds and unbinds, together with Message
 * objects and BLE manager callbacks.
 */
public interface IDeviceListener extends ScannerFragment.OnDeviceSelectedListener, BleManagerCallbacks {
    /**
     * A screen that takes the binder from its activity instead may leave this out.
     */
    default void onServiceConnected(UARTService.UARTBinder uartBinder) {
    }
    void onHandleMessage(Message msg);
    BaseCommand getFirstCommand();
    default void onServiceDisconnected(UARTService.UARTBinder uartBinder) {
    }

    /**
     * A failed bonding needs nothing from the log screens.
     */
    @Override
    default void onBondingFailed(android.bluetooth.BluetoothDevice device) {
    }
}

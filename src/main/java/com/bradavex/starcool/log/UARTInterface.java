package com.bradavex.starcool.log;

import android.bluetooth.BluetoothDevice;

import com.bradavex.starcool.log.command.BaseCommand;

/**
 * What the UART service's binder offers the screens: writing commands and the retry bookkeeping.
 */
public interface UARTInterface {

    void send(BaseCommand baseCommand);

    void tryReconnect(BluetoothDevice device, BaseCommand workingMsg);

    int getRetryCount();

    void setRetryCount(int retryCount);

    boolean requestConnectionPriority(int priority);

    int getMtu();
}

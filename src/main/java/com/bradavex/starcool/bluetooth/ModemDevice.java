/*
 * Parcelable device with a non-null name and a readable, writable rssi value.
 */
package com.bradavex.starcool.bluetooth;

import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public interface ModemDevice extends Parcelable {

    @NotNull String getName();

    int getRssi();

    void setRssi(int rssi);
}

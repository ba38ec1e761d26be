package com.bradavex.starcool.bluetooth.le;

import org.jetbrains.annotations.NotNull;

/**
 * Both callbacks identify the device by a non-null address string.
 */
public interface ScanListener {
    void onDeviceFound(@NotNull String address, int progress, float speed, float averageSpeed, int currentPart, int totalParts);

    void onDeviceUpdated(@NotNull String address, @NotNull DfuState dfuState);
}

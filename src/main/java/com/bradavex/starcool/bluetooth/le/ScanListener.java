/*
 * Callbacks, keyed by device address, for update progress with speeds and part counts, and for
 * DfuState changes.
 */
package com.bradavex.starcool.bluetooth.le;

import org.jetbrains.annotations.NotNull;

public interface ScanListener {
    void onProgressChanged(@NotNull String address, int progress, float speed, float averageSpeed, int currentPart, int totalParts);

    void onStateChanged(@NotNull String address, @NotNull DfuState dfuState);
}

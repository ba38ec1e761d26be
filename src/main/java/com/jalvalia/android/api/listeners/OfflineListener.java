package com.jalvalia.android.api.listeners;

import com.jalvalia.android.api.impl.OfflineData;

/**
 * Told on the main thread when a queued offline write has been sent.
 */
public interface OfflineListener {
    void onOfflineWriteOperationFinished(OfflineData offlineData);
}

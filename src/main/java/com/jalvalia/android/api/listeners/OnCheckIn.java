package com.jalvalia.android.api.listeners;

import java.util.Map;

/**
 * Result of an asynchronous check in.
 */
public interface OnCheckIn {
    void onCheckInSuccess(Map<String, Object> response);

    void onCheckInFailure(Exception e);
}

package com.bradavex.starcool.util;

import android.support.annotation.StringRes;

import com.bradavex.starcool.R;

/**
 * Outcome of a Halosys call or sync, with the message shown for it.
 */
public enum StatusEnum {
    STATUS_SUCCESS(R.string.status_success),
    HALOSYS_ERROR(R.string.status_halosys_error),
    NETWORK_ERROR(R.string.status_network_error),
    HALOSYS_INVALID_APP(R.string.status_halosys_invalid_app);

    @StringRes
    private final int errorMessage;

    StatusEnum(@StringRes int errorMessage) {
        this.errorMessage = errorMessage;
    }

    @StringRes
    public int getErrorMessage() {
        return errorMessage;
    }
}

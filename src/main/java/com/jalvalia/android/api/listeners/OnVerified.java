package com.jalvalia.android.api.listeners;

/**
 * Told when the SAML sign-in has completed.
 */
public interface OnVerified {
    void onSuccess();
}

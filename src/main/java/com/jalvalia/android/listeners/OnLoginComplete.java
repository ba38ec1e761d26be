package com.jalvalia.android.listeners;

/**
 * Told after each successful login.
 */
public interface OnLoginComplete {
    void onLoginComplete();
}

package com.jalvalia.android.api.listeners;

/**
 * Receives downloaded image bytes, or null when the download failed.
 */
public interface OnImageDownload {
    void onDownloadResult(byte[] data);
}

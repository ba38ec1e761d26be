/*
 * Four callbacks for how a download ends: saved file path, error code with message, cancellation,
 * or an unspecified error.
 */
package com.jalvalia.android.listeners;

/**
 * Outcome of a DownloadService download.
 */
public interface OnDownloadListener {
    void onDownloadSuccess(String filePath);

    void onDownloadFailed(int errorCode, String error);

    void onDownloadCancelled();

    void onReceivedUnknownError();
}

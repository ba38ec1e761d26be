package com.jalvalia.android.api.impl;

import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.util.Log;

import com.google.common.io.ByteStreams;
import com.jalvalia.android.api.listeners.OnImageDownload;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Task used for asynchronously downloading images on a background thread. This allows an
 * image download without blocking the UI thread.
 */
public class AsyncGetImage extends AsyncTask<String, Void, byte[]> {

    /**
     * Data members.
     */
    private ServiceCall request;
    private OnImageDownload downloader;

    /**
     * Creates a new object for transaction usage.
     *
     * @param request The service call to execute
     * @param downloader The object to notify when the transaction is completed
     */
    public AsyncGetImage(ServiceCall request, OnImageDownload downloader) {

        this.request = request;
        this.downloader = downloader;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Performs the actual HTTP transaction with the backend
     *
     * @return byte array of the images
     */
    @Override
    protected byte[] doInBackground(String... params) {
        // The execute arguments are ignored. The ServiceCall given to the constructor decides what
        // is fetched.
        byte[] output = null;
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            InputStream in = request.executeRequestForStream();
            // A null stream or any exception leaves the output null, and that null is still passed
            // to the listener.
            if (in != null) {
                try {
                    ByteStreams.copy(in, bout);
                    output = bout.toByteArray();
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.getLocalizedMessage(), e);
        }

        return output;
    }

    @Override
    protected void onPostExecute(byte[] result) {
        super.onPostExecute(result);
        // onPostExecute runs on the UI thread, so the listener is called there.
        if (downloader != null) {
            // supply the response back to the calling object
            downloader.onDownloadResult(result);
        }
        
        // The installed response cache is flushed only after a successful download, so the fetched
        // data is written out to storage.
        if (result != null) {
            HttpResponseCache.getInstalled().flush();
        }
    }
}

/*
 * Downloads one URL on a background thread into the app-private parts directory from FileUtils and
 * reports through a listener. onPreExecute calls onDownloadStart, doInBackground fetches and
 * writes the file, and onPostExecute hands the string result to onDownloaded. That string is
 * either the file's absolute path or an error text.
 */
package com.bradavex.starcool.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {

    private final String TAG = DownloadTask.class.getSimpleName();
    private Context context;
    private String fileName;
    private DownloadListener listener;

    /**
     * The listener must not be null, because the start and result callbacks call it without a
     * check.
     */
    public DownloadTask(Context context, String fileName, DownloadListener listener) {
        this.context = context;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onDownloadStart();
    }

    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        File partFile = null;
        boolean completed = false;
        HttpURLConnection connection = null;
        try {
            // Only the first argument is read; calling execute with none throws
            // ArrayIndexOutOfBoundsException, which the catch below turns into text.
            URL url = new URL(sUrl[0]);
            Log.d(TAG, "url:" + url);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // A 404 reply, for example, yields "Server returned HTTP 404" followed by the
                // reason phrase, and no file is written.
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();
            File folderPath = FileUtils.getFilePathToDownloadImage(context, fileName);
            // An existing file counts as already downloaded and its path is returned; partFile is
            // still null, so the finally block keeps that file.
            if (folderPath.exists()) {
                return folderPath.getAbsolutePath();
            }
            Log.d(TAG, "folderPath:" + folderPath.getAbsolutePath());
            output = new FileOutputStream(folderPath.getAbsolutePath());
            // partFile is set only once the output is open, so any exit before completed is true,
            // including cancel and exceptions, deletes the partial file.
            partFile = folderPath;

            byte[] data = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // allow canceling
                if (isCancelled()) {
                    input.close();
                    // On cancel, AsyncTask calls onCancelled instead of onPostExecute, so
                    // onDownloaded does not receive this null.
                    return null;
                }
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
            completed = true;
            return folderPath.getAbsolutePath();
        } catch (Exception e) {
            return e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
            if (partFile != null && !completed)
                partFile.delete();

            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        listener.onDownloaded(s);
    }

    public interface DownloadListener {

        void onDownloadStart();

        void onDownloaded(String fileUrl);
    }
}

/*
 * Uploads one file as a multipart request in the background and passes an integer result to an
 * UploadListener. The file path must be the first argument to execute. doInBackground sends the
 * file as the "binFile" part to the fixed requestURL and returns what finish() reports.
 * onPostExecute then hands that value to the listener on the main thread.
 */
package com.bradavex.starcool.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class UploadBinFileAsyncTask extends AsyncTask<String, Integer, Integer> {
    private static final String TAG = UploadBinFileAsyncTask.class.getSimpleName();
    String requestURL = "https://api.vendor.example/containerlogsupload/upload";
    private final UploadListener listener;
    private final Context context;

    public UploadBinFileAsyncTask(UploadListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected Integer doInBackground(String... params) {
        // Stays 0 when an IOException interrupts the upload, so the listener then receives 0
        // instead of an exception.
        int responseInt = 0;

        try {

            MultipartUtility multipart = new MultipartUtility(requestURL);

            multipart.addFilePart("binFile", new File(params[0]));
            responseInt = multipart.finish();

        } catch (IOException e) {
            e.printStackTrace();

        }

        return responseInt;
    }

    @Override
    protected void onPostExecute(Integer response) {
        super.onPostExecute(response);
        Log.d(TAG, "onPostExecute , response :" + response);
        // listener must be non-null; the constructor stores it without checking.
        listener.onUploaded(response);
    }

    public interface UploadListener {
        void onUploaded(Integer response);
    }
}

/*
 * Downloads a video file in the background: it fetches a JSON config document for the given URL,
 * picks the lowest-quality progressive stream it lists, and copies that file to local storage.
 * AsyncTask runs onPreExecute, doInBackground and onPostExecute in that order, so the listener
 * hears onDownloadStart before any network work and onDownloaded with the outcome afterwards. The
 * outcome is the saved file's absolute path on success, a message text when no stream is found or
 * the server refuses, or null when an exception is caught.
 */
package com.bradavex.starcool.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.bradavex.starcool.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VimeoDownloadUrlTask extends AsyncTask<String, Void, String> {
    private final String TAG = VimeoDownloadUrlTask.class.getSimpleName();
    private Context context;
    private DownloadListener listener;
    private String fileName;

    // constants
    private final int CONNECTION_TIMEOUT = 15 * 1000;
    /**
     * Both timeouts are in milliseconds, 15 seconds each, and apply to the config request and the
     * file request alike.
     */
    private final int DATARETRIEVAL_TIMEOUT = 15 * 1000;

    public VimeoDownloadUrlTask(DownloadListener downloadListener, Context context, String fileName) {
        listener = downloadListener;
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * Both callbacks run on the main thread; a cancelled task gets no onDownloaded call, since
     * AsyncTask then calls onCancelled instead of onPostExecute.
     */
    public interface DownloadListener {

        void onDownloadStart();

        void onDownloaded(String path);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onDownloadStart();
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        OutputStream output = null;
        InputStream input = null;
        String response = null;
        try {
            Log.d(TAG, "doInBackground: ");
            Log.d(TAG, "doInBackground , fileName :" + fileName);
            Log.d(TAG, "doInBackground , url :" + urls[0] + "/config");
            URL downloadUrl = new URL(urls[0] + "/config");

            connection = (HttpURLConnection) downloadUrl.openConnection();
            connection.setConnectTimeout(CONNECTION_TIMEOUT);
            connection.setReadTimeout(DATARETRIEVAL_TIMEOUT);
            // Sends the request without checking the status, so an error status surfaces as an
            // IOException from getInputStream and a null result.
            connection.getResponseCode();

            InputStream in = new BufferedInputStream(connection.getInputStream());
            String result = convertStreamToString(in);
            JSONObject jsonObject = new JSONObject(result);
            JSONObject requestJsonObject = jsonObject.optJSONObject("request");
            ArrayList<String> leastQualityUrlList = new ArrayList<>();
            ArrayList<Integer> leastQualityDimensionList = new ArrayList<>();
            // A missing request, files or progressive entry leaves both lists empty, so no URL is
            // chosen and the error string resource is returned.
            if (requestJsonObject != null) {
                JSONObject filesJsonObject = requestJsonObject.optJSONObject("files");
                if (filesJsonObject != null) {
                    JSONArray progressiveArray = filesJsonObject.optJSONArray("progressive");
                    if (progressiveArray != null) {
                        for (int i = 0; i < progressiveArray.length(); i++) {
                            JSONObject jsonObject1 = progressiveArray.getJSONObject(i);
                            String quality = jsonObject1.getString("quality");
                            leastQualityUrlList.add(jsonObject1.getString("url"));
                            // Keeps only the digits of the quality label, so "720p" becomes 720;
                            // an entry lacking "quality" or "url" throws JSONException and ends
                            // the whole lookup.
                            int qual = Integer.parseInt(quality.replaceAll("[^0-9]", ""));
                            leastQualityDimensionList.add(qual);
                        }
                    }
                }
            }
            String leastQualUrl = "";

            // The two lists are filled in step, so one index serves both; for qualities 720, 360
            // and 1080 the minimum 360 sits at index 1, whose URL is downloaded.
            int minQualityIndex = 0;
            if (leastQualityDimensionList.size() > 0) {
                int minValue = Collections.min(leastQualityDimensionList);
                minQualityIndex = leastQualityDimensionList.indexOf(minValue);
            }
            Log.d(TAG, "doInBackground least quality :" + minQualityIndex);

            if (leastQualityUrlList.size() > 0) {
                leastQualUrl = leastQualityUrlList.get(minQualityIndex);
            }
            Log.d(TAG, "doInBackground , least quality url :" + leastQualUrl);
            if (!TextUtils.isEmpty(leastQualUrl)) {
                URL url = new URL(leastQualUrl);
                Log.d(TAG, "doInBackground , real video download url :" + leastQualUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(CONNECTION_TIMEOUT);
                connection.setReadTimeout(DATARETRIEVAL_TIMEOUT);
                connection.connect();
                // Only HTTP 200 is saved; any other status becomes the "Server returned HTTP"
                // message.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    // might be -1: server did not report the length
                    int fileLength = connection.getContentLength();

                    // download the file
                    input = connection.getInputStream();

                    // The path comes from FileUtils using the fileName given at construction, and
                    // FileOutputStream overwrites any file already there.
                    File folderPath = FileUtils.getFilePathToDownloadImage(context, fileName);
                    Log.d("DownloadFile", "folderPath:" + folderPath.getAbsolutePath());
                    output = new FileOutputStream(folderPath.getAbsolutePath());

                    byte data[] = new byte[4096];
                    int count;
                    // Copies in 4096-byte chunks, writing only the count each read returned;
                    // cancellation is checked once per chunk, and returning null there still runs
                    // the finally block that closes the streams and disconnects.
                    while ((count = input.read(data)) != -1) {
                        // allow canceling
                        if (isCancelled()) {
                            input.close();
                            return null;
                        }
                        output.write(data, 0, count);
                    }
                    // Set only once the stream reaches its end, so a failure midway returns null.
                    response = folderPath.getAbsolutePath();
                } else {
                    response = "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
            } else {
                response = context.getString(R.string.toast_error_in_downloading);
            }
        } catch (MalformedURLException e1) {
            // Each catch only logs, leaving response null for onPostExecute to pass on.
            e1.printStackTrace();
            Log.e(TAG, "doInBackground: e1 " + e1.getMessage());
        } catch (SocketTimeoutException e2) {
            e2.printStackTrace();
            Log.e(TAG, "doInBackground: e2 " + e2.getMessage());
        } catch (IOException e3) {
            e3.printStackTrace();
            Log.e(TAG, "doInBackground: e3 " + e3.getMessage());
        } catch (JSONException e4) {
            e4.printStackTrace();
            Log.e(TAG, "doInBackground: e4 " + e4.getMessage());
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException ignored) {
                ignored.printStackTrace();
                Log.d(TAG, "doInBackground , IOException :" + ignored.getMessage());
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Log.d(TAG, "onPostExecute , jsonObject :" + s);
        listener.onDownloaded(s);
    }

    private static String getResponseText(InputStream inStream) {
        return new Scanner(inStream).useDelimiter("\\A").next();
    }

    /**
     * Appends "\n" after every line read, so non-empty output always ends in a newline; a read
     * failure is swallowed and what was read so far is returned, and the stream is closed in the
     * finally block.
     */
    public String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        return sb.toString();
    }
}

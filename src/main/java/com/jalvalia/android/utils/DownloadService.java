/*
 * Downloads one file over HTTP in the background into the app's external files directory, showing
 * a cancellable progress dialog while it runs. AsyncTask fixes the order: onPreExecute builds and
 * shows the dialog, and doInBackground fetches and writes the file while publishing percentages.
 * Then onPostExecute or onCancelled closes out and reports to the listener. The isError flag, set
 * in the background step, tells onPostExecute to treat the returned string as an error message
 * rather than as a file path.
 */
package com.jalvalia.android.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.google.common.base.Strings;
import com.jalvalia.android.listeners.OnDownloadListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class DownloadService extends AsyncTask<String, Integer, String> {

	private static final String TAG= DownloadService.class.getSimpleName();
	private static final int BUFFER_SIZE = 8192;
	private ProgressDialog pDialog;
	private static final String MESSAGE = "Downloading...";
	private OnDownloadListener mListener;
	private Context context;
	private String mAppName, mUri, extension;
	private boolean isError = false;

	public DownloadService(Context context, OnDownloadListener callback, String uri, String appName, String extension) throws IllegalArgumentException {
		this.context = context;
		mListener = callback;
		mUri = uri;
		mAppName = appName;
		this.extension = extension;

		// Rejects a missing listener, context, URI, app name or extension up front, checked in
		// that order.
		if (mListener == null) {
			throw new IllegalArgumentException("A listener is needed for download");
		} else if (context == null) {
			throw new IllegalArgumentException("Reference to context is needed for download");
		} else if (Strings.isNullOrEmpty(mUri)) {
			throw new IllegalArgumentException("URI may be empty or null");
		} else if (Strings.isNullOrEmpty(mAppName)) {
			throw new IllegalArgumentException("App name may not be null or empty");
		} else if (Strings.isNullOrEmpty(extension)) {
			throw new IllegalArgumentException("File extension is a required parameter");
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		pDialog = new ProgressDialog(context);
		pDialog.setMessage(MESSAGE);
		pDialog.setIndeterminate(false);
		pDialog.setMax(100);
		pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pDialog.setCanceledOnTouchOutside(true);
		pDialog.setCancelable(true);

		// Cancelling the dialog interrupts the task, which makes AsyncTask call onCancelled
		// instead of onPostExecute.
		pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				DownloadService.this.cancel(true);
			}
		});

		pDialog.show();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

		// Cancelled by user interruption, remove downloaded file if it exists
		File file = new File(context.getExternalFilesDir(null), mAppName.trim() + extension);
		// This is the same path doInBackground writes to, so a partly written file is removed.
		if (file.exists()) {
			if (file.delete()) {
				Log.i(TAG, file.getName() + " deleted successfully");
			} else {
				Log.e(TAG, file.getName() + " was not deleted");
			}
		}
		mListener.onDownloadCancelled();
	}

	@Override
	protected String doInBackground(String... params) {

		InputStream responseStream = null;
		OutputStream fos = null;
		HttpURLConnection uRLConnection = null;
		URL urlActual;
		InputStream input = null;
		int lengthsOfFile = 0;
		int total= 0, count = 0;
		String contentEncoding;

		try {
			if (mUri == null) {
				throw new IllegalArgumentException("App URI can not be empty or null");
			}
			urlActual = new URL(mUri);
			uRLConnection = (HttpURLConnection)urlActual.openConnection();
			// Redirects are not followed automatically; the branch below follows at most one
			// Location header by hand.
			uRLConnection.setInstanceFollowRedirects(false);
			uRLConnection.setDoInput(true);
            uRLConnection.connect();

            int code = uRLConnection.getResponseCode();
            contentEncoding = uRLConnection.getContentEncoding();
            // Any other status returns the server's message with isError set, which onPostExecute
            // passes on to onDownloadFailed.
            if (code != HttpURLConnection.HTTP_OK &&
                    code != HttpURLConnection.HTTP_MOVED_TEMP &&
                    code != HttpURLConnection.HTTP_MOVED_PERM &&
                    code != HttpURLConnection.HTTP_NO_CONTENT) { // Report any status other than success, redirect or no content
                isError = true;
                return uRLConnection.getResponseMessage();
            }

            // A 200 that still carries a Location header is handled like a redirect, and the
            // encoding and length are then taken from the new connection.
            if (code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_MOVED_PERM
                    || ((code == HttpURLConnection.HTTP_OK)
                    && (!Strings.isNullOrEmpty(uRLConnection.getHeaderField("Location")) ||
                    !Strings.isNullOrEmpty(uRLConnection.getHeaderField("location"))))) {
                String loc;

                // Redirection, or status 200 with a location header field present
                if (!Strings.isNullOrEmpty(uRLConnection.getHeaderField("location"))) { // prefer the lowercase header name
                    loc = uRLConnection.getHeaderField("location");
                } else { // handle cases where the 'L' is uppercase
                    loc = uRLConnection.getHeaderField("Location");
                }

                uRLConnection = (HttpURLConnection)(new URL(loc).openConnection());
                uRLConnection.connect();
                contentEncoding = uRLConnection.getContentEncoding();
                lengthsOfFile = uRLConnection.getContentLength(); // file length
                input = new URL(loc).openStream();
            } else if (code == HttpURLConnection.HTTP_OK) { //Handle status code is 200
                lengthsOfFile = uRLConnection.getContentLength();
                input = uRLConnection.getInputStream();
            } else {
                // Status code not handled
                mListener.onReceivedUnknownError();
            }

			// When no stream was obtained, for example on a 204, the task returns null, which
			// onPostExecute also reports as a failure.
			if (input == null) {
				mListener.onReceivedUnknownError();
				return null;
			}
            // A gzip content encoding wraps the stream in a decompressor, so the written file
            // holds the decoded bytes.
            boolean isGZipResponse = contentEncoding != null &&
                    contentEncoding.toLowerCase().contains("gzip");

			responseStream = isGZipResponse ? new BufferedInputStream(new GZIPInputStream(input)) : input;

			File localfile = new File(context.getExternalFilesDir(null), mAppName.trim() + extension);
			// Any earlier file at this path is deleted before a new output stream is opened on it.
			if (localfile.exists()) {
				boolean deleted = localfile.delete();

				if (deleted) {
					Log.i(TAG, "File deleted successfully");
				}
			}
			fos = new FileOutputStream(localfile);

			byte []data = new byte[BUFFER_SIZE];
			while((count = responseStream.read(data)) != -1) {
				total += count;
				// publishing the progress....
				if(lengthsOfFile > 0) {
					publishProgress((int) ((total * 100L) / lengthsOfFile));
				}
				fos.write(data, 0, count);
			}

			// A file shorter than the reported length counts as a failed download; with an unknown
			// length of -1, this check passes once the file exists.
			if (!localfile.exists() || localfile.length() < lengthsOfFile) {
				isError = true;
				return "Download Failed.";
			}

			boolean set = localfile.setExecutable(true);
			if (set) {
				Log.i(TAG, "File successfully set to be executable");
			}
            return localfile.getAbsolutePath();
		} catch (Exception e) {
			Log.e("Error: ", e.getMessage(), e);
			isError = true;
            return e.getLocalizedMessage();
        } finally {
			// The streams and the last opened connection are closed whether the download
			// succeeded, failed or threw.
			try {
				if (responseStream != null) {
					responseStream.close();
				}
				if (fos != null) {
					fos.close();
				}
				if (uRLConnection != null) {
					uRLConnection.disconnect();
				}
			} catch (Exception e) {
				Log.e(TAG, "Error closing I/O stream");
			}
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onProgressUpdate(Integer... value) {
		super.onProgressUpdate(value);
		pDialog.setIndeterminate(false);
		pDialog.setMax(100);
		pDialog.setProgress(value[0]);
	}

	@Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (pDialog.isShowing()) {
			pDialog.dismiss();
		}

        // An empty or null result, or the isError flag, is reported as a failure with code 400;
        // otherwise the result is the saved file's absolute path.
        if (Strings.isNullOrEmpty(result) || isError) {
            mListener.onDownloadFailed(400, result);
        } else {
            mListener.onDownloadSuccess(result);
        }
    }

}

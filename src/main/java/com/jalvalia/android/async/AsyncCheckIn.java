/*
 * Runs Session.checkIn with the stored tag and coordinates on a background thread and keeps any
 * exception in a field. Then, on the main thread, it reports either that error or the returned map
 * to the listener.
 */
package com.jalvalia.android.async;

import android.os.AsyncTask;

import com.jalvalia.android.api.impl.Session;
import com.jalvalia.android.api.listeners.OnCheckIn;

import java.util.Map;

/**
 * Sends a check in off the main thread and reports the result to the listener.
 */
public class AsyncCheckIn extends AsyncTask<Void, Void, Map<String, Object>> {
    private final OnCheckIn onCheckIn;
    private final String tag;
    private final String latitude;
    private final String longitude;
    private Exception error;

    public AsyncCheckIn(OnCheckIn onCheckIn, String tag, String latitude, String longitude) {
        this.onCheckIn = onCheckIn;
        this.tag = tag;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected Map<String, Object> doInBackground(Void... params) {
        try {
            return Session.getInstance().checkIn(tag, latitude, longitude);
        } catch (Exception e) {
            // The exception is saved rather than thrown so that onPostExecute, on the main thread,
            // can send it to onCheckInFailure.
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Map<String, Object> result) {
        // With no listener the outcome is dropped, though the check in has already run.
        if (onCheckIn == null) {
            return;
        }
        if (error != null) {
            onCheckIn.onCheckInFailure(error);
        } else {
            onCheckIn.onCheckInSuccess(result);
        }
    }
}

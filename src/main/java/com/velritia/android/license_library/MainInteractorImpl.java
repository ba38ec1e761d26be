/*
 * Chains a licence check to photo recognition. doRecognize stores the caller's callback, builds a
 * recognizing interactor for the photos and starts a LicenseChecker with itself as listener. On
 * licenseOk the recognizer starts with the licence's thread count. licenseError, afterRecognize
 * and exception each hand their outcome to the stored callback on the activity's UI thread.
 * doRecognize must run first, since the other methods use the callback and recognizer it sets.
 */
package com.velritia.android.license_library;

import android.app.Activity;
import android.util.Log;

import com.velritia.android.license_library.core.App;
import com.velritia.android.license_library.license.LicenseChecker;
import com.velritia.android.license_library.license.LicenseCheckerImpl;

import java.util.Map;

import dalrato.conpds.CRecogEngine;
import dalrato.conpds.RecognizingInteractor;
import dalrato.conpds.RecognizingInteractorImpl;

public class MainInteractorImpl implements MainInteractor, LicenseChecker.LicenseCheckerCallback,
        RecognizingInteractor.CallBack {

    private final Activity activity;
    private MainInteractor.Callback mainCallback;
    private RecognizingInteractor recogInteractor;

    public MainInteractorImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void licenseOk(int threadsNum) {
        Log.d("license-server-log", "License ok, start recognizing");
        // Called from the checker's pool thread; recogInteractor is non-null because doRecognize
        // assigned it before starting the check.
        recogInteractor.startRecog(threadsNum, this);
    }

    @Override
    public void licenseError(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("license-server-log", "License is not valid, stopped");
                mainCallback.recogError(msg);
            }
        });
    }

    @Override
    public void doRecognize(String apiKey, String licenseApiKey, String[] photos, Callback callback) {
        this.mainCallback = callback;
        CRecogEngine engine = App.get().getEngine();
        LicenseChecker licenseChecker = new LicenseCheckerImpl(licenseApiKey);
        // Built before check is called so that licenseOk, which fires on another thread, finds it
        // ready.
        recogInteractor = new RecognizingInteractorImpl(engine, photos);
        licenseChecker.check(apiKey, this);
    }

    @Override
    public void afterRecognize(final Map<String, String> results) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty map counts as failure, so the caller gets recogError rather than
                // recogOk with no entries.
                if (results != null && results.size() > 0) {
                    for (Map.Entry<String, String> result : results.entrySet()) {
                        Log.d("license-server-log", "Recognizing is ok, results are " + result.getValue());
                    }
                    mainCallback.recogOk(results);
                } else {
                    String msg = "Can't recognize photos";
                    Log.d("license-server-log", msg);
                    mainCallback.recogError(msg);
                }
            }
        });
    }

    @Override
    public void exception(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = "Can't recognize photos: " + message;
                Log.d("license-server-log", msg);
                // The caller receives the bare message; the prefixed text goes only to the log.
                mainCallback.recogError(message);
            }
        });
    }
}

/*
 * Runs photo recognition on a set of files through the license library's interactor and the
 * app-wide engine, then reports the outcome to a caller-supplied callback on the UI thread.
 * doRecognize stores the callback and starts recognition. afterRecognize later sends either an
 * error message or the result map to that stored callback. A second doRecognize call replaces the
 * stored callback and the interactor.
 */
package com.bradavex.starcool.ocrengine;

import android.app.Activity;
import android.util.Log;

import com.velritia.android.license_library.MainInteractor;
import com.velritia.android.license_library.MainInteractorImpl;
import com.velritia.android.license_library.core.App;

import java.util.Iterator;
import java.util.Map;

import dalrato.conpds.CRecogEngine;
import dalrato.conpds.RecognizingInteractorImpl;

public class MainInte extends MainInteractorImpl {
    private MainInteractor.Callback mainCallback;
    private RecognizingInteractorImpl recogInteractor;
    private Activity activity;

    public MainInte(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void doRecognize(String[] files, MainInteractor.Callback callBack) {
        // The callback must be stored before recognition starts, because afterRecognize reads it
        // when results arrive.
        this.mainCallback = callBack;

        CRecogEngine recogEngine = App.get().getEngine();
        recogInteractor = new RecognizingInteractorImpl(recogEngine, files);
        recogInteractor.startRecog(1, this);
    }

    @Override
    public void afterRecognize(final Map<String, String> results) {
        // Results are handled on the activity's UI thread, so the callback may update views
        // directly.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null map and an empty map both count as failure and produce the same error
                // message.
                if (results == null || results.size() <= 0) {
                    String errorMessage = "Can't recognize photos";
                    Log.d("license-server-log", errorMessage);
                    mainCallback.recogError(errorMessage);
                } else {
                    Iterator iterator = results.entrySet().iterator();

                    // Each recognized value is only logged. The map itself goes to recogOk
                    // unchanged.
                    while(iterator.hasNext()) {
                        Map.Entry<String, String> result = (Map.Entry)iterator.next();
                        Log.d("license-server-log", "Recognizing is ok, results are " + (String)result.getValue());
                    }

                    MainInte.this.mainCallback.recogOk(results);
                }

            }
        });
    }
}

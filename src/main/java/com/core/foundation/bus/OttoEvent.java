package com.core.foundation.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The app's one Otto event bus. Events posted off the main thread are delivered on it.
 */
public enum OttoEvent {
    INSTANCE;

    private final Bus bus = new Bus();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            mainHandler.post(() -> bus.post(event));
        }
    }
}

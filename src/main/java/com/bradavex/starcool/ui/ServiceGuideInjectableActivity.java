/*
 * Wires ServiceGuideDialogActivity into Hilt. The constructor adds a context-available listener
 * whose inject() call runs once. It fetches the activity component from a manager built on first
 * use and casts it to ServiceGuideDialogComponent. The activity is cast to
 * ServiceGuideDialogActivity, so another subclass of this base would fail that cast.
 */
package com.bradavex.starcool.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ServiceGuideInjectableActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Checked and set in inject(), so the fields are assigned once per activity.
     */
    private boolean injected = false;

    ServiceGuideInjectableActivity() {
        registerInjectCallback();
    }


    // Members are injected as soon as the activity has a context.
    private void registerInjectCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
    @Override
    public final ActivityComponentManager componentManager() {
        // Fast path: once the manager exists, no lock is taken.
        if (componentManager == null) {
            synchronized (lock) {
                // Rechecked under the lock so that racing callers share one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the component call, so a call that re-enters inject() does not inject
            // again.
            injected = true;
            ((ServiceGuideDialogComponent) generatedComponent()).injectServiceGuideDialogActivity(
                    (ServiceGuideDialogActivity) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps the superclass default as the fallback inside Hilt's activity view model factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Provides MainActivity's Hilt setup. A listener registered in the constructor calls inject() when
 * the activity gains a context. inject() fetches the activity component through a lazily created
 * ActivityComponentManager, casts it to MainActivityComponent, and injects the activity cast to
 * MainActivity, so a subclass other than MainActivity would fail that cast.
 */
package com.bradavex.starcool.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MainInjectableActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile for the double-checked locking in componentManager(); the lock is a private
     * monitor, so outside code cannot contend on it.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    MainInjectableActivity() {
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
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Protected so a subclass can supply a different manager; componentManager() calls it at most
     * once per activity, under the lock.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Setting the flag first means a nested or repeated call skips injection.
            injected = true;
            ((MainActivityComponent) generatedComponent()).injectMainActivity(
                    (MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public final Object generatedComponent() {
        // Calls componentManager() first, so asking for the component also creates the manager if
        // needed.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

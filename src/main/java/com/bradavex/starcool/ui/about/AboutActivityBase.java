/*
 * Gives the AboutActivity subclass its injected fields and a view-model factory. Each constructor
 * registers a context-available listener whose callback runs inject(). inject() casts the
 * component reached through componentManager() to AboutActivityInjector and passes it this
 * activity, and the injected flag limits that to one run. The component manager is created lazily
 * on first use and is shared by generatedComponent() and inject().
 */
package com.bradavex.starcool.ui.about;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AboutActivityBase extends AppCompatActivity
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that a manager assigned under the lock by one thread is seen fully built by
     * another thread's unlocked null check.
     */
    private   volatile ActivityComponentManager  componentManager;
    private final Object    componentManagerLock = new Object();
    private   boolean                           injected          = false;

    AboutActivityBase() {
        registerContextListener();
    }

    AboutActivityBase(int contentLayoutId) {
        super(contentLayoutId);
        registerContextListener();
    }

    // Injection happens once a context is available to the activity.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
            // The outer check skips the lock once a manager exists; the inner check stops two
            // threads that both saw null from building two managers.
            if (componentManager == null) {
                synchronized (componentManagerLock) {
                    if (componentManager == null) {
                        componentManager = createComponentManager();
                    }
                }
            }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injector runs, so a later context callback, or a call
            // made during injection, returns without injecting again.
            injected = true;
            ((AboutActivityInjector) generatedComponent())
                    .injectAboutActivity((AboutActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
       // Default ViewModel lookups from this activity use the factory that
       // DefaultViewModelFactories builds around the superclass default.
       return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

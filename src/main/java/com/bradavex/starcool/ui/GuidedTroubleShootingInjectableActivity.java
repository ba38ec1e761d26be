/*
 * Supplies Hilt injection for GuidedTroubleShootingDialogActivity. Its constructor adds a
 * context-available listener that calls inject(). inject() asks the lazily created activity
 * component, cast to GuidedTroubleShootingComponent, to fill the activity's fields. The activity
 * itself is cast to GuidedTroubleShootingDialogActivity, so any other subclass would fail that
 * cast.
 */
package com.bradavex.starcool.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GuidedTroubleShootingInjectableActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Read outside the lock, so it must be volatile for the double-checked creation to publish a
     * complete manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    GuidedTroubleShootingInjectableActivity() {
        // The listener must be added before the activity receives its context, and the constructor
        // runs before that.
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

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the component call, so if injection throws, a later inject()
            // still does nothing.
            injected = true;
            ((GuidedTroubleShootingComponent) generatedComponent()).injectGuidedTroubleShootingDialogActivity(
                    (GuidedTroubleShootingDialogActivity) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), so asking for the component also creates the manager on
        // first use.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory handles the view models it knows and passes the rest to the
        // superclass default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

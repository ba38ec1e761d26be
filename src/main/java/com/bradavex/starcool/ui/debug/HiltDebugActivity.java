/*
 * Base activity for DebugActivity that injects its fields when a context becomes available. Both
 * constructors register a listener that calls injectIfNecessary, and the injected flag keeps
 * injection to a single run. generatedComponent reaches the activity component through a component
 * manager built lazily under a lock, and default view models come from a Hilt factory wrapping the
 * superclass default.
 */
package com.bradavex.starcool.ui.debug;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of {@link DebugActivity} that injects it once a context is available.
 */
public abstract class HiltDebugActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards against a second injection if the context-available callback fires more than once. It
   * is set before the inject call.
   */
  private boolean injected = false;

  HiltDebugActivity() {
    super();

    // Registering in the constructor means the listener is in place before the activity's context
    // first becomes available.
    setupInjection();
  }

  HiltDebugActivity(int contentLayoutId) {
    super(contentLayoutId);

    setupInjection();
  }

  private void setupInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked lazy creation: the volatile field lets the unlocked check skip the lock once
    // the manager exists.
    if (componentManager == null) {
      synchronized (componentLock) {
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

  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((DebugActivityComponent) this.generatedComponent()).injectDebugActivity((DebugActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory, with the superclass default passed in as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Builds the singleton component lazily through ApplicationComponentManager and injects the
 * application with it at startup. onCreate injects first and then calls the superclass. The
 * injected flag makes every call to hiltInternalInject after the first do nothing.
 */
package com.bradavex.starcool;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for BaseApplication: holds the singleton component, built on first use from
 * DaggerStarCoolComponent, and injects the application's fields before its onCreate runs.
 */
public abstract class Hilt_BaseApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards against a second injection, for example if a subclass calls hiltInternalInject itself
   * before onCreate.
   */
  private boolean injected = false;

  /**
   * The supplier runs only when the component is first requested. ApplicationContextModule gives
   * the graph this application as its context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerStarCoolComponent.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_BaseApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // The manager builds the component on first access and then returns the same one.
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection happens before super.onCreate, so a subclass's fields are already set once its own
    // super.onCreate() call returns.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag is set before the injection call, so a nested call made during injection returns
      // without injecting again.
      injected = true;
      ((BaseApplication_GeneratedInjector) generatedComponent()).injectApplication(UnsafeCasts.<BaseApplication>unsafeCast(this));
    }
  }
}

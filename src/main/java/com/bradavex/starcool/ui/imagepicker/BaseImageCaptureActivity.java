/*
 * Base activity that connects ImageCaptureActivity to Hilt's activity component. Each constructor
 * registers a context-available listener that calls inject(). inject() gets the lazily built
 * ActivityComponentManager's component, casts it to ImageCaptureActivityComponent and lets it fill
 * the activity's fields. The injected flag limits injection to one run per instance, and the
 * default view model factory goes through Hilt so injected view models resolve from the same
 * component.
 */
package com.bradavex.starcool.ui.imagepicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseImageCaptureActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked read in componentManager() sees a fully built manager once another
   * thread has published it.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Private lock object, so outside code that synchronizes on the activity cannot block manager
   * creation.
   */
  private final Object componentLock = new Object();

  /**
   * Not volatile; inject() runs from the context-available callback on the thread that delivers
   * it.
   */
  private boolean injected = false;

  BaseImageCaptureActivity() {
    setupInjection();
  }

  BaseImageCaptureActivity(int contentLayoutId) {
    super(contentLayoutId);
    setupInjection();
  }

  // Injects the activity as soon as a context is available.
  private void setupInjection() {
    addOnContextAvailableListener(( context) -> {
      inject();
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // First check skips the lock once the manager exists; the second, inside the lock, stops two
    // threads that both saw null from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called at most once per instance, from componentManager() under the lock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    // Setting the flag before the call means a second call, even one made while injection is still
    // running, does nothing.
    if (!injected) {
      injected = true;
      ((ImageCaptureActivityComponent) this.generatedComponent()).injectImageCaptureActivity((ImageCaptureActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Wraps the default factory from super.getDefaultViewModelProviderFactory(), so Hilt view models and all others resolve through
   * one factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}

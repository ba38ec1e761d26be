package com.bradavex.starcool.ui.imagepicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import q5.i_2;

/**
 * Subclasses get their dependencies through the constructor-registered callback below, before any
 * lifecycle method runs. Package-private constructors limit subclasses to this package.
 */
public abstract class BaseImageCaptureActivity extends AppCompatActivity implements q5.d_2 {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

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
    J(( context) -> {
      inject();
    });
  }

  /**
   * Double-checked locking: volatile publishes a fully built manager to other threads, and the
   * lock ensures only one is ever created per activity.
   */
  @Override
  public final ActivityComponentManager E() {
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
   * Called at most once per instance, from E() under the lock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    // The flag makes repeated calls no-ops. The component must implement
    // ImageCaptureActivityComponent, or the cast throws ClassCastException.
    if (!injected) {
      injected = true;
      ((ImageCaptureActivityComponent) this.g()).injectImageCaptureActivity((ImageCaptureActivity) i_2.a(this));
    }
  }

  @Override
  public final Object g() {
    return this.E().g();
  }

  /**
   * Wraps the default factory from super.p(), so Hilt view models and all others resolve through
   * one factory.
   */
  @Override
  public ViewModelProvider.Factory p() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.p());
  }
}

/*
 * Base class for SensorCalibrationProgressFragment that plugs the fragment into Hilt: it wraps the
 * host context so lookups reach the fragment's component, injects fields when attached, and has
 * view models created through Hilt's factory. On attach, ensureComponentManager builds the wrapper
 * and injection runs once; getContext and onGetLayoutInflater then expose that wrapper instead of
 * the bare host context. The component manager is made lazily under a lock, and generatedComponent
 * yields the component that injection casts to the entry interface.
 */
package com.bradavex.starcool.ui.sensorCalibration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SensorCalibrationProgressFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  // Whether the Hilt getContext() fix is disabled
  private boolean contextFlag;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_SensorCalibrationProgressFragment() {
  }

  Hilt_SensorCalibrationProgressFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentManager() {
    if (componentContext == null) {
      // Executes once per instance, as componentContext is not reset later; the flag is taken from
      // the same host context.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Prior to the first attach contextFlag is false, so null is returned; after detach null is
    // returned too, unless the flag is set and the earlier wrapper is handed back.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    ensureComponentManager();
    return componentContext;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // When a wrapper already exists this is a reattach, and its activity has to be the same one or
    // the check fails with this message.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectSensorCalibrationProgressFragment();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    injectSensorCalibrationProgressFragment();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses the wrapped context, so views inflated here can reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking on the volatile field, so parallel callers still get one shared
      // manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectSensorCalibrationProgressFragment() {
    // Both attach overloads call this, and the flag ensures fields are injected a single time.
    if (!injected) {
      injected = true;
      ((SensorCalibrationProgressFragmentComponent) generatedComponent()).injectSensorCalibrationProgressFragment((SensorCalibrationProgressFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

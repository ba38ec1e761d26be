/*
 * Base fragment for DeviceInfoFragment that wraps its context for Hilt and injects its fields on
 * attach. Both onAttach overloads build the wrapper first and then inject, with the injected flag
 * limiting injection to one run. getContext and onGetLayoutInflater return the wrapped context.
 * generatedComponent reaches the fragment component through a component manager created lazily
 * under a lock, and default view models come from a Hilt factory.
 */
package com.bradavex.starcool.ui.deviceinfo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of {@link DeviceInfoFragment} that wraps its context and injects it on attach.
 */
public abstract class HiltDeviceInfoFragment extends Fragment implements GeneratedComponentManagerHolder {

  /**
   * Created once by initializeContext and reused. onAttach compares its activity with a later
   * attach's activity.
   */
  private ContextWrapper baseContext;

  /**
   * Read from the flag helper when the wrapper is built, so true implies the wrapper exists.
   */
  private boolean disableContextWrapper;

  /**
   * Volatile so the unlocked null check in componentManager sees a complete manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the inject call, so a repeated or nested attach cannot inject twice.
   */
  private boolean injected = false;

  HiltDeviceInfoFragment() {
    super();
  }

  HiltDeviceInfoFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Detached with the flag false gives null. Detached with the flag true gives the wrapper built
    // on an earlier call.
    if (super.getContext() == null && !disableContextWrapper) {
      return null;
    } else {
      initializeContext();
      return baseContext;
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked creation: the check inside the lock keeps two racing threads from each
    // building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);

    // A fragment attached again must belong to the same activity as before.
    ContextWrapper wrapper = baseContext;
    // On the first attach baseContext is null and the check passes. A later attach to a different
    // activity throws.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeContext();
    injectIfNecessary();
  }

  protected void injectIfNecessary() {
    // The flag is never reset, so a re-attach keeps the objects from the first injection.
    if (!injected) {
      injected = true;
      ((DeviceInfoFragmentComponent) this.generatedComponent()).injectDeviceInfoFragment((DeviceInfoFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);

    initializeContext();
    injectIfNecessary();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with the Hilt wrapper, so views inflated through it see the wrapped
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory, with the superclass default passed in as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Base fragment for DatalogConfigurationFragment that wraps its context for Hilt and injects its
 * fields once it is attached. Both onAttach overloads call initializeContext before
 * injectIfNecessary, so the wrapper exists before injection, and injection runs at most once per
 * instance. getContext and onGetLayoutInflater hand out wrapped contexts. generatedComponent
 * reaches the fragment component through a component manager that is built lazily under a lock.
 * Default view model creation is routed through a Hilt factory that wraps the fragment's own
 * default factory.
 */
package com.bradavex.starcool.ui.datalogConfiguration;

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
 * Base of {@link DatalogConfigurationFragment} that wraps its context and injects it on attach.
 */
public abstract class HiltDatalogConfigurationFragment extends Fragment implements GeneratedComponentManagerHolder {

  /**
   * Built on the first initializeContext call and kept for the fragment's life. onAttach reads it
   * to check that a later attach uses the same activity.
   */
  private ContextWrapper baseContext;

  /**
   * Read from the flag helper at the same moment baseContext is built. It can only become true
   * after the wrapper already exists.
   */
  private boolean disableContextWrapper;

  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager
   * published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Neither volatile nor locked. It is set before the inject call, so a re-entrant call cannot
   * inject a second time.
   */
  private boolean injected = false;

  HiltDatalogConfigurationFragment() {
    super();
  }

  HiltDatalogConfigurationFragment(int contentLayoutId) {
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
    // While detached, this returns null unless the flag disabled the fix. For example, detached
    // with the flag false gives null, and detached with the flag true returns the wrapper built
    // earlier.
    if (super.getContext() == null && !disableContextWrapper) {
      return null;
    } else {
      initializeContext();
      return baseContext;
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked creation: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads from each building one.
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
    // Fails when the wrapper from an earlier attach resolves to a different activity. On the first
    // attach baseContext is still null, so the check passes.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeContext();
    injectIfNecessary();
  }

  protected void injectIfNecessary() {
    // Later attaches find the flag already set and skip injection, so fields keep the objects from
    // the first attach.
    if (!injected) {
      injected = true;
      ((DatalogConfigurationFragmentComponent) this.generatedComponent()).injectDatalogConfigurationFragment((DatalogConfigurationFragment) UnsafeCasts.unsafeCast(this));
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
    // Clones the inflater with the Hilt context wrapper, so views inflated through it see the
    // wrapped context rather than the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory, with the superclass default passed in as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Base fragment for DebugFragment that wraps its context for Hilt and injects its fields on
 * attach. Each onAttach overload builds the context wrapper first and then injects once, guarded
 * by the injected flag. getContext and onGetLayoutInflater expose the wrapped context.
 * generatedComponent goes through a component manager that is created lazily under a lock, and
 * default view model creation is routed through a Hilt factory.
 */
package com.bradavex.starcool.ui.debug;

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
 * Base of {@link DebugFragment} that wraps its context and injects it on attach.
 */
public abstract class HiltDebugFragment extends Fragment implements GeneratedComponentManagerHolder {

  /**
   * Set by the first initializeContext call and never replaced. onAttach uses it to confirm a
   * re-attach targets the same activity.
   */
  private ContextWrapper baseContext;

  /**
   * Captured together with baseContext, so a true value implies the wrapper already exists.
   */
  private boolean disableContextWrapper;

  /**
   * Volatile so the unlocked read in componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the inject call, so a nested or repeated attach skips injection.
   */
  private boolean injected = false;

  HiltDebugFragment() {
    super();
  }

  HiltDebugFragment(int contentLayoutId) {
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
    // When detached and the flag is false, this returns null. When detached with the flag true, it
    // returns the wrapper created earlier.
    if (super.getContext() == null && !disableContextWrapper) {
      return null;
    } else {
      initializeContext();
      return baseContext;
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The inner check inside the lock stops two threads that both saw null from each building a
    // manager.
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
    // Passes on the first attach because baseContext is still null. A later attach to another
    // activity throws.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeContext();
    injectIfNecessary();
  }

  protected void injectIfNecessary() {
    // Later attaches keep the objects from the first injection, because the flag is never reset.
    if (!injected) {
      injected = true;
      ((DebugFragmentComponent) this.generatedComponent()).injectDebugFragment((DebugFragment) UnsafeCasts.unsafeCast(this));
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
    // Clones the inflater around the Hilt wrapper, so inflated views see the wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates to Hilt's fragment factory, which wraps the superclass default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

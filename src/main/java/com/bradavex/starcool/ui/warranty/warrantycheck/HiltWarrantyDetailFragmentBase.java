/*
 * Handles Hilt setup for WarrantyCheckResultFragment in the same order on each attach: call
 * Fragment's onAttach, make sure the cached context wrapper exists, then inject. Injection casts
 * the component from componentManager() to WarrantyCheckResultFragmentComponent and passes this
 * fragment to injectWarrantyCheckResultFragment. The wrapper, the context-fix flag and the
 * injected flag belong to each instance and are never reset.
 */
package com.bradavex.starcool.ui.warranty.warrantycheck;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for WarrantyCheckResultFragment. It supplies a context wrapper tied to this fragment, builds the
 * fragment component lazily, and injects fields once on attach.
 */
public abstract class HiltWarrantyDetailFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ContextWrapper hiltContextWrapper;

  /**
   * Read from the raw context only when the wrapper is first created; while still false, a missing
   * context makes getContext() return null.
   */
  private boolean disableContextFix;

  // Lazily initialized in componentManager().
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  // Returns null before attach unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null, so with the flag false the caller gets
    // null, and with it true the caller gets the wrapper kept from the earlier attach.
    if (super.getContext() == null && !disableContextFix) {
      return null;
    }
    ensureContextWrapper();
    return hiltContextWrapper;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on a private lock: the volatile field publishes the finished manager,
    // and the inner check stops a second creation.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called once per instance from componentManager(); an override can return another manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void ensureContextWrapper() {
    // Only the first call builds the wrapper, so it stays tied to the context of the first attach.
    if (hiltContextWrapper == null) {
      hiltContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checks the activity behind any earlier wrapper against the new one; a mismatch fails rather
    // than keep a wrapper for the old activity.
    ContextWrapper wrapper = hiltContextWrapper;
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The injected flag makes repeated calls harmless, which matters because both onAttach
    // overloads inject.
    inject();
  }

  protected void inject() {
    // The flag is set before the injection call, so a failed injection is not attempted again.
    if (!injected) {
      injected = true;
      ((WarrantyCheckResultFragmentComponent) generatedComponent()).injectWarrantyCheckResultFragment((WarrantyCheckResultFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private boolean injected = false;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clones the inflater with a context wrapper for this fragment.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory covers ViewModels in its key set and defers every other class to the default
    // factory passed here.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  HiltWarrantyDetailFragmentBase() {
    super();
  }

  /**
   * Fragment inflates the layout with this id; package-private access keeps subclasses in this
   * package.
   */
  HiltWarrantyDetailFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }
}

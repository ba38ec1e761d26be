/*
 * Gives a fragment Hilt field injection and a Hilt-aware context. On attach,
 * ensureContextWrapper() builds one cached context wrapper and inject() asks the component behind
 * componentManager() to fill the UserLocationFragment's fields. The component manager is created
 * lazily and at most once. getContext() and onGetLayoutInflater() hand out wrapped contexts, and
 * getDefaultViewModelProviderFactory() routes ViewModel creation through Hilt.
 */
package com.bradavex.starcool.ui.warranty.userlocation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltUserLocationFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ContextWrapper hiltContextWrapper;

  /**
   * Set only together with the wrapper's creation and false until then, so before the first attach
   * getContext() returns null whenever the fragment has no context of its own.
   */
  private boolean disableContextFix;

  // Lazily initialized in componentManager().
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  // Returns null before attach unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableContextFix) {
      return null;
    }
    ensureContextWrapper();
    return hiltContextWrapper;
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field makes a fully built manager visible to other
    // threads, and the second null check under the lock stops two racing callers from each
    // creating one.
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
   * Runs at most once per instance, from inside the lock in componentManager(); a subclass may
   * override it to supply a different manager.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  private void ensureContextWrapper() {
    // The wrapper is made on the first call only and reused for every later attach, which is why
    // onAttach(Activity) checks that the activity behind it has not changed.
    if (hiltContextWrapper == null) {
      hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Example: attached to activity A, detached, then attached to activity B; the cached wrapper
    // still resolves to A, A is not B, and the check fails with the message below rather than keep
    // a wrapper tied to A.
    ContextWrapper wrapper = hiltContextWrapper;
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both overloads call inject(), and the injected flag keeps the fields from being set more
    // than once.
    ensureContextWrapper();
    inject();
  }

  protected void inject() {
    // The flag is set before the injection call, so if that call throws, a later attach does not
    // retry it.
    if (!injected) {
      injected = true;
      ((UserLocationFragmentComponent) generatedComponent()).injectUserLocationFragment((UserLocationFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory serves ViewModels listed in its key set and hands every other class to the
    // default factory passed here.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  HiltUserLocationFragmentBase() {
    super();
  }

  /**
   * Package-private, so only classes in this package can extend it; Fragment inflates the given
   * layout id as the fragment's view.
   */
  HiltUserLocationFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }
}

/*
 * Base fragment that connects ConfirmListFragment to Hilt. It wraps the host context so lookups
 * reach the fragment's component, builds that component lazily, and injects fields on attach. Both
 * onAttach overloads run the same steps: wrap the context, then inject. The injected flag keeps
 * the second call from injecting again. The layout inflater and the default view model factory
 * also go through the component.
 */
package com.bradavex.starcool.ui.warranty.confirmlist;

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
 * The base class for fragments using field injection with {@link dagger.hilt.android.AndroidEntryPoint @AndroidEntryPoint}.
 *
 * <p>Do not extend this class directly.
 */
public abstract class HiltConfirmListFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapped host context, built on the first attach or getContext and reused afterwards; null
   * until the fragment has a host context.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is built; when true, getContext keeps returning
   * the stored wrapper after the host context is gone.
   */
  private boolean disableContextWrapping;

  /**
   * Volatile so the double-checked creation in componentManager hands other threads a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltConfirmListFragment() {
  }

  HiltConfirmListFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextWrapping = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After detach the host context is null; unless the flag turns this off, return null rather
    // than a stale wrapper.
    if (super.getContext() == null && !disableContextWrapping) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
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
   * Creates the component manager.
   *
   * Subclasses can override for custom component managers.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrappedContext = componentContext;
    // A repeat attach must come from the same activity the wrapper was built on; a fragment
    // reattached to a different activity fails here.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Injection hook for Hilt Fragments. Any Hilt Fragment base class that wants to implement its own
   * {@link Fragment#onAttach(Context)} callback should have it call this inject method to make sure
   * to inject the fragment first.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting so injection runs only once
      injected = true;
      ((ConfirmListFragmentInjector) generatedComponent()).injectConfirmListFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context wrapped around this fragment, so they can reach the
    // fragment's component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework's default factory is passed as the fallback for view models that are not
    // registered with Hilt.
    return DefaultViewModelFactories.getFragmentFactory(
      this,
        super.getDefaultViewModelProviderFactory());
  }
}

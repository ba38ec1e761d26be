/*
 * Gives a fragment its dependency-injection setup. On attach it wraps the host context in a
 * component context, builds a FragmentComponentManager on first use, and injects the fragment's
 * members once through EditSetPointsFragmentComponent. getContext and onGetLayoutInflater both
 * hand out wrapped contexts, so lookups and inflated views resolve against this fragment's
 * component. The wrapper, the manager and the injected flag are per-instance state. Attach has to
 * happen before getContext returns anything, unless the FragmentGetContextFix flag turns that null
 * check off.
 */
package com.bradavex.starcool.ui.setpoints;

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
 * Subclasses must be EditSetPointsFragment, because inject casts this to that type. The
 * package-private constructors limit subclasses to this package.
 */
public abstract class BaseSetPointsFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach or getContext call builds it; after that it is never reassigned.
   */
  private ContextWrapper componentContext;

  /**
   * Read together with componentContext. When true, getContext builds the wrapper even while the
   * base context is null.
   */
  private boolean disableGetContextFix;

  /**
   * volatile, so a thread that reads a non-null value also sees a fully built manager in the
   * double-checked lock below.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, and this flag keeps member injection to at most once per
   * instance.
   */
  private boolean injected = false;

  BaseSetPointsFragment() {
  }

  BaseSetPointsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The null check makes repeat calls do nothing. Only the first call wraps super.getContext() and
   * reads the flag.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* rootContext = */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, super.getContext() is null, so this returns null instead of wrapping a null
    // base. With the flag set, it falls through and builds the wrapper anyway.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked read lets later calls skip the lock, and the second
    // read inside the lock stops two threads from each creating a manager.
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
   * Creates the component manager bound to this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    // componentManager calls this at most once per instance; override it to supply a different
    // manager.
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContext;
    // Fails when an earlier attach wrapped a different activity, because componentContext is kept
    // and would still point at the old one.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
    // Runs after the context setup, and the first call reaches generatedComponent, which creates
    // the manager.
    inject();
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a nested call made during injection skips instead of injecting a
      // second time.
      injected = true;
      ((EditSetPointsFragmentComponent) generatedComponent())
          .injectEditSetPointsFragment(
              UnsafeCasts.<EditSetPointsFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Same steps as the Activity overload without the same-activity check. The null check and the
    // injected flag make a second run of either step do nothing.
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    // Each call goes through componentManager, so the first call here creates the manager.
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a component-aware wrapper, so views inflated for this fragment
    // can reach its component and not just the activity's.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory handles Hilt view models and falls back on the wrapped default
    // factory for the rest.
    return DefaultViewModelFactories.getFragmentFactory(
        /* fragment = */ this, super.getDefaultViewModelProviderFactory());
  }
}

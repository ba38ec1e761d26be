/*
 * Sets up injection for a fragment. On attach it wraps the host context in a component context,
 * creates a FragmentComponentManager when first needed, and injects members once through
 * ToolkitCalculatorFragmentComponent. getContext and onGetLayoutInflater return wrapped contexts
 * tied to this fragment's component. The wrapper, the manager and the injected flag belong to each
 * instance. getContext returns null before attach unless the FragmentGetContextFix flag disables
 * that check.
 */
package com.bradavex.starcool.ui.toolkit;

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
 * The cast in inject requires every subclass to be ToolkitCalculatorFragment. Package-private
 * constructors keep subclasses inside this package.
 */
public abstract class BaseToolkitFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once, on first attach or getContext, and never cleared afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * Captured alongside componentContext. When true, getContext wraps the context even while the
   * base is still null.
   */
  private boolean disableGetContextFix;

  /**
   * volatile, so a non-null read guarantees the manager it points to is fully constructed.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops the two onAttach paths from injecting members twice.
   */
  private boolean injected = false;

  BaseToolkitFragment() {
  }

  BaseToolkitFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Does nothing after the first call. That first call wraps super.getContext() and records the
   * flag.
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
    // With no base context yet and the flag off, this returns null instead of building a wrapper
    // over null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer check avoids locking once the manager exists. The inner check under the lock stops
    // a second thread from creating another one.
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
    // Called at most once per instance, from componentManager.
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContext;
    // Throws when a previous attach used a different activity, since the kept wrapper would still
    // refer to the old one.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
    // Follows the context setup. Its first call reaches generatedComponent and so creates the
    // manager.
    inject();
  }

  protected void inject() {
    if (!injected) {
      // Flag set first, so a nested inject call made during injection returns without doing
      // anything.
      injected = true;
      ((ToolkitCalculatorFragmentComponent) generatedComponent())
          .injectToolkitCalculatorFragment(
              UnsafeCasts.<ToolkitCalculatorFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Repeats the setup without the activity check. Each step does nothing if it has already run.
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    // The first call here creates the manager through componentManager.
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Returns a clone of the inflater bound to a component-aware wrapper, so inflated views can
    // reach this fragment's component.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is kept as the fallback for view models that Hilt's factory does not
    // handle.
    return DefaultViewModelFactories.getFragmentFactory(
        /* fragment = */ this, super.getDefaultViewModelProviderFactory());
  }
}

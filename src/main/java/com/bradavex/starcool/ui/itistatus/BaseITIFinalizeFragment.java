/*
 * Base fragment that connects ITIFinalizeFragment to Hilt's fragment component. On attach it wraps
 * the host context in a component-aware wrapper and checks that a re-attach targets the same
 * activity. It then runs inject(), which casts the lazily created component to
 * ITIFinalizeFragmentComponent and sets injected fields once. getContext() and the layout inflater
 * both hand out component-aware contexts, so lookups through them reach the same component, and
 * the default view model factory is routed through Hilt.
 */
package com.bradavex.starcool.ui.itistatus;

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

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The context wrapper is built once, on first attach. Every later getContext() call returns that same
 * wrapper.
 */
public abstract class BaseITIFinalizeFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first setupInjection(); onAttach(Activity) checks this wrapper's activity
   * against the new one to catch attachment to a different activity.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Read from the host context when the wrapper is first built; until then it stays false, so
   * getContext() returns null before attach.
   */
  private boolean disableGetContextFix;

  BaseITIFinalizeFragment() {
  }

  BaseITIFinalizeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void setupInjection() {
    if (componentContext == null) {
      // Uses super.getContext() because this class's getContext() calls setupInjection(), which
      // would recurse.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the fragment has no host context and the fix is not disabled, this returns null as a
    // plain Fragment would. Only with the fix disabled is the stored wrapper returned after
    // detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    setupInjection();
    return componentContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner one keeps a second thread from creating another.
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
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes on the first attach, when there is no wrapper, or when the wrapper resolves to this
    // same activity; attaching to a different activity fails with the given message.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    setupInjection();
    // Both onAttach overloads run setupInjection and inject, and the fragment's attach path can
    // reach both. The null check and the injected flag make the second pass a no-op.
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ITIFinalizeFragmentComponent) this.generatedComponent()).injectITIFinalizeFragment((ITIFinalizeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    setupInjection();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper, so views inflated for this fragment resolve dependencies
    // through the fragment's component rather than the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}

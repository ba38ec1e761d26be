/*
 * Prepares a fragment for injection. When the fragment attaches, it wraps the host context for its
 * component, creates a FragmentComponentManager on first request, and injects members once through
 * TroubleShootingFragmentComponent. getContext and onGetLayoutInflater expose wrapped contexts, so
 * lookups and inflated views use this fragment's component. Each instance owns its wrapper,
 * manager and injected flag. getContext stays null before attach unless the FragmentGetContextFix
 * flag lifts that check.
 */
package com.bradavex.starcool.ui.troubleShooting;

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
 * Only TroubleShootingFragment may extend this, since inject casts this to it. The package-private
 * constructors confine subclasses to this package.
 */
public abstract class BaseTroubleShootingFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Assigned only while null, so once built on attach or getContext it stays for the fragment's
   * life.
   */
  private ContextWrapper componentContext;

  /**
   * Recorded with componentContext. When true, getContext wraps the context even without a base
   * context.
   */
  private boolean disableGetContextFix;

  /**
   * volatile, so readers outside the lock never see a partly built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection when both onAttach overloads run.
   */
  private boolean injected = false;

  BaseTroubleShootingFragment() {
  }

  BaseTroubleShootingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call does any work: it wraps super.getContext() and captures the flag.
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
    // No base context and flag off gives null instead of a wrapper around null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked check is the fast path once the manager exists. The locked recheck means at
    // most one manager is ever created.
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
    // Reached at most once per instance, through componentManager.
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContext;
    // Guards against attaching to a second activity while the first activity's wrapper is still
    // held.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
    // Runs after the wrapper exists. Its first call goes through generatedComponent and creates
    // the manager.
    inject();
  }

  protected void inject() {
    if (!injected) {
      // Marked before injecting, so a nested call during injection becomes a no-op.
      injected = true;
      ((TroubleShootingFragmentComponent) generatedComponent())
          .injectTroubleShootingFragment(
              UnsafeCasts.<TroubleShootingFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Same setup without the activity check, and each step skips itself if already done.
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager, so the first call here creates the manager.
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a component-aware wrapper so views it inflates can reach this
    // fragment's component.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles Hilt view models and defers to the wrapped default factory for any
    // others.
    return DefaultViewModelFactories.getFragmentFactory(
        /* fragment = */ this, super.getDefaultViewModelProviderFactory());
  }
}

package com.bradavex.starcool.ui.serviceGuides;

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
 * Base for ServiceGuideDetailsFragment that builds its dependency component and injects it on
 * first attach. The cast in inject() means only ServiceGuideDetailsFragment may extend this class.
 */
public abstract class ServiceGuideDetailsFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean contextCreated;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  ServiceGuideDetailsFragmentBase() {
  }

  ServiceGuideDetailsFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Builds the wrapper once and keeps it, so a later attach to another host still sees the first
   * wrapper. contextCreated keeps getContext returning that wrapper after detach when the fix flag
   * is disabled.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached this returns null like a plain Fragment. The exception is when contextCreated
    // is set, and then the wrapper built on attach is returned.
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field lets readers skip the lock once it is set. The second null check under
    // the lock stops two threads from each creating a manager.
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
   * Creates the component manager. This method can be overridden to change the behavior of the
   * component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment = */ this);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeComponentContext. Afterwards the field is always set and the host
    // check would pass trivially.
    ContextWrapper wrappedContext = componentContext;
    // An error is thrown only if the Fragments has been attached previously, but always allow
    // injection if componentContext == null as, interpreting the Fragment semantics strictly, it's
    // the first time that it's attached.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    // Runs after super so the host is attached, and builds the wrapper before injection.
    initializeComponentContext();
    inject();
  }

  /**
   * This method injects the Fragment so that injection can be used after onAttach but before
   * onCreate (to allow injection in created fragments as well as during onCreate).
   *
   * <p>You can override this method instead of {@link #onAttach(Context)} if you prefer not having
   * to call the default implementation. However, take care to call inject before any injected
   * objects are used or else errors will occur.
   *
   * <p>The default implementation of this method will only inject once.
   */
  protected void inject() {
    // The flag is set before injecting, so the two onAttach overloads inject only once. If
    // injection throws, it is not retried.
    if (!injected) {
      injected = true;
      ((ServiceGuideDetailsFragmentComponent) generatedComponent()).injectServiceGuideDetailsFragment(UnsafeCasts.<ServiceGuideDetailsFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Covers hosts that are not an Activity. Same order as the Activity overload: super, wrapper,
    // then inject.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager(), so the component is created on first use.
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this inflater get a context tied to this fragment, so they can reach its
    // component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models resolve through this factory, and other view models fall back to the
    // default factory passed as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}

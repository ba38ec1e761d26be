/*
 * Injects the AdvisoryFragment subclass when it attaches and supplies a context wrapper tied to
 * this fragment. Each onAttach overload prepares the wrapper and then calls inject(), which casts
 * the lazily created fragment component to AdvisoryFragmentInjector. The injected flag keeps that
 * to one run. getContext returns the cached wrapper in place of the host context, and
 * onGetLayoutInflater clones the inflater into a wrapper of its own.
 */
package com.bradavex.starcool.ui.advisory;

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

public abstract class AdvisoryFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
   /**
    * Volatile so that a manager created under the lock is fully visible to another thread's
    * unlocked read in componentManager().
    */
   private   volatile      FragmentComponentManager componentManager;
           private   final Object componentManagerLock = new Object();
   private boolean injected = false;
   /**
    * Created once from the host context and never reset here, so every later getContext call
    * returns this same object.
    */
   private ContextWrapper               componentContext;
   /**
    * Copied from FragmentGetContextFix only when the wrapper is built; while false, getContext
    * gives null once the host context is gone.
    */
   private boolean contextCheckFlag;

   AdvisoryFragmentBase() {
   }

   AdvisoryFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public Context getContext() {
      // Before the first attach the flag is still false and the host context is null, so callers
      // get null rather than a wrapper around nothing.
      if (super.getContext() == null && !contextCheckFlag) {
         return null;
      }
      ensureComponentContext();
      return componentContext;
   }

   private void ensureComponentContext() {
      // The guard makes repeat calls cheap no-ops once the wrapper exists.
      if (componentContext == null) {
         componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         contextCheckFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // Double-checked locking: only the first caller to find null while holding the lock calls
      // createComponentManager.
      if (componentManager == null) {
         synchronized (componentManagerLock) {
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
      // A cached context wrapper must belong to the activity this fragment is attached to.
      ContextWrapper wrapper = componentContext;
      Preconditions.checkState(wrapper == null || FragmentComponentManager
                      .findActivity(wrapper) == activity,
              "onAttach called multiple times with different Context! "
                      + "Hilt Fragments should not be retained.");
      ensureComponentContext();
      // The Context overload also calls inject, so the flag inside inject stops a second injection
      // during the same attach.
      inject();
   }

   protected void inject() {
      if (!injected) {
         // Set ahead of the injector call so that re-entry during injection cannot inject twice.
         injected = true;
         ((AdvisoryFragmentInjector) generatedComponent()).injectAdvisoryFragment((AdvisoryFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   @CallSuper
   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // The wrapper has to exist before inject, which reaches the component through generatedComponent().
      ensureComponentContext();
      inject();
   }

   @Override
   public final Object generatedComponent() {
      return componentManager().generatedComponent();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      // Clone the inflater using a ContextWrapper for Hilt
      LayoutInflater earInflater = super.onGetLayoutInflater(savedInstanceState);
      // A new wrapper is made on every call rather than reusing componentContext.
      return earInflater.cloneInContext(FragmentComponentManager.createContextWrapper(earInflater, this));
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The superclass default factory is passed in, so DefaultViewModelFactories can build on it
      // for this fragment's ViewModel lookups.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

/*
 * Injects the AlarmDetailsFragment subclass on attach and supplies it a context wrapper bound to
 * this fragment. Both onAttach overloads set up the wrapper and call inject(), which casts the
 * lazily built fragment component to AlarmDetailsFragmentInjector, with the injected flag allowing
 * one run. getContext answers with the cached wrapper, and onGetLayoutInflater clones the inflater
 * into a wrapper so views inflated for this fragment see it as well.
 */
package com.bradavex.starcool.ui.alarm;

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

public abstract class AlarmDetailsFragmentBase extends Fragment
        implements GeneratedComponentManagerHolder {

 /**
  * Volatile so the lock-free read in componentManager() never sees a partly built manager.
  */
 private   volatile FragmentComponentManager componentManager;
           private   final Object componentManagerLock = new Object();
             private   boolean       injected             = false      ;
             /**
              * Set once by ensureComponentContext and kept afterwards; a reattach keeps using the
              * wrapper built on the first attach.
              */
             private   ContextWrapper componentContext;
             /**
              * False until the wrapper exists, then taken from FragmentGetContextFix; when true,
              * getContext keeps returning the wrapper after the host context is gone.
              */
             private   boolean contextCheckFlag;

    AlarmDetailsFragmentBase() {}

    AlarmDetailsFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        // Returns null when there is no host context and the flag is off, for example before the
        // first attach or after detach.
        if (super.getContext() == null && !contextCheckFlag) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    private void ensureComponentContext() {
        // The wrapper and flag are assigned together on the first call only; later calls change
        // nothing.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCheckFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {

            // The second null check inside the lock keeps two racing callers from each creating a
            // manager.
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
        ContextWrapper wrapper = componentContext;
        // Fails with the message if the cached wrapper points to a different activity than the one
        // now attaching, as when one instance is moved to a new host.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Runs after the wrapper check, so an instance rejected above is never injected for the
        // new host.
        inject();
    }


    protected void inject() {
        if (!injected) {
            // Setting the flag first means the other onAttach overload, which also calls inject,
            // finds it already set.
            injected = true;

           ((AlarmDetailsFragmentInjector) generatedComponent())
                    .injectAlarmDetailsFragment((AlarmDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }


    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is set up before inject, since inject reaches the component through generatedComponent().
        ensureComponentContext();
        inject();
    }

    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater earInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater afresh instead of reusing componentContext.
        return earInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(earInflater,this));
         }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // DefaultViewModelFactories receives the superclass default factory and returns the
            // factory used for this fragment's ViewModel lookups.
            return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
    }

}

/*
 * Injects the AlarmFragment subclass when it attaches and gives it a context wrapper bound to this
 * fragment. Each onAttach overload prepares the wrapper through ensureComponentContext and then
 * calls inject(), which casts the lazily created fragment component to AlarmFragmentInjector, and
 * the injected flag permits one run. getContext hands back the cached wrapper, and
 * onGetLayoutInflater clones the inflater into a wrapper of its own.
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

public abstract class AlarmFragmentBase extends Fragment
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that the manager stored under the lock is fully visible to other threads reading
     * it without the lock.
     */
    private   volatile FragmentComponentManager componentManager;
              private   final Object componentManagerLock = new Object();
              private   boolean        injected             = false;
              /**
               * Built on first need from the host context; it is kept afterwards, so a later
               * attach uses the first wrapper.
               */
              private   ContextWrapper componentContext;
              /**
               * Remains false until the wrapper is built, then comes from FragmentGetContextFix
               * and decides whether getContext still answers after the host context is gone.
               */
              private   boolean        contextCheckFlag;


    @Override
    public Context getContext() {
        // Example: once detached, super.getContext() is null; with the flag false the result is
        // null, and with it true the wrapper cached earlier is returned.
        if (super.getContext() == null && !contextCheckFlag) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    private void ensureComponentContext() {
        // Only the first call builds the wrapper; the flag is read in the same step.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),this);
            contextCheckFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {

            // Double-checked: without the inner check, two threads that both saw null could each
            // call createComponentManager.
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
        // Fails with the message if the cached wrapper belongs to another activity, so a retained
        // instance cannot be reattached to a new host.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }


     protected void inject() {
        if (!injected) {
            // The flag goes up before injection, and both onAttach overloads call this method, so
            // only the first call injects.
            injected = true;

            ((AlarmFragmentInjector) generatedComponent())
                    .injectAlarmFragment((AlarmFragment) UnsafeCasts.unsafeCast(this));
        }
    }


    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before inject, which reaches the component through generatedComponent().
        ensureComponentContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
            return componentManager().generatedComponent();
        }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps this particular inflater each time rather than reusing componentContext.
        return inflater.cloneInContext(
               FragmentComponentManager.createContextWrapper(inflater , this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // Hands the superclass default factory to DefaultViewModelFactories, which returns the
            // factory used for this fragment's ViewModel lookups.
            return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
    }

    AlarmFragmentBase() {}

    /**
     * Passes the layout id to Fragment; unlike the activity form, no listener is registered,
     * because injection here happens in onAttach.
     */
    AlarmFragmentBase(int contentLayoutId) {
            super(contentLayoutId);
    }
}

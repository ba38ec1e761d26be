/*
 * Injects the AboutFragment subclass on attach and hands out a context wrapper tied to this
 * fragment. Both onAttach overloads build that wrapper with ensureComponentContext and then call
 * inject(). inject() casts the lazily created fragment component to AboutFragmentInjector, and the
 * injected flag keeps this to one run. getContext returns the cached wrapper instead of the raw
 * host context, and onGetLayoutInflater clones the inflater into a similar wrapper for inflated
 * views.
 */
package com.bradavex.starcool.ui.about;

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

public abstract class AboutFragmentBase extends Fragment
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    private   volatile       FragmentComponentManager componentManager;
    private   final Object          componentManagerLock = new Object();
    private   boolean                               injected              = false;
    /**
     * Built from the host context on first need and kept for the fragment's lifetime; nothing here
     * clears it, so a later attach reuses the first wrapper.
     */
    private         ContextWrapper componentContext;
    /**
     * Stays false until the wrapper is built and is then read from FragmentGetContextFix; it
     * decides what getContext returns once the host context is gone.
     */
    private         boolean        contextCheckFlag;

    AboutFragmentBase() {}

    AboutFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null; with the flag false this returns
        // null, with it true the cached wrapper is returned. Before the first attach the flag is
        // still false, so null comes back.
        if (super.getContext() == null && !contextCheckFlag) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    private void ensureComponentContext() {
        // Only the first call builds anything, and the wrapper and the flag are set together.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCheckFlag = FragmentGetContextFix
                    .isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {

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
        // Fails with the message when a cached wrapper belongs to a different activity, meaning
        // this same instance is being attached to a new host.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(
                                        wrapper)
                        == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }


    /**
     * Both onAttach overloads call this, and the flag makes every call after the first a no-op.
     */
    protected void inject() {
        if (!injected) {
            injected = true;

            ((AboutFragmentInjector) generatedComponent())
                    .injectAboutFragment((AboutFragment) UnsafeCasts.unsafeCast(this));
        }
    }


    @CallSuper
    @Override
    public void onAttach(Context context) {
        // Builds the wrapper first, because inject needs the component that it reaches through
        // generatedComponent().
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater earInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built around this inflater on each call instead of reusing
        // componentContext, so views inflated through the clone get a context that refers to this
        // fragment.
        return earInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(earInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default so ViewModel lookups from this fragment go through the
        // DefaultViewModelFactories fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

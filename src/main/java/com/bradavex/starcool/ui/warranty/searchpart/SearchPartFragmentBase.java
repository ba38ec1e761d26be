/*
 * Hooks the search-part list fragment into Hilt. On attach it wraps the host context, lazily
 * builds a FragmentComponentManager, and injects the SearchPartFragment subclass once via
 * SearchPartFragmentComponent. getContext and onGetLayoutInflater both expose Hilt-wrapped
 * contexts, so lookups from the fragment or its views resolve this fragment's component. Fields
 * become available from onAttach on. View models come through Hilt's fragment factory.
 */
package com.bradavex.starcool.ui.warranty.searchpart;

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

public abstract class SearchPartFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a manager published under componentLock is visible to other threads without
     * locking.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper componentContext = null;
    private final Object componentLock = new Object();
    /**
     * Taken from FragmentGetContextFix on the first wrap. When it is true, getContext still
     * returns the wrapper after the host context is gone.
     */
    private boolean contextCreated = false;
    /**
     * Prevents a second injection when both onAttach overloads run for the same attach.
     */
    private boolean injected = false;

    SearchPartFragmentBase() {
    }

    SearchPartFragmentBase(int id) {
        super(id);
    }

    // Wraps the host context once so the fragment component can be resolved from it.
    private void injectIfNeeded() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With no host context and contextCreated false, this returns null rather than building a
        // wrapper around null.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        injectIfNeeded();
        return this.componentContext;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked read skips the lock once set, and the second check
        // inside keeps two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        ContextWrapper contextWrapper = this.componentContext;
        // Only a wrapper from an earlier attach to a different activity fails here. A first attach
        // or a reattach to the same activity passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        inject();
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before the injector call, so nested calls do not inject twice.
            this.injected = true;
            ((SearchPartFragmentComponent) generatedComponent()).injectSearchPartFragment((SearchPartFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters get a Hilt-wrapped clone so inflated views can find the fragment component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models come from the component, and anything else from the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

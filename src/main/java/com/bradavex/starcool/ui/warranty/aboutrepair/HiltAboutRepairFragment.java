/*
 * Connects a Hilt fragment component to AboutRepairFragment's lifecycle. When attached, it wraps
 * the host context and injects the fragment once through the AboutRepairFragmentComponent entry
 * point, which it gets from a FragmentComponentManager built lazily on first request. getContext
 * and onGetLayoutInflater return the wrapped context, so the fragment's context and its inflated
 * views can reach the component. getDefaultViewModelProviderFactory routes Hilt view models to
 * Hilt. Until an attach call sets up the wrapper, getContext returns null.
 */
package com.bradavex.starcool.ui.warranty.aboutrepair;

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

public abstract class HiltAboutRepairFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * The ContextWrapper for the component manager.
     */
    private ContextWrapper contextWrapper;

    /**
     * Only set inside initializeContext. When true, a detached fragment still returns its earlier
     * wrapper from getContext instead of null.
     */
    private boolean disableGetContext;

    /**
     * Volatile so that another thread passing the unlocked null check in componentManager sees a
     * fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Flipped before the injection call runs, so a failed injection is not repeated on a later
     * attach.
     */
    private boolean injected = false;

    HiltAboutRepairFragment() {

    }

    HiltAboutRepairFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeContext() {
        // The wrapper is built once, on the first attach. Later calls keep the same wrapper and
        // the same flag value.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While unattached, super returns null and disableGetContext is still false, so callers
        // get null rather than a wrapper around a missing context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The lock is taken only while the manager is still null. The second check stops two
            // racing threads from creating two managers.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager that resolve the component.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws if a wrapper already exists from a different activity, because a fragment's
        // wrapper and component stay tied to its first host.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    /**
     * Injects the fragment's members through its component, only once.
     */
    protected void inject() {
        // Runs from both onAttach overloads, and onAttach(Context) in AndroidX can itself call
        // onAttach(Activity), so this flag keeps injection to a single pass.
        if (!injected) {
            injected = true;
            ((AboutRepairFragmentComponent) generatedComponent())
                    .injectAboutRepairFragment((AboutRepairFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Override this method to specify our LayoutInflater.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a fragment-bound context, so views inflated by this fragment can reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt builds the view models it has registered, and all others go to the default factory
        // passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

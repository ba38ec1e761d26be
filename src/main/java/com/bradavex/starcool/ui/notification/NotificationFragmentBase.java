/*
 * Gives NotificationFragment its Hilt injection through a Fragment superclass. On attach it builds
 * a context wrapper once, then gets the fragment component from a lazily created
 * FragmentComponentManager and injects the fragment once per instance at most. getContext() and
 * onGetLayoutInflater provide contexts wrapped with this fragment, and the default ViewModel
 * factory passes through DefaultViewModelFactories. Only the manager is created under a lock; the
 * wrapper and the injected flag are set from the attach callbacks.
 */
package com.bradavex.starcool.ui.notification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import androidx.annotation.CallSuper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class NotificationFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
	/**
	 * Stays null until the first initialization and is never reset, so later attaches reuse the
	 * first wrapper.
	 */
	private ContextWrapper componentContext;
	/**
	 * Read alongside componentContext; when true, getContext() builds a wrapper even before
	 * attach.
	 */
	private boolean disableGetContext;
	/**
	 * volatile lets the unlocked first read in componentManager() see a fully constructed manager.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	/**
	 * Package-private constructors allow only subclasses in this package.
	 */
	NotificationFragmentBase() {
	}

	NotificationFragmentBase(int contentLayoutId) {
		super(contentLayoutId);
	}

	/**
	 * Built once, on the first attach or the first getContext() call. Later calls keep the first wrapper
	 * even if super.getContext() changes.
	 */
	private void initializeComponentContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		// Before attach super.getContext() is null. Unless the flag read at the first initialization is
		// set, null is returned rather than a wrapped null context.
		if (super.getContext() == null && !disableGetContext) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}

	@Override
	public final FragmentComponentManager componentManager() {
		// Double-checked locking: the outer check bypasses the lock once set, and the inner check
		// prevents two threads that both read null from building separate managers.
		if (componentManager == null) {
			synchronized(componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	/**
	 * Overridable hook, called by componentManager() at most once per instance.
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	@Override
	@CallSuper
	@MainThread
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = componentContext;
		// Only the same activity may attach again, because the kept wrapper still points at the
		// first one; a different activity fails here.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		injectIfNecessary();
	}

	// Injects the fragment's dependencies only once.
	protected void injectIfNecessary() {
		if (!injected) {
			// Set ahead of the injection call so that repeat attaches do not inject again.
			injected = true;
			((NotificationFragmentComponent)generatedComponent()).injectNotificationFragment((NotificationFragment)UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	@CallSuper
	public void onAttach(Context context) {
		// Fragment.onAttach(Context) may call onAttach(Activity) too, so this work can repeat; the
		// null check and the injected flag make the repeat a no-op.
		super.onAttach(context);
		initializeComponentContext();
		injectIfNecessary();
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated here get a context wrapped with this fragment instead of the bare
		// inflater context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Feeds the superclass factory into DefaultViewModelFactories and returns the result as
		// the default ViewModel factory.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}

/*
 * Attaches a Hilt fragment component to the fragment lifecycle for WarrantyFragment. On attach it
 * wraps the host context, then injects the fragment once through the WarrantyFragmentComponent
 * entry point, which it gets from a FragmentComponentManager created lazily on first use.
 * getContext and onGetLayoutInflater both hand out the wrapped context, so the fragment's context
 * and the views it inflates can reach its component. The default view model factory is also
 * wrapped so that Hilt view models resolve. getContext returns null until an attach call has set
 * up the wrapper.
 */
package com.bradavex.starcool.ui.warranty;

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

public abstract class HiltWarrantyFragment extends Fragment implements GeneratedComponentManagerHolder {
	/**
	 * The ContextWrapper for the component manager.
	 */
	private ContextWrapper contextWrapper;

	/**
	 * Stays false until initializeContext runs. When true, getContext keeps returning the old
	 * wrapper after detach instead of null.
	 */
	private boolean disableGetContext;

	/**
	 * Volatile so the double-checked creation in componentManager makes a fully built manager
	 * visible to other threads.
	 */
	private volatile FragmentComponentManager componentManager;

	private final Object componentLock = new Object();

	/**
	 * Set before the injection call, so an injection that throws is not attempted a second time.
	 */
	private boolean injected = false;

	HiltWarrantyFragment() {

	}

	HiltWarrantyFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	private void initializeContext() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		// Before the first attach, super returns null and disableGetContext is still false, so
		// this returns null instead of wrapping nothing.
		if (super.getContext() == null && !disableGetContext) {
			return null;
		}
		initializeContext();
		return contextWrapper;
	}

	@Override
	public final FragmentComponentManager componentManager() {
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
		// Fails if an earlier attach wrapped a different activity, because the existing wrapper
		// and component belong to that first activity.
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
		// Both onAttach overloads call this, and AndroidX's onAttach(Context) also calls
		// onAttach(Activity) when there is a host activity, so the flag limits injection to one
		// pass per instance.
		if (!injected) {
			injected = true;
			((WarrantyFragmentComponent) generatedComponent())
					.injectWarrantyFragment((WarrantyFragment) UnsafeCasts.unsafeCast(this));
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
		// Clones the inflater with a fragment-bound wrapper so views inflated here get a context
		// tied to this fragment's component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt view models come from Hilt's factory, and any other view model falls back to the
		// default factory passed in.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}

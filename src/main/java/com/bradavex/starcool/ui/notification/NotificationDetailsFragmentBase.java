package com.bradavex.starcool.ui.notification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.l0_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.n1_2;

import dagger.hilt.android.internal.managers.g_2;

import q5.f_2;

public abstract class NotificationDetailsFragmentBase extends Fragment implements q5.d_2 {
	private ContextWrapper componentContext;
	private boolean disableGetContext;
	private volatile g_2 componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	NotificationDetailsFragmentBase() {
	}

	NotificationDetailsFragmentBase(int contentLayoutId) {
		super(contentLayoutId);
	}

	/**
	 * Built once, on the first attach or the first J() call. Later calls keep the first wrapper
	 * even if super.J() changes.
	 */
	private void initializeComponentContext() {
		if (componentContext == null) {
			componentContext = g_2.b(super.J(), this);
			disableGetContext = dagger.hilt.android.flags.a_2.a(super.J());
		}
	}

	@Override
	public Context J() {
		// Before attach super.J() is null. Unless the flag read at the first initialization is
		// set, null is returned instead of wrapping a null context.
		if (super.J() == null && !disableGetContext) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}

	@Override
	public final g_2 E() {
		// Double-checked locking. The volatile field makes the instance created under
		// componentLock visible to all threads, so only one is built.
		if (componentManager == null) {
			synchronized(componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected g_2 createComponentManager() {
		return new g_2(this);
	}

	@Override
	@androidx.annotation.i_2
	@l0_2
	public void U0(Activity activity) {
		super.U0(activity);
		ContextWrapper wrapper = componentContext;
		// A repeated attach must come from the activity the existing wrapper was built around. A
		// fragment moved to another activity fails this check.
		f_2.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		injectIfNecessary();
	}

	// Injects the fragment's dependencies only once.
	protected void injectIfNecessary() {
		if (!injected) {
			// The flag is set before injecting, so a re-entrant call cannot inject twice.
			injected = true;
			((NotificationDetailsFragmentComponent)g()).inject((NotificationDetailsFragment)q5.i_2.a(this));
		}
	}

	@Override
	@androidx.annotation.i_2
	public void V0(Context context) {
		super.V0(context);
		initializeComponentContext();
		injectIfNecessary();
	}

	@Override
	public final Object g() {
		return E().g();
	}

	@Override
	public LayoutInflater h1(Bundle savedInstanceState) {
		LayoutInflater inflater = super.h1(savedInstanceState);
		// The clone wraps the component context, so inflated views see it rather than the plain
		// context.
		return inflater.cloneInContext(g_2.c(inflater, this));
	}

	@Override
	public n1_2.b_2 p() {
		return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.p());
	}
}

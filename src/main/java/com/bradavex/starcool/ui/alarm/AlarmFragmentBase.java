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

import q5.d_2;

/**
 * Base for AlarmFragment: caches a component context wrapper and injects fields when attached.
 */
public abstract class AlarmFragmentBase extends Fragment
        implements d_2 {

    private   volatile FragmentComponentManager componentManager;
              private   final Object componentManagerLock = new Object();
              private   boolean        injected             = false;
              private   ContextWrapper componentContext;
              private   boolean        contextCheckFlag;


    @Override
    public Context J() {
        // Returns null before attachment unless the flag is set, and in that case the cached
        // wrapper is returned.
        if (super.J() == null && !contextCheckFlag) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    private void ensureComponentContext() {
        // Created only once; U0 checks that the cached wrapper still matches the activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.b(super.J(),this);
            contextCheckFlag = FragmentGetContextFix.a(super.J());
        }
    }

    @Override
    public final FragmentComponentManager E() {

            // Double-checked locking: the volatile field means only one manager is created and
            // seen by all threads.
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
    public void U0(Activity activity) {
        super.U0(activity);
        ContextWrapper wrapper = componentContext;
        // A fragment reattached to a different activity would keep a stale wrapper, so this check
        // fails instead.
        q5.f_2.d(wrapper == null
                        || FragmentComponentManager.d(wrapper) == activity,
                        "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }


     protected void inject() {
        // Guarded because both U0 and V0 reach this; fields are injected only once.
        if (!injected) {
            injected = true;

            ((AlarmFragmentInjector) g())
                    .inject((AlarmFragment) q5.i_2.a(this));
        }
    }


    @CallSuper
    @Override
    public void V0(Context context) {
        super.V0(context);
        // The wrapper must exist before inject, which reaches the component through g().
        ensureComponentContext();
        inject();
    }

    @Override
    public final Object g() {
            return E().g();
        }

    @Override
    public LayoutInflater h1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.h1(savedInstanceState);
        // Cloning with the component context means inflated views see that context rather than the
        // plain one.
        return inflater.cloneInContext(
               FragmentComponentManager.c(inflater , this));
    }

    @Override
    public ViewModelProvider.Factory p() {
            return DefaultViewModelFactories.b(this,super.p());
    }

    AlarmFragmentBase() {}

    AlarmFragmentBase(int contentLayoutId) {
            super(contentLayoutId);
    }
}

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
 * Base for AlarmDetailsFragment: caches a component context wrapper and injects fields when
 * attached.
 */
public abstract class AlarmDetailsFragmentBase extends Fragment
        implements d_2 {

 private   volatile FragmentComponentManager componentManager;
           private   final Object componentManagerLock = new Object();
             private   boolean       injected             = false      ;
             private   ContextWrapper componentContext;
             private   boolean contextCheckFlag;

    AlarmDetailsFragmentBase() {}

    AlarmDetailsFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context J() {
        // Before attachment this returns null unless the flag is set, and then the cached wrapper
        // is returned.
        if (super.J() == null && !contextCheckFlag) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    private void ensureComponentContext() {
        // The wrapper is built once and reused, so U0 checks it belongs to the activity being
        // attached.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.b(super.J(), this);
            contextCheckFlag = FragmentGetContextFix.a(super.J());
        }
    }

    @Override
    public final FragmentComponentManager E() {

            // Double-checked locking on a volatile field guarantees a single manager across
            // threads.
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
        // A cached wrapper for another activity means the fragment was reattached elsewhere; this
        // check fails instead of reusing it.
        q5.f_2.d(wrapper == null
                        || FragmentComponentManager.d(wrapper) == activity,
                        "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }


    protected void inject() {
        // Both U0 and V0 call this; the flag keeps injection to one pass.
        if (!injected) {
            injected = true;

           ((AlarmDetailsFragmentInjector) g())
                    .inject((AlarmDetailsFragment) q5.i_2.a(this));
        }
    }


    @CallSuper
    @Override
    public void V0(Context context) {
        super.V0(context);
        // The wrapper is set up before inject, since inject reaches the component through g().
        ensureComponentContext();
        inject();
    }

    @Override
    public final Object g()
    {
        return E().g();
    }

    @Override
    public LayoutInflater h1(Bundle savedInstanceState) {
        LayoutInflater earInflater = super.h1(savedInstanceState);
        // Cloning with the component context means inflated views see that context rather than the
        // plain one.
        return earInflater.cloneInContext(
                FragmentComponentManager.c(earInflater,this));
         }

    @Override
    public ViewModelProvider.Factory p() {
            return DefaultViewModelFactories.b(this,super.p());
    }

}

/*
 * Base fragment that wires ConnectionProgressFragment into Hilt. Either onAttach overload first
 * builds a Hilt context wrapper around the host context. It then injects members once through
 * ConnectionProgressFragmentComponent, whose manager is created lazily under a lock. getContext()
 * and the layout inflater hand out that wrapped context, and the default ViewModel factory is
 * wrapped by Hilt's fragment factory.
 */
package com.bradavex.starcool.ui.connectionprogress;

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

public abstract class HiltConnectionProgressFragment extends Fragment implements GeneratedComponentManagerHolder {
   private ContextWrapper hiltContext;
   /**
    * Read from FragmentGetContextFix when the wrapper is built. While it is false, getContext()
    * returns null whenever the fragment has no base context.
    */
   private boolean hasContextFlag;
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   HiltConnectionProgressFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   HiltConnectionProgressFragment() {
   }

   /**
    * Builds the wrapper and reads the flag only once. Later calls keep the first wrapper even
    * across reattachment, which is why onAttach(Activity) checks the activity.
    */
   private void ensureContextWrapper() {
      if (this.hiltContext == null) {
         this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   // Returns the wrapped context, or null while detached unless the get-context fix is disabled.
   @Override
   public Context getContext() {
      // Example: before the first attach both the base context and the flag are absent, so null is
      // returned. After a detach with the flag true, the earlier wrapper is returned.
      if (super.getContext() == null && !this.hasContextFlag) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.hiltContext;
      }
   }

   @Override
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.hiltContext;
      // A null wrapper means this is the first attach and passes. Otherwise the wrapper's activity
      // must be the one now attaching, or the check fails with this message, as when one fragment
      // instance is reattached to a recreated activity.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectIfNecessary();
   }

   protected void injectIfNecessary() {
      if (!this.injected) {
         // Both onAttach overloads call this, so the flag makes the second call a no-op.
         this.injected = true;
         ((ConnectionProgressFragmentComponent)this.generatedComponent()).injectConnectionProgressFragment(UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.injectIfNecessary();
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater with a context wrapper tied to this fragment, so views inflated for it
      // see the fragment-level context rather than the activity's.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

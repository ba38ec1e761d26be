/*
 * Base activity that wires CameraActivity into Hilt. Both constructors register a
 * context-available listener that calls injectIfNecessary(). That method builds the component
 * manager on first use, casts its generated component to CameraActivityComponent and injects this
 * instance. The default ViewModel factory is wrapped by Hilt's activity factory so Hilt-registered
 * models such as CameraViewModel can be created.
 */
package com.bradavex.starcool.ui.camera;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCameraActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
   private volatile ActivityComponentManager componentManager;
   private final Object componentLock = new Object();
   /**
    * Limits injection to at most once per activity instance, even if the context listener fires
    * again.
    */
   private boolean injected = false;

   HiltCameraActivity(int contentLayoutId) {
      super(contentLayoutId);
      this.registerInjectCallback();
   }

   HiltCameraActivity() {
      this.registerInjectCallback();
   }

   // Injects members as soon as a context becomes available.
   private void registerInjectCallback() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            HiltCameraActivity.this.injectIfNecessary();
         }
      });
   }

   @Override
   public final ActivityComponentManager componentManager() {
      // Double-checked locking: once the field is set, the volatile read skips the lock. The
      // second check inside the lock makes createComponentManager() run only once.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void injectIfNecessary() {
      if (!this.injected) {
         // Set before injecting, so a call that throws is not repeated on a later context event.
         this.injected = true;
         ((CameraActivityComponent)this.generatedComponent()).injectCameraActivity(UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

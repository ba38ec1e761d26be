/*
 * Registers CameraViewModel with Hilt in two halves. A binding module maps the class name to the
 * ViewModel in the view-model component, and a key module adds the same name to the key set in the
 * activity-retained component. The outer class only groups the two and has a private constructor,
 * so it is never instantiated.
 */
package com.bradavex.starcool.ui.camera;

import androidx.lifecycle.ViewModel;

import dagger.multibindings.IntoMap;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
   topLevelClass = CameraViewModel.class
)
public final class CameraViewModelModule {
   private CameraViewModelModule() {
   }

   @Module
   @InstallIn(
      ViewModelComponent.class
   )
   public abstract static class CameraViewModelBindingModule {
      private CameraViewModelBindingModule() {
      }

      @IntoMap
      @StringKey("com.bradavex.starcool.ui.camera.CameraViewModel")
      @Binds
      @HiltViewModelMap
      public abstract ViewModel bindCameraViewModel(CameraViewModel vm);
   }

   @Module
   @InstallIn(
      ActivityRetainedComponent.class
   )
   public static final class CameraViewModelKeyModule {
      private CameraViewModelKeyModule() {
      }

      @IntoSet
      @Provides
      @HiltViewModelMap.KeySet
      public static String provideViewModelKey() {
         // Must stay equal to the @StringKey on bindCameraViewModel, since both halves refer to
         // the model by this name.
         return "com.bradavex.starcool.ui.camera.CameraViewModel";
      }
   }
}

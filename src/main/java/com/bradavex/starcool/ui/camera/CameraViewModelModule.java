package com.bradavex.starcool.ui.camera;

import androidx.lifecycle.ViewModel;

import d6.d_2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.callbacks.h_2;

import g5.f_2;

@o5.a_2(
   topLevelClass = CameraViewModel.class
)
public final class CameraViewModelModule {
   /**
    * Holds only nested modules and is never instantiated.
    */
   private CameraViewModelModule() {
   }

   @h_2
   @InstallIn(
      f_2.class
   )
   public abstract static class CameraViewModelBindingModule {
      private CameraViewModelBindingModule() {
      }

      @d_2
      @d6.h_2("com.bradavex.starcool.ui.camera.CameraViewModel")
      @e5.a_2
      @HiltViewModelMap
      public abstract ViewModel bindCameraViewModel(CameraViewModel vm);
   }

   @h_2
   @InstallIn(
      g5.b_2.class
   )
   public static final class CameraViewModelKeyModule {
      private CameraViewModelKeyModule() {
      }

      @d6.e_2
      @e5.i_2
      @HiltViewModelMap.KeySet
      public static String provideViewModelKey() {
         // Must equal CameraViewModel's fully qualified name and the key on bindCameraViewModel.
         // Renaming the class means updating both strings.
         return "com.bradavex.starcool.ui.camera.CameraViewModel";
      }
   }
}

/*
 * Supplies CameraViewModel instances to Dagger: get() and the static newInstance() both call the
 * no-argument constructor, so every request yields a new object, while create() hands out one
 * shared factory kept in a nested holder class.
 */
package com.bradavex.starcool.ui.camera;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CameraViewModelFactory implements Factory<CameraViewModel> {
   @Override
   public CameraViewModel get() {
      return newInstance();
   }

   public static CameraViewModelFactory create() {
      return CameraViewModelFactory.CameraViewModelFactoryHolder.getInstance();
   }

   public static CameraViewModel newInstance() {
      return new CameraViewModel();
   }

   // Lazily initialised singleton holder.
   private static final class CameraViewModelFactoryHolder {
      /**
       * Built when the holder class is first loaded, which happens on the first create() call.
       */
      private static final CameraViewModelFactory  INSTANCE = new CameraViewModelFactory();

      static CameraViewModelFactory getInstance() {
         return INSTANCE;
      }
   }
}

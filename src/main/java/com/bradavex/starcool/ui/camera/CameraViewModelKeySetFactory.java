/*
 * Provides the CameraViewModel key string for Hilt's view-model key set by delegating to
 * CameraViewModelKeyModule.provideViewModelKey(). get() and provideKeySet() return the same value,
 * and create() returns one shared factory from a holder class.
 */
package com.bradavex.starcool.ui.camera;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CameraViewModelKeySetFactory implements Factory<String> {
   @Override
   public String get() {
      return provideKeySet();
   }

   public static CameraViewModelKeySetFactory create() {
      return CameraViewModelKeySetFactory.KeySetFactoryHolder.getInstance();
   }

   public static String provideKeySet() {
      // checkNotNullFromProvides throws if the provider returns null; the provider returns a
      // string literal, so the value passes through unchanged.
      return Preconditions.checkNotNullFromProvides(CameraViewModelModule.CameraViewModelKeyModule.provideViewModelKey());
   }

   // Lazily initialised singleton holder.
   private static final class KeySetFactoryHolder {
      private static final CameraViewModelKeySetFactory  INSTANCE = new CameraViewModelKeySetFactory();

      static CameraViewModelKeySetFactory getInstance() {
         return INSTANCE;
      }
   }
}

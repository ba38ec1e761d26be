/*
 * Dagger factory that returns the ImageActivityViewModel key string. The string comes from
 * ImageActivityViewModelKeyModule.provide() and is checked non-null before use, so a null result
 * fails here instead of entering the key set.
 */
package com.bradavex.starcool.ui.imagepicker.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the key of {@link ImageActivityViewModel} for the Hilt view model key set.
 */
@DaggerGenerated
@QualifierMetadata({
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
})
@ScopeMetadata
public final class HiltViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  // Returns the one shared instance; the factory holds no state, so all callers can reuse it.
  public static HiltViewModelKeySetFactory create() {
    return SingletonHolder.instance();
  }

  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(ImageActivityViewModelHiltModule.ImageActivityViewModelKeyModule.provide());
  }

  // The holder class is initialized only when create() first runs, and JVM class initialization
  // makes building INSTANCE thread-safe without a lock.
  private static final class SingletonHolder {
    private static final HiltViewModelKeySetFactory INSTANCE = new HiltViewModelKeySetFactory();

    static HiltViewModelKeySetFactory instance() {
      return INSTANCE;
    }
  }
}

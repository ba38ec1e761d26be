/*
 * Supplies the string key that marks ConfirmListViewModel as a Hilt view model, read from the key
 * module in ConfirmListViewModelModule. The factory holds no state, so create returns one shared
 * instance.
 */
package com.bradavex.starcool.ui.warranty.confirmlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ConfirmListViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return keySetValue();
  }

  public static ConfirmListViewModelKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String keySetValue() {
    // Throws if the provided key is null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(ConfirmListViewModelModule.ConfirmListViewModelKeyModule.providesViewModelKey());
  }

  /**
   * Lazy holder: the single instance is built on the first call to create, and class loading keeps
   * that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ConfirmListViewModelKeySetFactory INSTANCE = new ConfirmListViewModelKeySetFactory();
  }
}

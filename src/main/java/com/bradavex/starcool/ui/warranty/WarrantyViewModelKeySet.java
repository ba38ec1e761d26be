/*
 * Supplies WarrantyViewModel's entry in Hilt's view model key set as a Dagger string factory with
 * no dependencies.
 */
package com.bradavex.starcool.ui.warranty;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class WarrantyViewModelKeySet implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static WarrantyViewModelKeySet create() {
    // The holder class creates this single shared instance the first time it is accessed, and
    // class initialization makes that thread-safe.
    return WarrantyViewModelKeySetHolder.getInstance();
  }

  public static String provideKeySet() {
    // Calls the key module's provider method and throws if it gives back null.
    return Preconditions.checkNotNullFromProvides(WarrantyViewModelModule.WarrantyViewModelKeyModule.provideWarrantyViewModelKey());
  }

  private static final class WarrantyViewModelKeySetHolder {
    private static final WarrantyViewModelKeySet INSTANCE = new WarrantyViewModelKeySet();

    static WarrantyViewModelKeySet getInstance() {
      return WarrantyViewModelKeySetHolder.INSTANCE;
    }
  }
}

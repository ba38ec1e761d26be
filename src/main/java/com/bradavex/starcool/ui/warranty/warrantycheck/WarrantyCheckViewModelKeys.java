/*
 * Provides WarrantyCheckViewModel's key string as a Dagger factory. It reads the key from the key
 * module, checks it for null, and shares one factory instance.
 */
package com.bradavex.starcool.ui.warranty.warrantycheck;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet" )
@ScopeMetadata
public final class WarrantyCheckViewModelKeys implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static WarrantyCheckViewModelKeys getInstance() {
    // SingletonHolder is loaded on the first call, and class initialization guarantees one
    // instance even when threads race.
    return SingletonHolder.getInstance();
  }

  public static String provideKey() {
    // checkNotNullFromProvides throws if the provides method returns null, so callers never
    // receive a null key.
    return Preconditions.checkNotNullFromProvides(WarrantyCheckViewModelHiltModule.WarrantyCheckViewModelKeyModule.provideViewModelKey());
  }

  private static final class SingletonHolder {
    private static final WarrantyCheckViewModelKeys
        INSTANCE = new WarrantyCheckViewModelKeys();

    static WarrantyCheckViewModelKeys getInstance() {
      return SingletonHolder.INSTANCE;
    }
  }
}

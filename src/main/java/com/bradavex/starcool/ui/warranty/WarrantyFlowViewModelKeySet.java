/*
 * Supplies WarrantyFlowViewModel's entry in Hilt's view model key set as a Dagger string factory
 * with no dependencies.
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
public final class WarrantyFlowViewModelKeySet implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static WarrantyFlowViewModelKeySet create() {
    // Returns the one shared instance from the holder class, which the JVM creates lazily and
    // thread-safely on first access.
    return WarrantyFlowViewModelKeySetHolder.getInstance();
  }

  public static String provideKeySet() {
    // Delegates to the module's provider method and throws if it returns null.
    return Preconditions.checkNotNullFromProvides(WarrantyFlowViewModelModule.WarrantyFlowViewModelKeyModule.provideWarrantyFlowViewModelKey());
  }

  private static final class WarrantyFlowViewModelKeySetHolder {
    private static final WarrantyFlowViewModelKeySet INSTANCE = new WarrantyFlowViewModelKeySet();

    static WarrantyFlowViewModelKeySet getInstance() {
      return WarrantyFlowViewModelKeySetHolder.INSTANCE;
    }
  }
}

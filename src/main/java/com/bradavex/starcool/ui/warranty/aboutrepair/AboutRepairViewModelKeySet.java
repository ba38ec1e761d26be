/*
 * Supplies AboutRepairViewModel's name to Hilt's view model key set as a Dagger string factory
 * with no dependencies.
 */
package com.bradavex.starcool.ui.warranty.aboutrepair;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class AboutRepairViewModelKeySet implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static AboutRepairViewModelKeySet create() {
    // Returns a single instance from the holder class. The JVM creates it lazily, and
    // thread-safely, on first use.
    return AboutRepairViewModelKeySetHolder.getInstance();
  }

  public static String provideKeySet() {
    // Forwards to the key module's provider method and throws if that method returns null.
    return Preconditions.checkNotNullFromProvides(AboutRepairViewModelModule.AboutRepairViewModelKeyModule.provideAboutRepairViewModelKey());
  }

  private static final class AboutRepairViewModelKeySetHolder {
    private static final AboutRepairViewModelKeySet INSTANCE = new AboutRepairViewModelKeySet();

    static AboutRepairViewModelKeySet getInstance() {
      return AboutRepairViewModelKeySetHolder.INSTANCE;
    }
  }
}

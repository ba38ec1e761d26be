/*
 * Supplies the string key naming DebugViewModel for Hilt's view model key set. get and
 * provideKeySet both return the key module's string after a not-null check. The factory holds no
 * state, so a single shared instance serves every caller.
 */
package com.bradavex.starcool.ui.debug;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class DebugViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static DebugViewModelKeySetProvider create() {
    return InstanceHolder.instance();
  }

  public static String provideKeySet() {
    // Fails if the key method returns null, which the module's string literal never does.
    return Preconditions.checkNotNullFromProvides(DebugViewModelModule.DebugViewModelKeyModule.provideViewModelKey());
  }

  /**
   * The holder class is initialized on first use, so the single instance is created lazily and
   * once, by JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final DebugViewModelKeySetProvider INSTANCE = new DebugViewModelKeySetProvider();

    static DebugViewModelKeySetProvider instance() {
      return INSTANCE;
    }
  }
}

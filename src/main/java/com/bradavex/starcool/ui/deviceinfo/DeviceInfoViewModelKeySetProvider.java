/*
 * Supplies the string key naming DeviceInfoViewModel for Hilt's view model key set. get and
 * provideKeySet both return the key module's string after a not-null check. The factory is
 * stateless, so one shared instance is handed out by create.
 */
package com.bradavex.starcool.ui.deviceinfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class DeviceInfoViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static DeviceInfoViewModelKeySetProvider create() {
    return InstanceHolder.instance();
  }

  public static String provideKeySet() {
    // Throws if the key method returns null, which its string literal never does.
    return Preconditions.checkNotNullFromProvides(DeviceInfoViewModelModule.DeviceInfoViewModelKeyModule.provideViewModelKey());
  }

  /**
   * Holder class initialized on first use, so the single instance is built lazily and exactly once
   * by the JVM.
   */
  private static final class InstanceHolder {
    private static final DeviceInfoViewModelKeySetProvider INSTANCE = new DeviceInfoViewModelKeySetProvider();

    static DeviceInfoViewModelKeySetProvider instance() {
      return INSTANCE;
    }
  }
}

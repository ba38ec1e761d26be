/*
 * Supplies the BluetoothScanningViewModel key string for Hilt's view model key set by delegating
 * to the key module's static method; one shared instance serves every caller of create().
 */
package com.bradavex.starcool.ui.scanner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetProvider implements Factory<String> {
  public static ViewModelKeySetProvider create() {
    return InstanceHolder.instance();
  }

  public static String provideKeys() {
    // checkNotNullFromProvides fails if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(BluetoothScanningViewModelHiltModules.BluetoothScanningViewModelKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
    return provideKeys();
  }

  private static final class InstanceHolder {
    /**
     * The holder class defers building the single instance until create() first touches it.
     */
    private static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

    static ViewModelKeySetProvider instance() {
      return INSTANCE;
    }
  }
}

/*
 * Builds DebugViewModel instances from a BluetoothManager provider. get draws a manager and passes
 * it to newInstance, which calls the constructor. create and newInstance let callers obtain a
 * factory or a view model without calling get.
 */
package com.bradavex.starcool.ui.debug;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import com.bradavex.starcool.bluetooth.BluetoothManager;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class DebugViewModel_Factory implements Factory<DebugViewModel> {
  private final Provider<BluetoothManager> bluetoothServiceProvider;

  public DebugViewModel_Factory(Provider<BluetoothManager> bluetoothServiceProvider) {
    this.bluetoothServiceProvider = bluetoothServiceProvider;
  }

  @Override
  public DebugViewModel get() {
    // Each call draws from the provider and constructs a new view model; nothing is cached.
    return newInstance(bluetoothServiceProvider.get());
  }

  public static DebugViewModel_Factory create(
      Provider<BluetoothManager> bluetoothServiceProvider) {
    return new DebugViewModel_Factory(bluetoothServiceProvider);
  }

  public static DebugViewModel newInstance(BluetoothManager bluetoothService) {
    return new DebugViewModel(bluetoothService);
  }
}

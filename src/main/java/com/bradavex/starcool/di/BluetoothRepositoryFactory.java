/*
 * Produces the app's own com.bradavex.starcool.bluetooth.BluetoothManager from three inputs: the
 * library BluetoothManager, the DfuManager and Analytics. get() pulls each input from its provider
 * and hands all three to BluetoothModule.provideBluetoothService. The first two inputs are the
 * types that BluetoothLeFactory and BluetoothLeServiceFactory produce.
 */
package com.bradavex.starcool.di;

import com.bradavex.starcool.bluetooth.BluetoothManager;
import com.bradavex.starcool.bluetooth.le.DfuManager;
import com.bradavex.starcool.util.Analytics;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BluetoothRepositoryFactory implements Factory<BluetoothManager> {
  /**
   * Fully qualified because the imported BluetoothManager name already refers to the app class
   * this factory returns.
   */
  private final Provider<com.obnefen.bluetooth.le.BluetoothManager> bluetoothLeProvider;

  private final Provider<DfuManager> bluetoothLeServiceProvider;

  private final Provider<Analytics> utilProvider;

  public BluetoothRepositoryFactory(
      Provider<com.obnefen.bluetooth.le.BluetoothManager> bluetoothLeProvider,
      Provider<DfuManager> bluetoothLeServiceProvider, Provider<Analytics> utilProvider) {
    this.bluetoothLeProvider = bluetoothLeProvider;
    this.bluetoothLeServiceProvider = bluetoothLeServiceProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public BluetoothManager get() {
    // Inputs resolve left to right: library manager, then DfuManager, then Analytics; nothing is
    // stored, so each call asks all three providers again.
    return provideBluetoothRepository(bluetoothLeProvider.get(), bluetoothLeServiceProvider.get(), utilProvider.get());
  }

  public static BluetoothRepositoryFactory create(
      Provider<com.obnefen.bluetooth.le.BluetoothManager> bluetoothLeProvider,
      Provider<DfuManager> bluetoothLeServiceProvider, Provider<Analytics> utilProvider) {
    return new BluetoothRepositoryFactory(bluetoothLeProvider, bluetoothLeServiceProvider, utilProvider);
  }

  public static BluetoothManager provideBluetoothRepository(
      com.obnefen.bluetooth.le.BluetoothManager bluetoothLe, DfuManager bluetoothLeService,
      Analytics util) {
    // A null from provideBluetoothService fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(BluetoothModule.INSTANCE.provideBluetoothService(bluetoothLe, bluetoothLeService, util));
  }
}

/*
 * Supplies BluetoothScanningViewModel instances to Dagger: get() pulls a BluetoothManager from the
 * stored provider and passes it to the view model constructor, while the static create and
 * newInstance helpers build the factory or the view model without an existing instance.
 */
package com.bradavex.starcool.ui.scanner;

import com.bradavex.starcool.bluetooth.BluetoothManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BluetoothScanningViewModelFactory implements Factory<BluetoothScanningViewModel> {
  private final Provider<BluetoothManager> bluetoothScannerProvider;

  public BluetoothScanningViewModelFactory(Provider<BluetoothManager> bluetoothScannerProvider) {
    this.bluetoothScannerProvider = bluetoothScannerProvider;
  }

  public static BluetoothScanningViewModelFactory create(
      Provider<BluetoothManager> bluetoothScannerProvider) {
    return new BluetoothScanningViewModelFactory(bluetoothScannerProvider);
  }

  public static BluetoothScanningViewModel newInstance(BluetoothManager bluetoothScanner) {
    return new BluetoothScanningViewModel(bluetoothScanner);
  }

  @Override
  public BluetoothScanningViewModel get() {
    // Asks the provider on every call, so each get() builds a new view model around whatever
    // manager the provider returns at that moment.
    return newInstance(bluetoothScannerProvider.get());
  }
}

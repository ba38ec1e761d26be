/*
 * Hilt aggregation marker that installs the Bluetooth scanning view model's generated KeyModule
 * into ActivityRetainedComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules = "com.bradavex.starcool.ui.scanner.BluetoothScanningViewModel_HiltModules.KeyModule")
public class BluetoothScanningViewModelKeyModule {
}

package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Binds module installed in the view-model component. Its paired key module is installed
 * separately.
 */
@InstallTarget(components = "dagger.hilt.android.components.ViewModelComponent",
        modules = "com.bradavex.starcool.ui.scanner.BluetoothScanningViewModel_HiltModules.BindsModule")
public class BluetoothScanningViewModelBindsModule {
}

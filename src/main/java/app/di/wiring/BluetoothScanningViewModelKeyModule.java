package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Key module in the activity-retained component. It pairs with the binds module in the view-model
 * component.
 */
@InstallTarget(components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules = "com.bradavex.starcool.ui.scanner.BluetoothScanningViewModel_HiltModules.KeyModule")
public class BluetoothScanningViewModelKeyModule {
}

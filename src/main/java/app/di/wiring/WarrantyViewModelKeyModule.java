package app.di.wiring;

import aggregation.Registration;

/**
 * KeyModule for WarrantyViewModel, registered in ActivityRetainedComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bradavex.starcool.ui.warranty.WarrantyViewModel_HiltModules.KeyModule"
)
public class WarrantyViewModelKeyModule {}

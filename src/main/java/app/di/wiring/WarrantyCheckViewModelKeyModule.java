package app.di.wiring;

import aggregation.Registration;

/**
 * KeyModule for WarrantyCheckViewModel, registered in ActivityRetainedComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bradavex.starcool.ui.warranty.warrantycheck.WarrantyCheckViewModel_HiltModules.KeyModule"
)
public class WarrantyCheckViewModelKeyModule {}

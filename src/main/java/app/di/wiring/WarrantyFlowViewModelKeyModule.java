package app.di.wiring;

import aggregation.Registration;

/**
 * KeyModule for WarrantyFlowViewModel, registered in ActivityRetainedComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bradavex.starcool.ui.warranty.WarrantyFlowViewModel_HiltModules.KeyModule"
)
public class WarrantyFlowViewModelKeyModule {}

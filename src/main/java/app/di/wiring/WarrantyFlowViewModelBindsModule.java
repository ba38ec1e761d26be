package app.di.wiring;

import aggregation.Registration;

/**
 * WarrantyFlowViewModel bindings pair with the matching KeyModule registration.
 */
@Registration(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bradavex.starcool.ui.warranty.WarrantyFlowViewModel_HiltModules.BindsModule"
)
public class WarrantyFlowViewModelBindsModule {}

package app.di.wiring;

import aggregation.Registration;

/**
 * WarrantyViewModel bindings pair with WarrantyViewModelKeyModule by class name.
 */
@Registration(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bradavex.starcool.ui.warranty.WarrantyViewModel_HiltModules.BindsModule"
)
public class WarrantyViewModelBindsModule {}

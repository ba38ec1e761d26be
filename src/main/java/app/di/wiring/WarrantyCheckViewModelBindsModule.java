package app.di.wiring;

import aggregation.Registration;

/**
 * WarrantyCheckViewModel bindings are registered in ViewModelComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bradavex.starcool.ui.warranty.warrantycheck.WarrantyCheckViewModel_HiltModules.BindsModule"
)
public class WarrantyCheckViewModelBindsModule {}

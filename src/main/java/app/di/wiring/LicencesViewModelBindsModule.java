package app.di.wiring;

import aggregation.Registration;

/**
 * LicencesViewModel bindings are registered in ViewModelComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bradavex.starcool.ui.licences.LicencesViewModel_HiltModules.BindsModule"
)
public class LicencesViewModelBindsModule {}

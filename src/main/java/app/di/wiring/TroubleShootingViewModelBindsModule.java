package app.di.wiring;

import aggregation.Registration;

/**
 * TroubleShootingViewModel bindings are registered in ViewModelComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bradavex.starcool.ui.troubleShooting.TroubleShootingViewModel_HiltModules.BindsModule"
)
public class TroubleShootingViewModelBindsModule {}

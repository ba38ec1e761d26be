package app.di.wiring;

import aggregation.Registration;

/**
 * KeyModule for TroubleShootingViewModel, registered in ActivityRetainedComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bradavex.starcool.ui.troubleShooting.TroubleShootingViewModel_HiltModules.KeyModule"
)
public class TroubleShootingViewModelKeyModule {}

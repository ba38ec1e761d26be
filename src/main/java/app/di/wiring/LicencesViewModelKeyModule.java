package app.di.wiring;

import aggregation.Registration;

/**
 * KeyModule for LicencesViewModel, registered in ActivityRetainedComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bradavex.starcool.ui.licences.LicencesViewModel_HiltModules.KeyModule"
)
public class LicencesViewModelKeyModule {}

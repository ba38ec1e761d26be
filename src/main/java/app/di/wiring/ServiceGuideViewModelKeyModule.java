package app.di.wiring;

import aggregation.Registration;

/**
 * The registration targets ActivityRetainedComponent, and renaming the module class breaks the
 * string silently.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bradavex.starcool.ui.serviceGuides.ServiceGuideViewModel_HiltModules.KeyModule"
)
public class ServiceGuideViewModelKeyModule {}

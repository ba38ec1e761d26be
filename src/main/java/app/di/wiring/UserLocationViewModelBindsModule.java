package app.di.wiring;

import aggregation.Registration;

/**
 * UserLocationViewModel bindings must match its KeyModule registration by name.
 */
@Registration(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bradavex.starcool.ui.warranty.userlocation.UserLocationViewModel_HiltModules.BindsModule"
)
public class UserLocationViewModelBindsModule {}

package app.di.wiring;

import aggregation.Registration;

/**
 * KeyModule for UserLocationViewModel; it pairs with the BindsModule entry.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bradavex.starcool.ui.warranty.userlocation.UserLocationViewModel_HiltModules.KeyModule"
)
public class UserLocationViewModelKeyModule {}

package app.di.wiring;

import aggregation.Registration;

/**
 * BindsModule belongs in ViewModelComponent, while its KeyModule registers in
 * ActivityRetainedComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bradavex.starcool.ui.debug.DebugViewModel_HiltModules.BindsModule"
)
public class DebugViewModelBindsModule {}

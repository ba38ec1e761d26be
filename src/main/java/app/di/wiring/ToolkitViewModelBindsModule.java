package app.di.wiring;

import aggregation.Registration;

/**
 * Toolkit view model bindings are registered in ViewModelComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bradavex.starcool.ui.toolkit.ToolkitViewModel_HiltModules.BindsModule"
)
public class ToolkitViewModelBindsModule {}

package app.di.wiring;

import aggregation.Registration;

/**
 * KeyModule for ToolkitViewModel, registered in ActivityRetainedComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bradavex.starcool.ui.toolkit.ToolkitViewModel_HiltModules.KeyModule"
)
public class ToolkitViewModelKeyModule {}

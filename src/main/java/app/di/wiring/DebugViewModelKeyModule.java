package app.di.wiring;

import aggregation.Registration;

/**
 * This is the KeyModule counterpart of DebugViewModelBindsModule, which targets a different
 * component.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bradavex.starcool.ui.debug.DebugViewModel_HiltModules.KeyModule"
)
public class DebugViewModelKeyModule {}

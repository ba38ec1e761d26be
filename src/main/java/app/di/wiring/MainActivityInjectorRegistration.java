package app.di.wiring;

import aggregation.Registration;

/**
 * Main activity injector, registered in ActivityComponent through a string class name.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.bradavex.starcool.ui.MainActivity_GeneratedInjector"
)
public class MainActivityInjectorRegistration {}

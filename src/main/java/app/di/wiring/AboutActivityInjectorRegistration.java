package app.di.wiring;

import aggregation.Registration;

/**
 * The about activity injector is registered in ActivityComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.bradavex.starcool.ui.about.AboutActivity_GeneratedInjector"
)
public class AboutActivityInjectorRegistration {}

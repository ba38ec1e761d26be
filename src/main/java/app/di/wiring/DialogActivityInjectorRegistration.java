package app.di.wiring;

import aggregation.Registration;

/**
 * Injector for the dialog activity, registered in ActivityComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.bradavex.starcool.ui.DialogActivity_GeneratedInjector"
)
public class DialogActivityInjectorRegistration {}

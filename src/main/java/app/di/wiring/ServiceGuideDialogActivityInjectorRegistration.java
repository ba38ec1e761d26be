package app.di.wiring;

import aggregation.Registration;

/**
 * Injector for the service guide dialog activity, attached to ActivityComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.bradavex.starcool.ui.ServiceGuideDialogActivity_GeneratedInjector"
)
public class ServiceGuideDialogActivityInjectorRegistration {}

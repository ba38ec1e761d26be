package app.di.wiring;

import aggregation.Registration;

/**
 * Injector for the guided troubleshooting dialog activity, attached to ActivityComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.bradavex.starcool.ui.GuidedTroubleShootingDialogActivity_GeneratedInjector"
)
public class GuidedTroubleShootingDialogActivityInjectorRegistration {}

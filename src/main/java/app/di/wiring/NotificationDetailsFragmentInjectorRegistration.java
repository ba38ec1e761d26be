package app.di.wiring;

import aggregation.Registration;

/**
 * The notification details fragment injector is attached to FragmentComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.notification.NotificationDetailsFragment_GeneratedInjector"
)
public class NotificationDetailsFragmentInjectorRegistration {}

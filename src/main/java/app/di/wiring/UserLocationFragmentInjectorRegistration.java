package app.di.wiring;

import aggregation.Registration;

/**
 * The user location fragment's injector is attached to FragmentComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.warranty.userlocation.UserLocationFragment_GeneratedInjector"
)
public class UserLocationFragmentInjectorRegistration {}

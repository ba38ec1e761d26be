package app.di.wiring;

import aggregation.Registration;

/**
 * The ITI status fragment injector is registered in FragmentComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.itistatus.ITIStatusFragment_GeneratedInjector"
)
public class ITIStatusFragmentInjectorRegistration {}

package app.di.wiring;

import aggregation.Registration;

/**
 * The ITI finalize fragment injector is registered in FragmentComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.itistatus.ITIFinalizeFragment_GeneratedInjector"
)
public class ITIFinalizeFragmentInjectorRegistration {}

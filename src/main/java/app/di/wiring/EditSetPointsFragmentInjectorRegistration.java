package app.di.wiring;

import aggregation.Registration;

/**
 * Registers the set points editing fragment's injector in FragmentComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.setpoints.EditSetPointsFragment_GeneratedInjector"
)
public class EditSetPointsFragmentInjectorRegistration {}

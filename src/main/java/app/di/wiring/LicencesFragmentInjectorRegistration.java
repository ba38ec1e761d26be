package app.di.wiring;

import aggregation.Registration;

/**
 * The licences fragment injector is registered in FragmentComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.licences.LicencesFragment_GeneratedInjector"
)
public class LicencesFragmentInjectorRegistration {}

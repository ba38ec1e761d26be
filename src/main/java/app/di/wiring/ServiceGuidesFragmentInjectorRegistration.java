package app.di.wiring;

import aggregation.Registration;

/**
 * Renaming or moving the fragment class leaves this string pointing nowhere.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.serviceGuides.ServiceGuidesFragment_GeneratedInjector"
)
public class ServiceGuidesFragmentInjectorRegistration {}

package app.di.wiring;

import aggregation.Registration;

/**
 * The about repair fragment injector lives under the warranty package, as its string shows.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.warranty.aboutrepair.AboutRepairFragment_GeneratedInjector"
)
public class AboutRepairFragmentInjectorRegistration {}

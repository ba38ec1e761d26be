package app.di.wiring;

import aggregation.Registration;

/**
 * The about fragment injector shares its package with the about activity.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.about.AboutFragment_GeneratedInjector"
)
public class AboutFragmentInjectorRegistration {}

package app.di.wiring;

import aggregation.Registration;

/**
 * The advisory fragment injector is registered through a string class name.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.advisory.AdvisoryFragment_GeneratedInjector"
)
public class AdvisoryFragmentInjectorRegistration {}
